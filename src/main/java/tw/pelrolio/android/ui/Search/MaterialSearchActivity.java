/*
 * Material search screen in three steps: a warehouse, then a supplies name and number within it,
 * then a paged material list. Each text field opens a PickerDialog with a new adapter, a presenter
 * load method and a callback that turns the tapped position into an item for the presenter. The
 * request methods send a ServiceRequests call through addRequest and hand the response data to the
 * presenter, which is the path by which lists and texts reach the setters here. Pull to refresh
 * and the search button both run searchMaterials, while pulling up loads the next page only when
 * the presenter allows it.
 */
package tw.pelrolio.android.ui.Search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.MaterialInfoAdapter;
import tw.pelrolio.android.adapter5.MaterialSuppliesNameAdapter;
import tw.pelrolio.android.adapter5.MaterialSuppliesNumAdapter;
import tw.pelrolio.android.adapter5.MaterialWareHouseAdapter;
import tw.pelrolio.android.bean.Search.MaterialInfoBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNameBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNumBean;
import tw.pelrolio.android.bean.Search.MaterialWareHouseBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Search.presenter.MaterialSearchPresenterImpl;
import tw.pelrolio.android.ui.Search.presenter.MaterialSuppliesPresenter;
import tw.pelrolio.android.ui.Search.view.MaterialSearchView;

/**
 * 物料查询: pick a warehouse (required), then a supplies name and number, and list the materials.
 */
@ContentView(R.layout.layout_search_material)
public class MaterialSearchActivity extends SearchActivity implements MaterialSearchView {
    @ViewInject(R.id.tv_warehouse_name) private TextView wareHouseText;
    @ViewInject(R.id.tv_supplies_name) private TextView suppliesNameText;
    @ViewInject(R.id.tv_supplies_num) private TextView suppliesNumText;
    @ViewInject(R.id.rv_main) private RecyclerView recyclerView;
    @ViewInject(R.id.refresh) private MaterialRefreshLayout refreshLayout;

    private MaterialSuppliesPresenter presenter;
    private MaterialInfoAdapter infoAdapter;
    /**
     * The three picker adapters stay null until their picker is first opened. Each opening
     * replaces the adapter, so the matching set…List method fills whichever picker was opened
     * last.
     */
    private MaterialWareHouseAdapter wareHouseAdapter;
    private MaterialSuppliesNameAdapter nameAdapter;
    private MaterialSuppliesNumAdapter numAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new MaterialSearchPresenterImpl(this);
        presenter.setupViews();
    }

    @Override
    public void initActionBar() {
        initTitleBar("物料查询");
    }

    @Override
    public void initRecyclerView() {
        infoAdapter = new MaterialInfoAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(infoAdapter);
    }

    @Override
    public void initMaterialRefresh() {
        // Enables pull-up paging, which onRefreshLoadMore below handles.
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                presenter.searchMaterials();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                // When the presenter reports no further page, no request is sent, so the load-more
                // indicator is ended here instead of by a request's observer.
                if (presenter.canLoadMore()) {
                    presenter.loadMore();
                } else {
                    layout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void setTvWareHouseNameText(String name) {
        wareHouseText.setText(name);
    }

    @Override
    public void setTvSuppliesNameText(String name) {
        suppliesNameText.setText(name);
    }

    @Override
    public void setTvSuppliesNumText(String number) {
        suppliesNumText.setText(number);
    }

    @Override
    public void setMaterialInfoList(List<MaterialInfoBean> list) {
        infoAdapter.setData(list);
    }

    @Override
    public void addMaterialInfoList(List<MaterialInfoBean> list) {
        infoAdapter.addData(list);
    }

    @Override
    public void getWareHouseName(String name) {
        // The response goes to the presenter rather than straight into the adapter.
        addRequest(ServiceRequests.getWareHouseList(name), new SearchObserver<BaseResponse<List<MaterialWareHouseBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<MaterialWareHouseBean>> response) {
                presenter.showWareHouses(response.getData());
            }
        });
    }

    @Override
    public void setWareHouseNameList(List<MaterialWareHouseBean> list) {
        wareHouseAdapter.setData(list);
    }

    @Override
    public void getSuppliesName(String houser, String name) {
        // Takes the chosen warehouse as houser together with the typed name, so supplies names are
        // looked up within that warehouse.
        addRequest(ServiceRequests.getSuppliesNameList(houser, name), new SearchObserver<BaseResponse<List<MaterialSuppliesNameBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<MaterialSuppliesNameBean>> response) {
                presenter.showSuppliesNameList(response.getData());
            }
        });
    }

    @Override
    public void setSuppliesNameList(List<MaterialSuppliesNameBean> list) {
        nameAdapter.setData(list);
    }

    @Override
    public void getSuppliesNum(String houser, String name) {
        addRequest(ServiceRequests.getSuppliesNumList(houser, name), new SearchObserver<BaseResponse<List<MaterialSuppliesNumBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<MaterialSuppliesNumBean>> response) {
                presenter.showSuppliesNumList(response.getData());
            }
        });
    }

    @Override
    public void setSuppliesNumList(List<MaterialSuppliesNumBean> list) {
        numAdapter.setData(list);
    }

    @Override
    public void toSelectWareHouseName() {
        wareHouseAdapter = new MaterialWareHouseAdapter(this);
        // The position callback maps the tap through the same adapter field that this call has
        // just filled, so the item matches the row the user saw.
        PickerDialog.show(this, wareHouseAdapter, presenter::loadWareHouses,
                position -> presenter.showWareHouse(wareHouseAdapter.getItemAt(position)));
    }

    @Override
    public void toSelectSuppliesName() {
        nameAdapter = new MaterialSuppliesNameAdapter(this);
        PickerDialog.show(this, nameAdapter, presenter::loadSuppliesNames,
                position -> presenter.showSuppliesName(nameAdapter.getItemAt(position)));
    }

    @Override
    public void toSelectSuppliesNum() {
        numAdapter = new MaterialSuppliesNumAdapter(this);
        PickerDialog.show(this, numAdapter, presenter::loadSuppliesNums,
                position -> presenter.showSuppliesNum(numAdapter.getItemAt(position)));
    }

    @Override
    public void search(String houser, String name, String num, int pageIndex) {
        // The only request whose observer is given refreshLayout and true. pageIndex lets the
        // presenter ask for the first page or a later one.
        addRequest(ServiceRequests.getMaterialList(houser, name, num, pageIndex), new SearchObserver<BaseResponse<List<MaterialInfoBean>>>(this, true, refreshLayout) {
            @Override
            protected void onSuccess(BaseResponse<List<MaterialInfoBean>> response) {
                presenter.showMaterialInfos(response.getData());
            }
        });
    }

    @Event({R.id.tv_warehouse_name, R.id.tv_supplies_name, R.id.tv_supplies_num, R.id.btn_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_warehouse_name:
                presenter.pickWareHouse();
                break;
            case R.id.tv_supplies_name:
                presenter.pickSuppliesName();
                break;
            case R.id.tv_supplies_num:
                presenter.pickSuppliesNum();
                break;
            case R.id.btn_search:
                // Does the same as pulling to refresh. The presenter enforces the required
                // warehouse.
                presenter.searchMaterials();
                break;
        }
    }
}
