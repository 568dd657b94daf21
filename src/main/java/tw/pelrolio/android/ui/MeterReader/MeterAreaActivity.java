/*
 * Runs the public-area meter reading screen: the activity implements AreaMeterView and passes user
 * actions to an AreaMeterPresenterImpl, which receives this activity so it can drive the view
 * methods. Area lists and meter histories are fetched through addRequest with observers that
 * toggle the progress indicator and hand the data to the presenter. Areas are picked from a
 * searchable dialog or stepped through with the previous/next buttons, which share meterAreaList
 * and currentPosition. Opening a meter launches TableRoomActivity with request code 4, and an OK
 * result with data closes this screen as well.
 */
package tw.pelrolio.android.ui.MeterReader;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.meterreader.MeterAreaAdapter;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.databinding.MeterHouseBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.MeterReader.presenter.AreaMeterPresenter;
import tw.pelrolio.android.ui.MeterReader.presenter.impl.AreaMeterPresenterImpl;
import tw.pelrolio.android.ui.MeterReader.view.AreaMeterView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 描述：公区表抄表界面
 */

public class MeterAreaActivity extends BaseActivity implements AreaMeterView {

    /**
     * Bound in onCreate; every view method reads and writes widgets through it, so it must exist
     * before the presenter touches the view.
     */
    private MeterHouseBinding binding;
    /**
     * Created in onCreate with this activity as its view; button clicks, dialog picks, resumes and
     * successful request results are forwarded to it.
     */
    private AreaMeterPresenter presenter;

    /**
     * Full area list from the last showMeterDialog call; empty until then, and the list
     * currentPosition indexes into while stepping.
     */
    private List<MeterAreaBean> meterAreaList = new ArrayList<>();
    /**
     * Created on the first dialog and reused by later dialogs, each of which hands it the new
     * list.
     */
    private MeterAreaAdapter adapter;

