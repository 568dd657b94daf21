/*
 * Lets the user pick a room. One list shows buildings and a second shows the rooms of a unit, and
 * a SelectBuildingPresenterImpl fills both after receiving the launching Intent in onCreate. A tap
 * in the building list goes to presenter.openRoomDetail, and a tap in the unit list goes to
 * presenter.selectRoom. When setResult is called, the chosen room is returned to the caller and
 * the screen closes.
 */
package com.example.bht.lineroominspection;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.example.bht.lineroominspection.adapter.BuildingAdapter;
import com.example.bht.lineroominspection.adapter.SelectBuildingAdapter;
import com.example.bht.lineroominspection.contract.RoomSelectContract;
import com.example.bht.lineroominspection.databinding.ActivitySelectBuildingBinding;
import com.example.bht.lineroominspection.presenter.SelectBuildingPresenterImpl;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

/**
 * 选择楼栋
 * 页面
 */

public class SelectBuildingActivity extends BaseActivity implements BuildingAdapter.BuildingListener,SelectBuildingAdapter.OnUnitClickListener,RoomSelectContract.RoomSelectView {

    /**
     * 是否进入检查页面
     */
    public static final String IsInspection = "IsInspection";

    /**
     * Public key strings for other screens; of these, only InspectionRoomBean is used in this
     * class, as the result extra key.
     */
    public static final String LineRoomInspection = "LineRoomInspectionBean";

    public static final String LineRoomRectification = "LineRoomRectification";

    public static final String InspectionRoomBean = "InspectionRoomBean";

    private ActivitySelectBuildingBinding binding;

    private RoomSelectContract.RoomSelectPresenter presenter;

    private BuildingAdapter buildingAdapter;

    private SelectBuildingAdapter unitAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before handleIntent, because every view method below goes through
        // it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_select_building);

        presenter = new SelectBuildingPresenterImpl(this,this);

        presenter.handleIntent(this.getIntent());
    }

    @Override
    public void initActionBar() {
        this.setSupportActionBar(binding.toolbar);
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);

        binding.toolbarTitle.setText("选择楼栋");
    }

    @Override
    public void initRecycleView() {

        // Each list has its own adapter and layout manager. Both adapters must exist before
        // setList or setUnitList is called, since those dereference them.
        buildingAdapter = new BuildingAdapter(this,this);
        binding.buildingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.buildingRecyclerView.setHasFixedSize(true);
        binding.buildingRecyclerView.setAdapter(buildingAdapter);

        unitAdapter = new SelectBuildingAdapter(this,this);
        binding.unitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.unitRecyclerView.setHasFixedSize(true);
        binding.unitRecyclerView.setAdapter(unitAdapter);
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void setTvRoomNameText(String arg) {

        binding.roomName.setText(arg);
    }

    @Override
    public void setList(List<InspectionRoomBean> list) {

        // Feeds the building list; setUnitList below feeds the separate unit list.
        buildingAdapter.setItems(list);
    }

    @Override
    public void setUnitList(List<InspectionRoomBean> roomList) {

        unitAdapter.setRooms(roomList);
    }

    @Override
    public void setResult(String typeName,InspectionRoomBean roomBean) {
        Intent intent = new Intent();
        // Inside this expression, InspectionRoomBean refers to the String field declared above,
        // not to the bean class, because Java prefers a variable over a type with the same name.
        // The room is therefore stored under the key "InspectionRoomBean".
        intent.putExtra(InspectionRoomBean,roomBean);
        // This call resolves to Activity.setResult(int, Intent) rather than the surrounding
        // (String, InspectionRoomBean) overload, because the argument types differ. A caller that
        // used startActivityForResult receives RESULT_OK together with the room.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onclick(InspectionRoomBean bean) {

        // A tap in the building list goes to openRoomDetail; taps in the unit list go to
        // selectRoom in onUnitclick below.
        presenter.openRoomDetail(bean);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All menu items are reported as handled by returning true; only the up arrow closes the
        // screen, and it sets no result.
        if (item.getItemId() == android.R.id.home){
            this.finish();
        }

        return true;
    }

    @Override
    public void onUnitclick(InspectionRoomBean bean) {

        presenter.selectRoom(bean);
    }
}
