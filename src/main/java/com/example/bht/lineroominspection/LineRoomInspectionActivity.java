/*
 * Lists inspection plans in a vertical RecyclerView, loaded by a LineRoomListPresenterImpl.
 * onCreate asks for the first load and onResume asks for a refresh, and since onResume also
 * follows onCreate, both run when the screen first opens. The adapter reports an item tap to
 * onclick and a submit action to submit, which forward the bean to presenter.selectInspection and
 * presenter.openInspection. toInspectionBatchActivity opens the batch screen for one plan.
 */
package com.example.bht.lineroominspection;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.example.bht.lineroominspection.adapter.LineRoomInspectionAdapter;
import com.example.bht.lineroominspection.contract.InspectionListContract;
import com.example.bht.lineroominspection.databinding.RecyclerPageBinding;
import com.example.bht.lineroominspection.presenter.LineRoomListPresenterImpl;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;

public class LineRoomInspectionActivity extends BaseActivity implements LineRoomInspectionAdapter.InspectionListener, InspectionListContract.InspectionListView {

    private RecyclerPageBinding binding;
    private InspectionListContract.InspectionListPresenter presenter;
    private LineRoomInspectionAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before the presenter starts loading, because the view callbacks it
        // may trigger read the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_line_room_inspection);
        presenter = new LineRoomListPresenterImpl(this, this);
        presenter.loadData();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.toolbarTitle.setText("查验计划");
    }

    @Override
    public void initRecycleView() {
        // The adapter gets this activity as its InspectionListener, so item taps and submits come
        // back to onclick and submit.
        adapter = new LineRoomInspectionAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the list skip re-measuring itself each time seList swaps the items.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void seList(List<LineRoomInspectionBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void toInspectionBatchActivity(LineRoomInspectionBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, InspectionBatchActivity.class);
        // The batch screen gets the plan's task id and IsInspection set to true.
        intent.putExtra("taskId", bean.getTaskId());
        intent.putExtra("IsInspection", true);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onclick(LineRoomInspectionBean inspectionBean) {
        presenter.selectInspection(inspectionBean);
    }

    @Override
    public void submit(LineRoomInspectionBean inspectionBean) {
        presenter.openInspection(inspectionBean);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloads the plans each time the screen comes back into view, so changes made on the
        // batch screen show up on return.
        presenter.refresh();
    }
}