    /**
     * Index in meterAreaList of the area whose history was last requested; starts at 0 and is
     * moved by dialog picks and the previous/next buttons.
     */
    private int currentPosition;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before presenter.initView so any view method that call leads to
        // finds the layout already bound.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meter_area);
        presenter = new AreaMeterPresenterImpl(this);
        presenter.initView();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.toolbarTitleText.setText("公区表抄表");
    }

    @Override
    public void initOnclic() {
        binding.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadMeters();
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openTable();
            }
        });
        binding.lastHouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // numberText holding only the bare prefix "编号：" means no area has been loaded yet,
                // so there is no position to step from.
                if (binding.numberText.getText().toString().equals("编号：")) {
                    showMsg("请先选择一个公区");
                    return;
                }
                // Bounds check before reading index currentPosition - 1; e.g. at 3 the area at
                // index 2 is requested and the position becomes 2, while at 0 the user is told the
                // top is reached.
                if (currentPosition <= 0) {
                    showMsg("到顶啦");
                    return;
                }
                presenter.loadAreaHistory(meterAreaList.get(currentPosition - 1));
                // The position moves as soon as the request is issued, not when its result
                // arrives.
                currentPosition--;
            }
        });
        binding.nextHouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.numberText.getText().toString().equals("编号：")) {
                    showMsg("请先选择一个公区");
                    return;
                }
                // With 5 areas the last index is 4, so at 4 stepping stops; an empty list gives
                // size - 1 = -1, which also stops here before get is called.
                if (currentPosition >= meterAreaList.size() - 1) {
                    showMsg("到底啦");
                    return;
                }
                presenter.loadAreaHistory(meterAreaList.get(currentPosition + 1));
                currentPosition++;
            }
        });
    }

    @Override
    public void getMeterList() {
        // Fetches the public-area meter list; onStart and onFinish bracket the call with the
        // progress indicator, and failures only show the message as a toast.
        addRequest(ServiceRequests.getPublicMeterList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                // The observer delivers an untyped response, so it is cast to the area-list
                // response before its data goes to presenter.showAreas.
                handleResponse((BaseResponse<List<MeterAreaBean>>) response);
            }

            protected void handleResponse(BaseResponse<List<MeterAreaBean>> response) {
                presenter.showAreas(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showMeterDialog(final List<MeterAreaBean> meterAreas) {
        // 显示抄表的selectDialog
        this.meterAreaList = meterAreas;
        // meterAreaList now refers to the same full list given to the adapter, so stepping and the
        // indexOf lookup in the click handler use it.
        if (adapter == null) {
            adapter = new MeterAreaAdapter(this);
        }
        adapter.setMeterAreas(meterAreas);
        adapter.replaceMeterAreas(meterAreas);
        // 显示选择公区的dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_roomsign, null);
        final EditText searchEditText = (EditText) view.findViewById(R.id.et_text);
        final ImageView cleanView = (ImageView) view.findViewById(R.id.iv_clean);
        final ListView listView = (ListView) view.findViewById(R.id.lv_list);
        builder.setCancelable(true);
        builder.setView(view);
        // A new dialog and view are built on every call, so each has its own search box and
        // listeners while sharing the adapter.
        final AlertDialog dialog = builder.create();
        dialog.show();
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which hides this
                // icon and passes an empty filter to the adapter.
                searchEditText.setText("");
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is search text; every change, including
                // deletion down to empty, re-filters the adapter by sign.
                if (CommonUtils.isStringEmpty(s.toString())) {
                    cleanView.setVisibility(View.GONE);
                } else {
                    cleanView.setVisibility(View.VISIBLE);
                }
                adapter.filterBySign(s.toString());
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The area is looked up through the adapter, so the position refers to the list as
                // the dialog shows it; previous/next step through the whole list.
                presenter.loadAreaHistory(adapter.getMeterArea(position));
                // The filtered position is mapped back to the full list by indexOf; e.g. if
                // filtering leaves one row that is the eighth area, position 0 yields
                // currentPosition 7.
                currentPosition = meterAreaList.indexOf(adapter.getMeterArea(position));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getPublicMeterHistory(String publicAreaId) {
        // Loads the reading history of one public area with the same progress and failure handling
        // as getMeterList; the room beans go to presenter.showMeterRooms.
        addRequest(ServiceRequests.getPublicMeterHistory(publicAreaId), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((BaseResponse<List<MeterReaderRoomBean>>) response);
            }

            protected void handleResponse(BaseResponse<List<MeterReaderRoomBean>> response) {
                presenter.showMeterRooms(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setTvPlaceText(String str) {
        binding.placeText.setText(str);
    }

    @Override
    public void setTvNumberText(String str) {
        // numberText is also what the previous/next buttons compare against "编号：" to decide
        // whether an area has been chosen.
        binding.numberText.setText(str);
    }

    @Override
    public void setTvNameText(String str) {
        binding.nameText.setText(str);
    }

    @Override
    public void setTvStyleText(String str) {
        binding.styleText.setText(str);
    }

    @Override
    public void setTvStartCountText(String str) {
        binding.startCountText.setText(str);
    }

    @Override
    public void setTvEndCountText(String str) {
        binding.endCountText.setText(str);
    }

    @Override
    public void setTvRatioText(String str) {
        binding.ratioText.setText(str);
    }

    @Override
    public void setTvLossText(String str) {
        binding.lossText.setText(str);
    }

    @Override
    public void setTvOldWatchLevelText(String str) {
        binding.oldWatchLevelText.setText(str);
    }

    @Override
    public void setTvLevelText(String str) {
        binding.levelText.setText(str);
    }

    @Override
    public void setTvTotalText(String str) {
        binding.totalText.setText(str);
    }

    @Override
    public void setTvMaterDataText(String str) {
        binding.meterDataText.setText(str);
    }

    @Override
    public void setTvPriceText(String str) {
        binding.priceText.setText(str);
    }

    @Override
    public void setTvAmountText(String str) {
        binding.amountText.setText(str);
    }

    @Override
    public void setTvMeterHintText(String str) {
        binding.meterHintText.setText(str);
    }

    @Override
    public void setTvFreezeText(String str) {
        binding.freezeText.setText(str);
    }

    @Override
    public void toTableRoomActivity(MeterReaderRoomBean meterReaderRoomBean) {
        Intent intent = new Intent();
        // SINGLE_TOP keeps a second TableRoomActivity from being stacked if one is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, TableRoomActivity.class);
        intent.putExtra("RoomBean", meterReaderRoomBean);
        // Area is passed as true for this screen; request code 4 is the one onActivityResult
        // checks.
        intent.putExtra("Area", true);
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate and after returning from
        // TableRoomActivity, so the presenter can refresh the meters.
        presenter.refreshMeters();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // Home is the back arrow set up in initActionBar; it closes the screen and consumes
            // the event.
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);

        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 4:
                // Only an OK result carrying data closes this screen too; a cancel or a null
                // intent leaves the area screen open for the next meter.
                if (resultCode == RESULT_OK && data != null) {
                    finish();
                }
                break;
        }
    }

}
