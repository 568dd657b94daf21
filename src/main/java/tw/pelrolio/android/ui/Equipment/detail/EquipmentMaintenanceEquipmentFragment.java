/*
 * Shows the equipment list for the maintenance task held by the hosting
 * EquipmentMaintenanceDetailActivity. initData builds an EquipmentMaintenancePresenter bound to
 * that activity's task id, and each onResume asks it to load the equipment again. Results come
 * back through showBeanList into the EquipmentAdapter. A tapped row reaches the presenter through
 * onEquipmentSelected, and toEquipmentLineActivity is the view callback that opens
 * EquipmentLineActivity with Type 1. The fragment only works inside
 * EquipmentMaintenanceDetailActivity, because initData casts getActivity() to that class.
 */
package tw.pelrolio.android.ui.Equipment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.equipment.EquipmentAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Equipment.EquipmentLineActivity;
import tw.pelrolio.android.ui.Equipment.EquipmentMaintenanceDetailActivity;
import tw.pelrolio.android.ui.Equipment.presenter.EquipmentDetailView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.EquipmentMaintenancePresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentBeanListView;

/**
 * 设备维保_当前维保设备
 */
@ContentView(R.layout.fragment_equipment_maintenance_detail_equipment)
public class EquipmentMaintenanceEquipmentFragment extends BaseFragment implements
        EquipmentAdapter.EquipmentClickListener, EquipmentBeanListView {

    /* 定义控件 */
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    /* 定义变量 */
    private EquipmentAdapter adapter;
    private EquipmentDetailView presenter;
    private EquipmentMaintenanceDetailActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        // xUtils inflates the layout named in @ContentView and fills the @ViewInject fields, so
        // recyclerView is usable only after this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // 初始化数据
        activity = (EquipmentMaintenanceDetailActivity) getActivity();
        presenter = new EquipmentMaintenancePresenter(this);
        // The task id is read from the host once here, and later loads by the presenter use that
        // stored id.
        presenter.setTaskId(activity.getEquipmentMaintenanceTaskId());
    }

    @Override
    public void onResume() {

        super.onResume();

        // The null check covers an onResume that runs before initData. Otherwise the list is
        // fetched again on every resume, including the return from EquipmentLineActivity.
        if (presenter != null) {
            presenter.loadEquipments();
        }
    }

    @Override
    public void initRecyclerView() {

        // 设置数据适配器
        adapter = new EquipmentAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This tells RecyclerView that its own size does not change with the adapter contents, so
        // list updates skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showBeanList(List<EquipmentBean> list) {

        // adapter exists only after initRecyclerView, so that callback must come before any list is
        // shown.
        adapter.setEquipments(list);
    }

    @Override
    public void toEquipmentLineActivity(EquipmentBean bean) {

        Intent intent = new Intent();
        // With SINGLE_TOP, if EquipmentLineActivity is already on top it receives the intent in
        // onNewIntent instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), EquipmentLineActivity.class);
        intent.putExtra("EquipmentBean", bean);
        // Type 1 tags the call as coming from maintenance; the patrol equipment fragment opens the
        // same screen with 2.
        intent.putExtra("Type", 1);
        startActivity(intent);
    }

    @Override
    public void onEquipmentSelected(EquipmentBean bean) {

        // The presenter is only set after initData, so a tap before that would throw a
        // NullPointerException.
        presenter.onEquipmentSelected(bean);
    }
}
