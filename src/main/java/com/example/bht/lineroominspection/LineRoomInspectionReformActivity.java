/*
 * Shows the rectification items in a RecyclerView and sends every user action to a
 * RectificationListPresenterImpl. onCreate calls presenter.loadData and onResume calls
 * presenter.refresh. Activity lifecycle order means both run when the screen first appears, and
 * refresh runs again on each return to it. Row taps call selectRectification and completion clicks
 * call openRectification. toInspectionBatchActivity starts the batch screen for a given row.
 */
package com.example.bht.lineroominspection;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.example.bht.lineroominspection.adapter.RectificationAdapter2;
import com.example.bht.lineroominspection.contract.RectificationListContract;
import com.example.bht.lineroominspection.databinding.RecyclerToolbarBinding;
import com.example.bht.lineroominspection.presenter.RectificationListPresenterImpl;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;

/**
 * 查验整改列表
 * 页面
 */

public class LineRoomInspectionReformActivity extends BaseActivity implements RectificationAdapter2.RectificationListener,RectificationListContract.RectificationListView {

    private RecyclerToolbarBinding binding;

    private RectificationListContract.RectificationListPresenter presenter;

    private RectificationAdapter2 adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_line_room_inspection_reform);

        presenter = new RectificationListPresenterImpl(this,this);

        presenter.loadData();
    }

    @Override
    public void initActionBar() {
        this.setSupportActionBar(binding.toolbar);
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);

        binding.toolbarTitle.setText("查验整改");
    }

    @Override
    public void initRecycleView() {
        // initRecycleView must run before setList, because setList dereferences adapter, which is
        // only created here.
        adapter = new RectificationAdapter2(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the RecyclerView skip re-measuring itself when only the item contents
        // change.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setList(List<LineRoomRectificationBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void toInspectionBatchActivity(LineRoomRectificationBean bean) {

        Intent intent = new Intent();
        // The intent carries the row's task id under "taskId" and IsInspection set to false.
        // SINGLE_TOP reuses a batch screen already on top of the stack instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, InspectionBatchActivity.class);
        intent.putExtra("taskId",bean.getTaskId());
        intent.putExtra("IsInspection",false);
        this.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            this.finish();
        }

        return true;
    }

    @Override
    public void onclick(LineRoomRectificationBean bean) {

        // A plain row tap asks the presenter to select the row; the completion action below asks
        // it to open the row instead.
        presenter.selectRectification(bean);
    }

    @Override
    public void onComplete(LineRoomRectificationBean bean) {
        presenter.openRectification(bean);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, for example after InspectionBatchActivity finishes,
        // so the presenter is asked to update the list each time.
        presenter.refresh();
    }
}
