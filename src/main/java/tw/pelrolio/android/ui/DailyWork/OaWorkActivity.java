/*
 * Shows a list of OA work items, downloads the file behind a chosen item and opens it in WPS, and
 * can upload a file to the server. The activity is the view side of an OaWorkPresenter: it passes
 * clicks, lifecycle events and server results to the presenter, and the presenter calls back into
 * the view methods here. Each server call goes through addRequest with a BaseObserver that shows
 * the progress indicator from onStart to onFinish and shows the error text on failure. A broadcast
 * receiver is registered in onCreate and unregistered in onDestroy. It forwards WPS save and close
 * broadcasts to the presenter.
 */
package tw.pelrolio.android.ui.DailyWork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.pritario.httpmodel.base.BaseObserver;
import com.tencent.bugly.crashreport.CrashReport;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.storage.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.TitleListBinding;
import tw.pelrolio.android.oawork.adapter.OaWorkAdapter;
import tw.pelrolio.android.bean.Other.OaWorkBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.DailyWork.presenter.OaWorkPresenter;
import tw.pelrolio.android.ui.DailyWork.presenter.impl.OaWorkPresenterImpl;
import tw.pelrolio.android.ui.DailyWork.view.OaWorkView;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.WpsUtils;

public class OaWorkActivity extends BaseActivity implements OaWorkAdapter.OnOaWorkClickListener, OaWorkView {
    /**
     * Set in onCreate before the presenter exists. initActionBar and initRecyclerView read its
     * toolbar and recycler view, so it must be assigned before presenter.init runs.
     */
    private TitleListBinding binding;
    /**
     * Created in initRecyclerView. setOaWorkList uses it, so that method works only after the
     * recycler view has been set up.
     */
    private OaWorkAdapter adapter;
    private OaWorkPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_oa_work);
        presenter = new OaWorkPresenterImpl(this);
        // The receiver is registered only after init, so any WPS broadcast is handled by a
        // presenter that is already initialised.
        presenter.init();
        IntentFilter filter;
        filter = new IntentFilter();
        // Only these two WPS actions reach the receiver. Any other broadcast is never delivered to
        // it.
        filter.addAction("cn.wps.moffice.file.save");
        filter.addAction("cn.wps.moffice.file.close");
        // Paired with unregisterReceiver in onDestroy. Without that call the registration would
        // outlive the activity.
        registerReceiver(receiver, filter);
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBarInclude.toolbar);
        // The default title is blanked so that only the custom tvTitle text view in the included
        // title bar shows a title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBarInclude.tvTitle.setText("工作情况");
    }

    @Override
    public void initRecyclerView() {
        adapter = new OaWorkAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that content changes do not resize the view itself, so it can skip a
        // full relayout when the items change.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void getOaWorkList() {
        addRequest(ServiceRequests.getOaWorkList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // Unchecked cast. The request for the work list is expected to deliver a
                // BaseResponse whose data is a list of OaWorkBean.
                handleOaWorkList((BaseResponse<List<OaWorkBean>>) o);
            }

            protected void handleOaWorkList(BaseResponse<List<OaWorkBean>> result) {
                // Only the data list is handed on. The presenter decides what reaches the adapter.
                presenter.onLoadOaWorks(result.getData());
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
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
    public void setOaWorkList(List<OaWorkBean> list) {
        // Replaces the adapter's items with the given list.
        adapter.setItems(list);
    }

    @Override
    public void download(final String url) {
        addRequest(ServiceRequests.downloadFile(url), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleDownloadResponse((ResponseBody) o);
            }

            protected void handleDownloadResponse(ResponseBody response) {
                File file;
                String path = StorageUtils.getDownloadDir();
                // The name keeps the leading slash. For a url ending in /docs/plan.doc,
                // lastIndexOf finds the slash before plan.doc and fileName becomes /plan.doc,
                // which is then saved under the download directory.
                String fileName = url.substring(url.lastIndexOf("/"), url.length());
                try {
                    file = BitmapUtils.saveFile(response.byteStream(), path, fileName);
                } catch (IOException e) {
                    // The caught IOException is sent to the crash reporter. The method then
                    // returns early, so no open attempt is made on a partial save.
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                    showMsg("文件下载失败,请重试");
                    return;
                }
                // A null result, a missing path or a directory all lead to the same retry message
                // in the else branch below.
                if (file != null && file.exists() && !file.isDirectory()) {
                    // The WPS install check comes before the file type check. If WPS is missing,
                    // the user sees that message even for a file WPS could not open.
                    if (!WpsUtils.isWpsInstalled(getPackageManager())) {
                        showMsg("您的手机未安装WPS,请先下载WPS");
                    } else {
                        Intent intent;
                        if (WpsUtils.isWpsFile(file)) {
                            // The download directory, the saved file, the "SaveOnly" mode and two
                            // true flags are passed as they are to WpsUtils.getOpenIntent. The
                            // returned intent is started at once.
                            intent = WpsUtils.getOpenIntent(getPackageManager(), x.app().getPackageName(), StorageUtils.getDownloadDir(), file, "SaveOnly", true, true);
                            startActivity(intent);
                        } else {
                            showMsg("文件格式错误,不是WPS能够打开的文件");
                        }
                    }
                } else {
                    showMsg("文件下载失败,请重试");
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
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

    /**
     * Assigned as a field initializer, so it already exists when onCreate registers it. Every
     * matching intent is passed unchanged to the presenter.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.onWpsResult(intent);
        }
    };

    @Override
    public void uploadFile(String fileName, File file) {
        addRequest(ServiceRequests.uploadFile(fileName, file), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleUploadResponse((String) o);
            }

            protected void handleUploadResponse(String response) {
                // An empty reply, or one whose lower-cased text starts with "error", counts as a
                // failed save. For example, "ERROR: busy" gives 保存失败(ERROR: busy). Anything else
                // counts as success.
                if (CommonUtils.isStringEmpty(response) || response.toLowerCase().startsWith("error")) {
                    showMsg("保存失败(" + response + ")");
                } else {
                    showMsg("保存成功");
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String errorMsg) {
                showMsg(errorMsg);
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
    public void onOaWorkClick(OaWorkBean bean) {
        // The adapter reports the clicked bean, and the presenter decides what to do with it.
        presenter.onSelectOaWork(bean);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen. All other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume. That includes the first start after onCreate and
        // each return from another activity such as WPS.
        presenter.loadOaWorks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

}
