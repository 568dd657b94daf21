/*
 * Searches customers in two modes: a filtered search driven by four class checkboxes and a picked
 * value, and an exact lookup. Clicks, pull-down and load-more are forwarded to
 * SearchPresenterImpl, which calls back search or exactSearch. Both go through searchCustomers and
 * return their data to the presenter, while setCustomerList and addCustomerList update the result
 * adapter and report its count. Picking a value runs a second loop: a toSelect… method opens
 * PickerDialog with one of four option adapters, the options load through getSelect… requests, and
 * the chosen item returns to the presenter.
 */
package tw.pelrolio.android.ui.Search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.CustInfoAdapter;
import tw.pelrolio.android.adapter5.CustomerSearchAdapter;
import tw.pelrolio.android.adapter5.PlateAdapter;
import tw.pelrolio.android.adapter5.RoomSignAdapter;
import tw.pelrolio.android.adapter5.TelephoneAdapter;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CustInfoBean;
import tw.pelrolio.android.bean.Search.CustomerSearchBean;
import tw.pelrolio.android.bean.Search.PlateBean;
import tw.pelrolio.android.bean.Search.TelephoneBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Search.presenter.CustomerSearchPresenter;
import tw.pelrolio.android.ui.Search.presenter.SearchPresenterImpl;
import tw.pelrolio.android.ui.Search.view.customer.SearchView;

/**
 * 客户查询: a keyword search over the checked classes, or the customers of one picked customer,
 * room, phone or plate; a row opens the customer, its phone offers a call.
 */
@ContentView(R.layout.layout_search_customer)
public class CustomerSearchActivity extends SearchActivity implements SearchView, CustomerSearchAdapter.CustomerListener {
    @ViewInject(R.id.tv_search_classify) private TextView classifyTab;
    @ViewInject(R.id.tv_search_exact) private TextView exactTab;
    @ViewInject(R.id.ll_search_classify) private LinearLayout classifyLayout;
    @ViewInject(R.id.ll_search_exact) private LinearLayout exactLayout;
    @ViewInject(R.id.cb_cust) private CheckBox custCheck;
    @ViewInject(R.id.cb_room) private CheckBox roomCheck;
    @ViewInject(R.id.cb_phone) private CheckBox phoneCheck;
    @ViewInject(R.id.cb_plate) private CheckBox plateCheck;
    @ViewInject(R.id.ed_content) private EditText keywordEdit;
    @ViewInject(R.id.rg_type) private RadioGroup typeGroup;
    @ViewInject(R.id.tv_content) private TextView contentText;
    @ViewInject(R.id.tv_result) private TextView resultText;
    @ViewInject(R.id.rv_main) private RecyclerView recyclerView;
    @ViewInject(R.id.refresh) private MaterialRefreshLayout refreshLayout;

