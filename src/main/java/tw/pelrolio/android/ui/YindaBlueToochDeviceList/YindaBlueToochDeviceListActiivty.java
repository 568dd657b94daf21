/*
 * Screen that lists door cards for Bluetooth door opening, lets the user filter them by typed
 * text, and switch between projects through a searchable dialog. It acts as the view for a
 * presenter: onCreate binds the layout, then asks the presenter to initialize and load door cards,
 * and the view's request methods parse server JSON and hand the lists back through
 * onProjectsLoaded and onDoorCardsLoaded. Door opening goes through the JsBleClient SDK, which
 * initJsSDK sets up with a five-second scan timeout and a result callback that hides progress and
 * shows a message per result code. The SDK is closed in onDestroy.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList;

import android.bluetooth.BluetoothAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import app.ble.service.client.JsBleClient;
import app.ble.service.client.JsBleResultCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.CommunityAdapter;
import tw.pelrolio.android.adapter.doorkey.YindaOpenDoorAdapter;
import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.databinding.SearchRefreshBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter.DeviceListPresenter;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter.impl.DeviceListPresenterImpl;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.view.DeviceListView;
import tw.pelrolio.android.utils.CommonUtils;

public class YindaBlueToochDeviceListActiivty extends BaseActivity implements YindaOpenDoorAdapter.OnItemClickListener, DeviceListView {

    /**
     * Every view callback reaches its widgets through this binding, so it must be set before any
     * of them runs.
     */
    private SearchRefreshBinding binding;
    /**
     * Stays null until initRecyclerView runs; the search box's text watcher calls it, so that
     * method must have run before the user types.
     */
    private YindaOpenDoorAdapter adapter;
    private DeviceListPresenter presenter;
    /**
     * Created on the first showProjectList call and reused afterwards, with only its list
     * replaced, so later dialogs keep the same adapter.
     */
    private CommunityAdapter projectAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yinda_bluetooth_device);
        presenter = new DeviceListPresenterImpl(this);
        presenter.init();
        presenter.loadDoorCards();
    }

    @Override
    public void initTitleBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        // The toolbar's own title is blanked so only the custom title TextView shows text.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("设备列表");
        // The right-hand "switch" label; its click listener in initListener asks the presenter to
        // reload projects.
        binding.titleBar.tvRight.setText("切换");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow set in initTitleBar simply closes the screen; all other items go to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void initRefreshView() {
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadDoorCards();
            }
        });
    }

    @Override
    public void initListener() {
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reloadProjects();
            }
        });
        binding.btnOpenDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startScan();
            }
        });
        binding.ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the search box has text.
                if (CommonUtils.isStringEmpty(binding.etSearch.getText().toString())) {
                    binding.ivClean.setVisibility(View.GONE);
                } else {
                    binding.ivClean.setVisibility(View.VISIBLE);
                }
                // Every change, including clearing to an empty string, re-filters the list, so
                // clearing the box shows the unfiltered list again if the adapter treats empty as
                // no filter.
                adapter.filter(binding.etSearch.getText().toString());
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // This activity is both the context and the item click listener; onItemClick has an empty
        // body, so taps on a row do nothing.
        adapter = new YindaOpenDoorAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initJsSDK() {
        // 初始化
        JsBleClient.init(this);
        try {

            // 扫描超时
            JsBleClient.setScanOutTime(5 * 1000);
            // 开锁结果CallBack
            JsBleClient.setResultCallback(new JsBleResultCallBack() {
                @Override
                public void setResult(int code) {
                    // Progress is hidden for every code, including codes not listed below, which
                    // show no message at all.
                    setProgressVisible(false);
                    switch (code) {
                        case 2000:
                            // 您手机蓝牙未开启,请先打开蓝牙
                            showMsg("您手机蓝牙未开启,请先打开蓝牙");
                            break;
                        case 1001:
                            // 开门失败
                            showMsg("开门失败");
                            break;
                        case 1002:
                            // 抱歉，您无此门权限
                            showMsg("抱歉，您无此门权限");
                            break;
                        case 2002:
                            // 门已经开了,4秒后再试
                            showMsg("门已经开了,4秒后再试");
                            break;
                        case 1000:
                            // 开门成功
                            showMsg("开门成功");
                            break;
                        case 2001:
                            // 蓝牙版本过低
                            showMsg("蓝牙版本过低");

                            break;
                        case 1003:
                            // 太远了，靠近一点点吧~
                            showMsg("太远了，靠近一点点吧~");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while configuring the SDK also clears the progress indicator and shows
            // the exception message.
            setProgressVisible(false);
            showMsg(e.getMessage());
        }
    }

    @Override
    public void getProject() {
        addRequest(ServiceRequests.getCommunityList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResult((String) o);
            }

            protected void handleResult(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    boolean result = jsonObject.getBoolean("Result");
                    String data = jsonObject.getString("data");
                    if (result) {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds Community objects rather than plain maps.
                        List<Community> projects = new Gson().fromJson(data, new TypeToken<List<Community>>() {
                        }.getType());
                        presenter.onProjectsLoaded(projects);
                    } else {
                        showMsg(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void onFailure(Throwable e, boolean netError, String msgStr) {
                showMsg(msgStr);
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
    public void getDoorCardList(String popedomCode, String phone) {
        addRequest(ServiceRequests.getYindaDoorCardList(popedomCode, phone), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResult((String) o);
            }

            protected void handleResult(String jsonStr) {
                BaseResponseBean beanJson = new Gson().fromJson(jsonStr, BaseResponseBean.class);
                if (beanJson.isResult()) {
                    List<YindaOpenDoorBean> doorCards = new Gson().fromJson(beanJson.getData().toString(), new TypeToken<List<YindaOpenDoorBean>>() {
                    }.getType());
                    presenter.onDoorCardsLoaded(doorCards);
                } else {
                    // On a false result, the data field's text is shown as the error message.
                    showMsg(beanJson.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean netError, String msgStr) {
                showMsg(msgStr);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Ends the pull-to-refresh animation that initRefreshView's listener started this
                // load with.
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void showProjectList(List<Community> list) {
        if (projectAdapter == null) {
            projectAdapter = new CommunityAdapter(this, list);
        } else {
            projectAdapter.setCommunities(list);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_switch_project, null);
        final EditText etText = (EditText) view.findViewById(R.id.et_text);
        final ImageView ivClean = (ImageView) view.findViewById(R.id.iv_clean);
        final ListView lvList = (ListView) view.findViewById(R.id.lv_list);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etText.setText("");
            }
        });
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.isStringEmpty(s.toString())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                projectAdapter.filterByName(s.toString());
            }
        });
        lvList.setAdapter(projectAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the adapter currently shown, so after filtering it is
                // looked up in the filtered list.
                presenter.selectProject(projectAdapter.getCommunity(position));
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean checkBleStatus() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            showMsg("当前手机不支持蓝牙功能");
            return false;
        }
        if (!adapter.isEnabled()) {
            if (!adapter.enable()) {
                showMsg("开启蓝牙功能失败,请手动开启后再进行该操作");
                return false;
            }
        }
        return true;
    }

    @Override
    public void startJsScan() {
        // The outcome is not returned here; it arrives later through the result callback set in
        // initJsSDK.
        JsBleClient.startScan();
    }

    @Override
    public void onItemClick(@Nullable YindaOpenDoorBean data) {

    }

    @Override
    public void setYindaOpenDoorList(List<YindaOpenDoorBean> list) {
        adapter.setDoors(list);
    }

    @Override
    public void setIncludeContentVisible(int visible) {
        binding.noContent.layoutNoContent.setVisibility(visible);
    }

    @Override
    protected void onDestroy() {
        // The SDK is closed before the activity's own teardown runs.
        JsBleClient.close();
        super.onDestroy();
    }
}
