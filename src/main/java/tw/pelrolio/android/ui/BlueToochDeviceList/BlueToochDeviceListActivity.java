/*
 * Screen that lists the user's door keys, filters them by search text, lets the user switch
 * community and opens doors over Bluetooth through the MiaodouKeyAgent SDK. It is the view side of
 * a presenter pair: taps, refreshes and search changes go to DeviceListPresenterImpl, and the
 * presenter calls the view methods here to load data, fill lists, show the community dialog or
 * open doors. Door opening relies on MiaodouKeyAgent's static keyList, which each open path
 * replaces. It also relies on the listener installed in initMiaoDouSDK, which reports scanning,
 * success and errors and turns the progress indicator off again.
 */
package tw.pelrolio.android.ui.BlueToochDeviceList;

import android.databinding.DataBindingUtil;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.pritario.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.hzblzx.miaodou.sdk.MiaodouKeyAgent;
import com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener;
import com.hzblzx.miaodou.sdk.core.model.BigSurprise;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.CommunityAdapter;
import tw.pelrolio.android.adapter.doorkey.CustomOpenDoorKeyAdapter;
import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.databinding.OpenDoorBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.BlueToochDeviceList.presenter.DeviceListPresenter;
import tw.pelrolio.android.ui.BlueToochDeviceList.presenter.impl.DeviceListPresenterImpl;
import tw.pelrolio.android.ui.BlueToochDeviceList.view.DeviceListView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 蓝牙设备列表
 */
public class BlueToochDeviceListActivity extends BaseActivity implements DeviceListView, CustomOpenDoorKeyAdapter.OnItemClickListener {