    private CustomerSearchPresenter presenter;
    /**
     * Holds the search results. The next four adapters only feed the picker dialogs.
     */
    private CustomerSearchAdapter customerAdapter;
    /**
     * The picker adapters are created in initAdapter; the toSelect… and set… list methods use
     * them, so initAdapter must have run before any picker opens.
     */
    private CustInfoAdapter custAdapter;
    private RoomSignAdapter roomSignAdapter;
    private TelephoneAdapter telephoneAdapter;
    private PlateAdapter plateAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new SearchPresenterImpl(this);
        presenter.setupViews();
    }

    @Override
    public void initActionBar() {
        initTitleBar("客户查询");
    }

    @Override
    public void initCursorPos() {
        // Start state: the classify tab is highlighted and its panel shown, and the exact panel is
        // hidden.
        setTvSearchClassifyTextColor(R.color.pager_title_color);
        setTvSearchExactTextColor(R.color.text_color);
        setLlSearchClassifyVisible(View.VISIBLE);
        setLlSearchExactVisible(View.GONE);
    }

    @Override
    public void initRecyclerView() {
        customerAdapter = new CustomerSearchAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(customerAdapter);
    }

    @Override
    public void initMaterialRefresh() {
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                // A pull-down reruns the current filter from scratch through the same path as the
                // search button.
                applyFilter();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                // When the presenter reports no further pages, the indicator is closed at once.
                // Otherwise it keeps running, and custfinish is the method that closes it.
                if (presenter.canLoadMore()) {
                    // The text passed here is the picked value shown in tv_content, not the
                    // keyword field; search reads keywordEdit on its own.
                    presenter.loadMore(custCheck.isChecked(), roomCheck.isChecked(), phoneCheck.isChecked(),
                            plateCheck.isChecked(), contentText.getText().toString());
                } else {
                    layout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        custAdapter = new CustInfoAdapter(this);
        roomSignAdapter = new RoomSignAdapter(this);
        telephoneAdapter = new TelephoneAdapter(this);
        plateAdapter = new PlateAdapter(this);
    }

    @Override
    public void initEdContent() {
        // The presenter receives the checked button's position among the group's children, not its
        // view id, so reordering the buttons in the layout changes the type sent. A cleared group
        // gives checkedId -1, so the position sent is -1.
        typeGroup.setOnCheckedChangeListener((group, checkedId) ->
                presenter.setClassifyType(group.indexOfChild(group.findViewById(checkedId))));
    }

    @Override
    public void setResuleText(String text) {
        resultText.setText(text);
    }

    @Override
    public void switchView(int tabIndex) {
        // The tab index is not used; any switch passes null to the result adapter whatever the
        // index.
        customerAdapter.setCustomers(null);
    }

    @Override
    public void setTvSearchClassifyTextColor(int color) {
        // The argument is a colour resource id, resolved to a colour here.
        classifyTab.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setTvSearchExactTextColor(int color) {
        exactTab.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void setLlSearchClassifyVisible(int visibility) {
        classifyLayout.setVisibility(visibility);
    }

    @Override
    public void setLlSearchExactVisible(int visibility) {
        exactLayout.setVisibility(visibility);
    }

    @Override
    public void search(boolean cust, boolean roomSign, boolean telephone, boolean plate, int pageIndex) {
        // The keyword comes from keywordEdit at call time, while the class flags and page index
        // come from the presenter.
        searchCustomers(ServiceRequests.searchCustomers(keywordEdit.getText().toString(), cust, roomSign, telephone, plate, pageIndex));
    }

    @Override
    public void exactSearch(int type, String value) {
        // An exact lookup sends one request with no page index.
        searchCustomers(ServiceRequests.getCustomerExact(type, value));
    }

    /**
     * Both search kinds end here with the same observer settings, true and the refresh layout, and
     * their data goes to showCustomerSearchResults. The picker loads use the one-argument observer
     * instead.
     */
    private void searchCustomers(io.reactivex.Observable<BaseResponse<List<CustomerSearchBean>>> request) {
        addRequest(request, new SearchObserver<BaseResponse<List<CustomerSearchBean>>>(this, true, refreshLayout) {
            @Override
            protected void onSuccess(BaseResponse<List<CustomerSearchBean>> response) {
                presenter.showCustomerSearchResults(response.getData());
            }
        });
    }

    @Override
    public void custfinish() {
        // Closes both the pull-down and the load-more indicators, whichever one is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void setCustomerList(List<CustomerSearchBean> customers) {
        customerAdapter.setCustomers(customers);
        // The count is the adapter's size after the update.
        presenter.showResultCount(String.valueOf(customerAdapter.getItemCount()));
    }

    @Override
    public void addCustomerList(List<CustomerSearchBean> customers) {
        customerAdapter.addCustomers(customers);
        // After an append the count is the running total, not the page size. For example, a first
        // page of 20 and a second of 20 report "40".
        presenter.showResultCount(String.valueOf(customerAdapter.getItemCount()));
    }

    @Override
    public void toCustomerDetail(CustomerSearchBean customer) {
        // The customer's CustID travels as an extra. With FLAG_ACTIVITY_SINGLE_TOP, an instance
        // already at the top of the task is reused instead of stacked again.
        Intent intent = new Intent(this, CustomerInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("CustID", customer.getCustID());
        startActivity(intent);
    }

    @Override
    public void showCallDialog(String phone) {
        CustomerInfoActivity.showCallDialog(this, phone);
    }

    @Override
    public void setTvClean() {
        // After this the picked value is empty, so the next applyFilter sends "".
        contentText.setText("");
    }

    @Override
    public void setTvContentText(String text) {
        contentText.setText(text);
    }

    @Override
    public void toSelectCust() {
        // PickerDialog is given the adapter, presenter::loadClassifyOptions and a callback. The
        // callback maps the chosen position to an item of the same adapter, so the position must
        // index that adapter's current items.
        PickerDialog.show(this, custAdapter, presenter::loadClassifyOptions, position -> presenter.showCustInfo(custAdapter.getItemAt(position)));
    }

    @Override
    public void toSelectRoomSign() {
        PickerDialog.show(this, roomSignAdapter, presenter::loadClassifyOptions, position -> presenter.showRoomSign(roomSignAdapter.getItemAt(position)));
    }

    @Override
    public void toSelectTelephone() {
        PickerDialog.show(this, telephoneAdapter, presenter::loadClassifyOptions, position -> presenter.showTelephone(telephoneAdapter.getItemAt(position)));
    }

    @Override
    public void toSelectPlate() {
        PickerDialog.show(this, plateAdapter, presenter::loadClassifyOptions, position -> presenter.showPlate(plateAdapter.getItemAt(position)));
    }

    @Override
    public void getSelectCustList(int type, String text) {
        // Option loads use the one-argument observer. The list goes to the presenter, not to
        // custAdapter; setCustList is the view method that fills that adapter.
        addRequest(ServiceRequests.getSelectCustList(type, text), new SearchObserver<BaseResponse<List<CustInfoBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<CustInfoBean>> response) {
                presenter.showCustInfoList(response.getData());
            }
        });
    }

    @Override
    public void getSelectRoomSign(int type, String text) {
        addRequest(ServiceRequests.getSelectRoomSignList(type, text), new SearchObserver<BaseResponse<List<RoomSignBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<RoomSignBean>> response) {
                presenter.showRoomSignList(response.getData());
            }
        });
    }

    @Override
    public void getSelectTelephone(int type, String text) {
        addRequest(ServiceRequests.getSelectTelephoneList(type, text), new SearchObserver<BaseResponse<List<TelephoneBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<TelephoneBean>> response) {
                presenter.showTelephoneList(response.getData());
            }
        });
    }

    @Override
    public void getSelectPlate(int type, String text) {
        addRequest(ServiceRequests.getSelectPlateList(type, text), new SearchObserver<BaseResponse<List<PlateBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<PlateBean>> response) {
                presenter.showPlateList(response.getData());
            }
        });
    }

    @Override
    public void setCustList(List<CustInfoBean> list) {
        custAdapter.setItems(list);
    }

    /**
     * Fills roomSignAdapter, the adapter toSelectRoomSign reads picks from.
     */
    @Override
    public void setRoosmign(List<RoomSignBean> list) {
        roomSignAdapter.setItems(list);
    }

    @Override
    public void setTelephone(List<TelephoneBean> list) {
        telephoneAdapter.setItems(list);
    }

    @Override
    public void setPlate(List<PlateBean> list) {
        // PlateAdapter is filled through setData, unlike the three other picker adapters, which
        // use setItems.
        plateAdapter.setData(list);
    }

    @Override
    public void onCall(String phone) {
        // A tap on a row's phone goes through the presenter rather than opening the dialog here.
        presenter.callPhone(phone);
    }

    @Override
    public void onCustomerClick(CustomerSearchBean customer) {
        // A row tap also goes through the presenter, which has toCustomerDetail to open the
        // customer.
        presenter.showCustomerDetail(customer);
    }

    private void applyFilter() {
        // The one place that reads the four checkboxes and the picked text; it is shared by the
        // search button and the pull-down refresh.
        presenter.applyFilter(custCheck.isChecked(), roomCheck.isChecked(), phoneCheck.isChecked(),
                plateCheck.isChecked(), contentText.getText().toString());
    }

    @Event({R.id.tv_search_classify, R.id.tv_search_exact, R.id.tv_content, R.id.btn_search})
    private void click(View view) {
        // Only the ids listed in @Event reach this switch. The tab texts set index 0 or 1,
        // tv_content opens the picker for the current class, and btn_search runs the filter.
        switch (view.getId()) {
            case R.id.tv_search_classify:
                presenter.setTabIndex(0);
                break;
            case R.id.tv_search_exact:
                presenter.setTabIndex(1);
                break;
            case R.id.tv_content:
                presenter.openClassifyPicker();
                break;
            case R.id.btn_search:
                applyFilter();
                break;
        }
    }
}
