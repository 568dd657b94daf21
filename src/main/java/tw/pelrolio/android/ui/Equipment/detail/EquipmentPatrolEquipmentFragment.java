/*
 * Shows the equipment list for the patrol task held by the hosting EquipmentPatrolDetailActivity,
 * using a SortedEquipmentAdapter. initData builds a PatrolDetailPresenter bound to the activity's
 * task id, and every onResume asks it to load the equipment, which arrives through showBeanList.
 * Row taps go from the adapter through onEquipmentSelected to the presenter.
 * toEquipmentLineActivity is the callback that opens EquipmentLineActivity with Type 2. initData
 * casts getActivity(), so only EquipmentPatrolDetailActivity can host this fragment.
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
import tw.pelrolio.android.adapter.equipment.SortedEquipmentAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Equipment.EquipmentLineActivity;
import tw.pelrolio.android.ui.Equipment.EquipmentPatrolDetailActivity;
import tw.pelrolio.android.ui.Equipment.presenter.EquipmentInfoView;
import tw.pelrolio.android.ui.Equipment.presenter.impl.PatrolDetailPresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentLineView;

/**
 * 设备巡更_当前巡检设备
 */
@ContentView(R.layout.fragment_equipment_patrol_detail_equipment)
public class EquipmentPatrolEquipmentFragment extends BaseFragment implements
        SortedEquipmentAdapter.SortedEquipmentClickListener, EquipmentLineView {

    /* 定义控件 */
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    /* 定义变量 */
    private SortedEquipmentAdapter adapter;
    private EquipmentInfoView presenter;
    private EquipmentPatrolDetailActivity activity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        // xUtils inflates the @ContentView layout and injects recyclerView, so the view must exist
        // before initRecyclerView touches it.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // 初始化数据
        activity = (EquipmentPatrolDetailActivity) getActivity();
        presenter = new PatrolDetailPresenter(this);
        // The patrol task id is copied from the host once, and the presenter reuses it for every
        // later load.
        presenter.setTaskId(activity.getEquipmentPatrolTaskId());
    }

    @Override
    public void onResume() {

        super.onResume();

        // The null check skips loading if a resume comes before initData. After that the list
        // reloads on every resume, including the return from the line screen.
        if (presenter != null) {
            presenter.loadEquipments();
        }
    }

    @Override
    public void initRecyclerView() {

        // 设置数据适配器
        adapter = new SortedEquipmentAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The RecyclerView keeps its size whatever the item count, so adapter changes avoid a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showBeanList(List<EquipmentBean> list) {

        // The adapter orders the list itself; adapter exists only after initRecyclerView, which must come
        // first.
        adapter.setEquipments(list);
    }

    @Override
    public void toEquipmentLineActivity(EquipmentBean bean) {

        Intent intent = new Intent();
        // SINGLE_TOP reuses an EquipmentLineActivity that is already on top, via onNewIntent,
        // instead of stacking a duplicate.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), EquipmentLineActivity.class);
        intent.putExtra("EquipmentBean", bean);
        // Type 2 marks a patrol launch; the maintenance equipment fragment sends 1 to the same
        // activity.
        intent.putExtra("Type", 2);
        startActivity(intent);
    }

    @Override
    public void onEquipmentSelected(EquipmentBean bean) {

        // The presenter is null until initData runs, so an early tap would throw a
        // NullPointerException.
        presenter.onEquipmentSelected(bean);
    }
}
