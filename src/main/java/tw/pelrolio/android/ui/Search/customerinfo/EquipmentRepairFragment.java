/*
 * Shows a vertical list of equipment repair records loaded from the server, acting as the view for
 * EquipmentRepairPresenter. createView builds the presenter with this fragment as its view.
 * initData asks the presenter to set up views, and search and onResume ask it to refresh.
 * setTvEquipmentRepairText calls the incident-list request, decodes the JSON reply and passes the
 * records to the presenter. setEquipmentRepairList hands a list to the adapter created in
 * clearList.
 */
package tw.pelrolio.android.ui.Search.customerinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pritario.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.EquipmentRepairAdapter;
import tw.pelrolio.android.bean.Search.EquipmentRepairBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.presenter.EquipmentRepairPresenter;
import tw.pelrolio.android.ui.Search.presenter.EquipmentRepairPresenterImpl;
import tw.pelrolio.android.ui.Search.view.EquipmentRepairView;

/**
 * 设备维修 碎片
 */
@ContentView(R.layout.fragment_equipment_repair_record)
public class EquipmentRepairFragment extends BaseFragment implements
        EquipmentRepairView {

    /**
     * Injected by xUtils inside createView, so it is null before createView returns.
     */
    @ViewInject(R.id.rl_view)
    private RecyclerView recyclerView;

    /**
     * Assigned only in createView; every later callback uses it without a null check.
     */
    private EquipmentRepairPresenter presenter;
    /**
     * Set only by clearList; setEquipmentRepairList calls through it, so clearList must have run
     * before a list is delivered.
     */
    private EquipmentRepairAdapter adapter;

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container) {
        // Constructed before view injection, while recyclerView is still null.
        presenter = new EquipmentRepairPresenterImpl(this);
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        presenter.setupViews();
    }

    /**
     * Forwards the query text to the presenter unchanged and loads its list.
     */
    public void search(final String s) {
        // The query text reaches the presenter before refreshData, so the reload sees the new
        // value.
        presenter.search(s);
        presenter.refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this fragment triggers a new load each time.
        presenter.refreshData();
    }

    @Override
    public void clearList() {
        // A new adapter on each call replaces the previous one and its rows.
        adapter = new EquipmentRepairAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Declares that item changes never resize the RecyclerView itself, which lets it avoid
        // relayout of the list view.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setTvEquipmentRepairText(final String obj) {
        // The request is built from getEquipmentIncidentList with obj unchanged, and subscribe
        // binds this observer to its outcome.
        subscribe(ServiceRequests.getEquipmentIncidentList(obj), new BaseObserver() {

            @Override
            protected void onSuccess(final Object result) {
                // The result must be a String; anything else fails with ClassCastException.
                handleResponse((String) result);
            }

            @Override
            protected void onFailure(final Throwable e, final boolean isNetworkError, final String msg) {
                // getContext is null once the fragment is detached, and the error toast is then
                // skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            protected void handleResponse(final String dataJsonStr) {
                BaseResponseBean baseResponseBean = new Gson().fromJson(dataJsonStr, new TypeToken<BaseResponseBean>() {

                }.getType());
                // A false result flag ends here silently: no list update and no message.
                if (baseResponseBean.isResult()) {
                    // getData is converted with toString and parsed as a List of
                    // EquipmentRepairBean, so the text must be a JSON array. The TypeToken
                    // subclass carries the generic element type through to Gson.
                    List<EquipmentRepairBean> bean = new Gson().fromJson(baseResponseBean.getData().toString(),
                            new TypeToken<List<EquipmentRepairBean>>() {

                            }.getType());
                    presenter.showEquipmentRepairs(bean);
                }
            }

            // Both lifecycle hooks are empty, so the request shows no loading state.
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void setEquipmentRepairList(final List<EquipmentRepairBean> resultList) {
        // Uses the adapter from clearList and hands the list to setRepairs unchanged.
        adapter.setRepairs(resultList);
    }
}
