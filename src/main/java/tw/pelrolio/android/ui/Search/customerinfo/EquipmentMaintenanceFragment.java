/*
 * Shows a vertical list of equipment maintenance records loaded from the server, acting as the
 * view for EquipmentMainPresenter. createView builds the presenter with this fragment as its view.
 * initData asks the presenter to set up views, and search and onResume ask it to refresh.
 * setTvEquipmentMainText sends the request, decodes the JSON reply and hands the records back to
 * the presenter. setEquipmentMainList puts a list into the adapter that clearList created.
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
import tw.pelrolio.android.adapter5.EquipmentMainAdapter;
import tw.pelrolio.android.bean.Search.EquipmentMainBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.presenter.EquipmentMainPresenter;
import tw.pelrolio.android.ui.Search.presenter.EquipmentMainPresenterImpl;
import tw.pelrolio.android.ui.Search.view.EquipmentMainView;

/**
 * 设备维护 碎片
 */

@ContentView(R.layout.fragment_equipment_maintenance_record)
public class EquipmentMaintenanceFragment extends BaseFragment implements
        EquipmentMainView {

    /**
     * xUtils fills this during the inject call in createView, so it stays null until createView
     * has run.
     */
    @ViewInject(R.id.rl_view)
    private RecyclerView recyclerView;

    /**
     * Created once in createView; initData, onResume and search all dereference it, so they assume
     * createView has already run.
     */
    private EquipmentMainPresenter presenter;
    /**
     * Only clearList assigns this, and setEquipmentMainList dereferences it, so clearList must run
     * before any list arrives or a NullPointerException follows.
     */
    private EquipmentMainAdapter adapter;

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container) {
        // The presenter is built before injection, so recyclerView is still null at this point.
        presenter = new EquipmentMainPresenterImpl(this);
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        presenter.setupViews();
    }

    @Override
    public void clearList() {
        // Each call installs a fresh adapter, which drops any rows shown before.
        adapter = new EquipmentMainAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that changes to its items never change its own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Forwards the query text to the presenter unchanged and loads its list.
     */
    public void search(final String s) {

        // The query is handed over before the refresh so that the reload can use the new text.
        presenter.search(s);
        presenter.refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back to the foreground, not only when it is first
        // shown.
        presenter.refreshData();
    }

    @Override
    public void setTvEquipmentMainText(final String obj) {
        // obj is passed unchanged as the request argument, and subscribe routes the outcome to
        // this observer's callbacks.
        subscribe(ServiceRequests.getEquipmentMaintenanceList(obj), new BaseObserver() {

            @Override
            protected void onSuccess(final Object result) {
                // Assumes the success result is a String; any other type throws ClassCastException
                // at this cast.
                handleResponse((String) result);
            }

            @Override
            protected void onFailure(final Throwable e, final boolean isNetworkError, final String msg) {
                // The fragment may be detached by the time a failure arrives; getContext then
                // returns null and the toast is skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            protected void handleResponse(final String dataJsonStr) {
                BaseResponseBean baseResponseBean = new Gson().fromJson(dataJsonStr, new TypeToken<BaseResponseBean>() {

                }.getType());
                // When the result flag is false, nothing is passed on and no message is shown, so
                // the list keeps its old rows.
                if (baseResponseBean.isResult()) {
                    // The data field is turned to text and parsed again as a List of
                    // EquipmentMainBean, so that text must be a JSON array. The anonymous
                    // TypeToken keeps the element type that erasure would otherwise lose.
                    List<EquipmentMainBean> bean = new Gson().fromJson(baseResponseBean.getData().toString(),
                            new TypeToken<List<EquipmentMainBean>>() {

                            }.getType());
                    presenter.showEquipmentMains(bean);
                }
            }

            // Start and finish are left empty, so no progress indicator surrounds the request.
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void setEquipmentMainList(final List<EquipmentMainBean> resultList) {
        // Relies on the adapter built in clearList, and passes the list to setItems as given.
        adapter.setItems(resultList);
    }
}