    /**
     * Set in onCreate before the presenter exists; every view method here reads it, so none of
     * them may run earlier.
     */
    private OpenDoorBinding binding;
    private DeviceListPresenter presenter;
    /**
     * Created in initRecyclerView; the search watcher and setOpenDoorKeyList both use it, so
     * initRecyclerView has to run before either.
     */
    private CustomOpenDoorKeyAdapter openDoorKeyAdapter;
    /**
     * Built on the first showProjectList and reused afterwards, with only its community list
     * replaced.
     */
    private CommunityAdapter projectListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bluetooth_device);
        // The binding is created first, so any view method the presenter calls during init or the
        // first key request finds it in place.
        presenter = new DeviceListPresenterImpl(this);
        presenter.init();
        presenter.requestDoorKeys();
    }

    @Override
    public void initRefreshView() {
        binding.refresh.setSunStyle(true);
        // Pull-to-refresh reloads the keys; the spinner is stopped in onFinish of the key request.
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.requestDoorKeys();
            }
        });
    }

    @Override
    public void initListener() {
        binding.tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.chooseProject();
            }
        });

        binding.btnOpenDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openAllDoors();
            }
        });

        binding.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etSearch.setText("");
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text; the adapter is filtered with the
                // full current text each time, including the empty string after clearing.
                if (CommonUtils.isStringEmpty(binding.etSearch.getText().toString())) {
                    binding.ivClean.setVisibility(View.GONE);
                } else {
                    binding.ivClean.setVisibility(View.VISIBLE);
                }
                openDoorKeyAdapter.filter(binding.etSearch.getText().toString());
            }
        });
    }

    @Override
    public void initRecyclerView() {
        openDoorKeyAdapter = new CustomOpenDoorKeyAdapter(this, this);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setItemAnimator(new DefaultItemAnimator());
        binding.rvMain.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        binding.rvMain.setAdapter(openDoorKeyAdapter);
    }

    @Override
    public void getProject() {
        addRequest(ServiceRequests.getCommunityList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                parseProjects((String) o);
            }

            // Expects a JSON object whose Result flag picks the branch: when true, data holds JSON
            // array text that is parsed into Community items; when false, data is a message for
            // the user. For example, Result false with data x only shows x and loads nothing.
            // Malformed JSON is only printed.
            protected void parseProjects(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    boolean result = object.getBoolean("Result");
                    String data = object.getString("data");
                    if (result) {
                        List<Community> list = new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<List<Community>>() {
                        }.getType());
                        presenter.onProjectsLoaded(list);
                    } else {
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                showMsg(message);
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
    public void showProjectList(List<Community> projects) {
        // One adapter instance serves every opening of the dialog, but a new dialog view is
        // inflated each time.
        if (projectListAdapter == null) {
            projectListAdapter = new CommunityAdapter(this, projects);
        } else {
            projectListAdapter.setCommunities(projects);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_switch_project, null);
        EditText et_text = (EditText) view.findViewById(R.id.et_text);
        ImageView iv_clean = (ImageView) view.findViewById(R.id.iv_clean);
        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();

        iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_text.setText("");
            }
        });

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters by name with the text as typed; the clear icon follows the same
                // empty-text rule as the main search box.
                if (CommonUtils.isStringEmpty(editable.toString())) {
                    iv_clean.setVisibility(View.GONE);
                } else {
                    iv_clean.setVisibility(View.VISIBLE);
                }
                projectListAdapter.filterByName(editable.toString());
            }
        });

        lv_list.setAdapter(projectListAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is resolved through the same adapter the ListView shows; the dialog
                // closes right after the presenter is told.
                presenter.onProjectSelected(projectListAdapter.getCommunity(i));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setOpenDoorKeyList(List<ZdylOpenDoorKeyBean> list) {
        openDoorKeyAdapter.setKeys(list);
    }

    @Override
    public void setNoContentVisible(int visibility) {
        binding.noContent.layoutNoContent.setVisibility(visibility);

    }

    @Override
    public void onItemClick(@Nullable ZdylOpenDoorKeyBean key) {
        // The tapped key, possibly null, goes straight to the presenter.
        presenter.openDoor(key);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button closes the screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of going through the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getOpenDoorKey(String commId, String mobileTel) {
        // The boolean passed to onDoorKeysLoaded marks failure: false with the server data on
        // success, true with null on any request failure.
        addRequest(ServiceRequests.getOpenDoorKeys(commId, mobileTel), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                parseDoorKeys((BaseResponse) o);
            }

            // The cast is unchecked: the list items are taken to be ZdylOpenDoorKeyBean with no
            // check.
            protected void parseDoorKeys(BaseResponse<List<ZdylOpenDoorKeyBean>> baseResponse) {
                presenter.onDoorKeysLoaded(baseResponse.getData(), false);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String message) {
                presenter.onDoorKeysLoaded(null, true);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Ends the pull-to-refresh animation for the first load and for refreshes alike.
                binding.refresh.finishRefresh();
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initMiaoDouSDK() {
        // registerBluetooth here is paired with unregisterMiaodouAgent in onDestroy; the listener
        // has to be set before openDoor or scanDevices for their callbacks to arrive.
        MiaodouKeyAgent.init(this);
        MiaodouKeyAgent.registerBluetooth(this);
        MiaodouKeyAgent.setNeedSensor(false);//设置是否需要体感开门

        MiaodouKeyAgent.setMDActionListener(new MDActionListener() {
            @Override
            public void scaningDevices() {
                showMsg("正在开门...");
                setProgressVisible(true);
            }

            @Override
            public void findAvaliableKey(MDVirtualKey mdVirtualKey) {
                // Each key the SDK reports during a scan is opened at once, so the scan started by
                // the list overload of openDoor ends in an open attempt with no further input.
                MiaodouKeyAgent.openDoor(mdVirtualKey);
            }

            @Override
            public void onComplete(int result, MDVirtualKey mdVirtualKey) {
                Log.e("onComplete", "dismiss because onComplete");//执行这个,也就是已经开门成功
                showMsg("开门成功");
                setProgressVisible(false);
                // Builds an android.resource URI inside this app's package; the sound plays only
                // if a ringtone resolves from it.
                Uri notification = Uri.parse("android.resource://" + getPackageName() + "/2131689473");
                Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
                if (ringtone != null) {
                    ringtone.play(); //最后通过ringtone.play()播放
                }
            }

            @Override
            public void onError(int msgCode, int errCode) {
                // This overload only logs and hides progress; it shows no message.
                Log.e("onError1", "msg " + msgCode + " err " + errCode);

                setProgressVisible(false);
            }

            @Override
            public void onError(int msgCode, int errCode, MDVirtualKey mdVirtualKey) {
                Log.e("onError2", "msg " + msgCode + " err " + errCode);
                setProgressVisible(false);
                // The listed codes and 0 all show the same retry message; any other code only
                // hides the progress indicator.
                switch (errCode) {
                    case -2022:
                    case -2005:
                    case -2004:
                    case -2002:
                    case -2001:
                        showMsg("开门失败,请重试");
                        break;
                    case -2009:
                    case -2003:
                        showMsg("开门失败,请重试");
                        break;
                    case -2007:
                    case -2006:
                    case 0:
                        showMsg("开门失败,请重试");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onOpendoorGetSurpirsed(List<BigSurprise> list) {
                //数字钥匙验证后, 可能搖到大奖
                setProgressVisible(false);
            }

            @Override
            public void onDisconnect() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void openDoor(@NonNull ZdylOpenDoorKeyBean key) {
        //打开某把门
        List<MDVirtualKey> keyList = new ArrayList<>();
        // Direct path for one tapped key: keyList is replaced by a one-item list holding this same
        // virtual key, which is then opened without a scan.
        MDVirtualKey mdVirtualKey = MiaodouKeyAgent.makeVirtualKey(this, key.getUserID(), key.getPid(), key.getKsId(), key.getLockId());
        keyList.add(mdVirtualKey);//这里只加了一把,如果需要加多把,则新建集合进行遍历添加
        MiaodouKeyAgent.keyList = keyList;
        MiaodouKeyAgent.openDoor(mdVirtualKey);
        // Same message the scan path shows from scaningDevices.
        showMsg("正在开门...");
        setProgressVisible(true);
    }

    @Override
    public void openDoor(@NonNull List<ZdylOpenDoorKeyBean> keyList) {
        //重置MiaodouKeyAgent里的钥匙列表
        List<MDVirtualKey> mdVirtualKeyList = new ArrayList<>();
        // Every key becomes a virtual key in the same order, and an empty list still replaces
        // keyList and starts a scan. For example, three keys give a three-item keyList, and the
        // opening then happens through findAvaliableKey.
        for (ZdylOpenDoorKeyBean key : keyList) {
            MDVirtualKey mdVirtualKey = MiaodouKeyAgent.makeVirtualKey(this, key.getUserID(), key.getPid(), key.getKsId(), key.getLockId());
            mdVirtualKeyList.add(mdVirtualKey);
        }
        MiaodouKeyAgent.keyList = mdVirtualKeyList;
        MiaodouKeyAgent.scanDevices();//开始扫描蓝牙设备
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in initMiaoDouSDK.
        MiaodouKeyAgent.unregisterMiaodouAgent();
    }
}
