/*
 * Shows the rooms of one inspection or rectification batch in a four-column grid, with a row of
 * status labels that filter the list, and acts as the view for RoomListPresenterImpl. onCreate
 * binds the layout, creates the presenter with this activity as both context and view, and hands
 * it the launching Intent. The presenter then drives the screen through the view callbacks: list
 * and counter text, display mode, progress and navigation. Label clicks go to searchRooms, and
 * room taps come back from the adapter into inspectRoom. Building selection runs in
 * SelectBuildingActivity for a result, and the room it returns is passed to selectRoom.
 */
package com.example.bht.lineroominspection;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.example.bht.lineroominspection.adapter.InspectionRoomAdapter;
import com.example.bht.lineroominspection.bean.InspectionBatchBean;
import com.example.bht.lineroominspection.contract.RoomListContract;
import com.example.bht.lineroominspection.databinding.InspectionStatusBinding;
import com.example.bht.lineroominspection.presenter.RoomListPresenterImpl;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.storage.ItemDialog;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;

public class InspectionBatchActivity extends BaseActivity implements InspectionRoomAdapter.InspectionRoomListener,
        RoomListContract.RoomListView {

    /**
     * Extra key for the boolean mode flag sent to SelectBuildingActivity; it is public so other
     * classes can use the same key.
     */
    public static final String IsInspection = "IsInspection";
    public static final String TaskId = "taskId";
    /**
     * Holds the views of activity_inspection_batch; it is set in onCreate before the presenter
     * exists, so every view callback can use it.
     */
    private InspectionStatusBinding binding;
    /**
     * Null until initRecycleView runs, so setList, setIsInspection and the room click path all
     * depend on initRecycleView having been called first.
     */
    private InspectionRoomAdapter adapter;
    private RoomListContract.RoomListPresenter presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_batch);
        // The presenter must be created after the binding, because the view callbacks it may
        // invoke from handleIntent write straight into binding views.
        presenter = new RoomListPresenterImpl(this, this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar(String title) {
        setSupportActionBar(binding.toolbar);
        // The toolbar's own title is blanked so the title text appears only in toolbarTitle.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.toolbarTitle.setText(title);
    }

    @Override
    public void initRecycleView() {
        adapter = new InspectionRoomAdapter(this, this);
        // Four columns; GridSpanSizeLookup gets both the adapter and the manager, so the span of
        // each position can depend on the adapter's content rather than always being one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, gridLayoutManager));
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that content changes never resize the view itself, so setGroups
        // updates do not trigger a relayout of the parent.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    public void initListener() {

        // The unit selector reloads through loadData instead of filtering the current list.
        binding.selectUnitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadData();
            }
        });

        // Each status label below sends a fixed literal to searchRooms, so editing one of these
        // strings changes exactly what the presenter is asked to filter by.
        binding.allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("全部");
            }
        });


        binding.finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("已完");
            }
        });


        binding.unfinishedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("未完");
            }
        });


        binding.reformText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("整改");
            }
        });


        binding.rectifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("应整改");
            }
        });


        binding.notRectifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("未整改");
            }
        });


        binding.rectifyInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("整改中");
            }
        });


        binding.stayCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("待验收");
            }
        });


        binding.endCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("已验收");
            }
        });


        binding.overdueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.searchRooms("已逾期");
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setList(final List<InspectionBatchBean> batchList) {
        Log.e("wxj", batchList.toString());
        // The presenter may deliver the list off the main thread, so the adapter update is posted
        // to the UI thread; the final parameter lets the Runnable capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setGroups(batchList);
            }
        });
    }


    @Override
    public void setIsInspection(final boolean isInspection) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Switches the adapter's display mode; it is posted to the UI thread for the same
                // reason as setList.
                adapter.setCompleteMode(isInspection);
            }
        });

    }

    @Override
    public void toLineRoomInspectionDetailActivity(String time, InspectionRoomBean bean) {
        Intent intent = new Intent();
        // With SINGLE_TOP, a target already on top of the task is reused and receives the Intent
        // instead of being stacked a second time.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(InspectionBatchActivity.this, LineRoomInspectionDetailActivity.class);
        intent.putExtra("TaskId", time);
        intent.putExtra("InspectionRoom", bean);
        startActivity(intent);
    }

    @Override
    public void toLineInspectionReformDetailActivity(String time, InspectionRoomBean bean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(InspectionBatchActivity.this, LineInspectionReformDetailActivity.class);
        intent.putExtra("TaskId", time);
        intent.putExtra("InspectionRoom", bean);
        startActivity(intent);
    }

    @Override
    public void seTvAllText(String text) {
        binding.allText.setText(text);
    }

    @Override
    public void setTvFinishText(String text) {
        binding.finishText.setText(text);
    }

    @Override
    public void setTvUnfinishedText(String text) {
        binding.unfinishedText.setText(text);
    }

    @Override
    public void setTvReformText(String text) {
        binding.reformText.setText(text);
    }

    @Override
    public void setLlInspectionVisible(int visibility) {
        binding.inspectionLayout.setVisibility(visibility);
    }

    @Override
    public void setLlReformVisible(int visibility) {
        binding.reformLayout.setVisibility(visibility);
    }

    @Override
    public void setTvRectifyText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.rectifyText.setText(text);
            }
        });
    }

    @Override
    public void setTvNotRectifyText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.notRectifyText.setText(text);
            }
        });
    }

    @Override
    public void setTvRectifyInText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.rectifyInText.setText(text);
            }
        });
    }

    @Override
    public void setTvStayCheckText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.stayCheckText.setText(text);
            }
        });
    }

    @Override
    public void setTvEndCheckText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.endCheckText.setText(text);
            }
        });
    }

    @Override
    public void setTvOverdueText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.overdueText.setText(text);
            }
        });
    }


    @Override
    public void selectUnitInsepection(boolean localMode, LineRoomInspectionBean inspectionBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(InspectionBatchActivity.this, SelectBuildingActivity.class);
        intent.putExtra(IsInspection, localMode);
        intent.putExtra("LineRoomInspectionBean", inspectionBean);
        startActivityForResult(intent, 17);
    }


    @Override
    public void selectUnitRectification(boolean localMode, LineRoomRectificationBean rectificationBean) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(InspectionBatchActivity.this, SelectBuildingActivity.class);
        intent.putExtra(IsInspection, localMode);
        intent.putExtra("LineRoomRectification", rectificationBean);
        startActivityForResult(intent, 18);
    }

    @Override
    public void setProgress(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgressVisible(visible);
            }
        });
    }

    @Override
    public void showDialog() {
        new ItemDialog(this)
                .build().reset()
                .setTitle("提示")
                .setMessage("该房屋非本地操作完成，无法查看详情")
                .setRightButton("确定", null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow finishes the screen, yet every item returns true, so each selection is
        // reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onclick(InspectionRoomBean inspectionRoomBean) {
        presenter.inspectRoom(inspectionRoomBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled alike: on RESULT_OK with data, the room picked in
        // SelectBuildingActivity is handed to selectRoom.
        switch (requestCode) {
            case 17:
                // Cancelled or data-less results are ignored. A missing "InspectionRoomBean" extra
                // yields null, which is still passed to selectRoom.
                if (resultCode == RESULT_OK && data != null) {
                    InspectionRoomBean bean = (InspectionRoomBean) data.getSerializableExtra("InspectionRoomBean");
                    presenter.selectRoom(bean);
                }
                break;
            case 18:
                if (resultCode == RESULT_OK && data != null) {
                    InspectionRoomBean bean = (InspectionRoomBean) data.getSerializableExtra("InspectionRoomBean");
                    presenter.selectRoom(bean);
                }
                break;
        }
    }

}
