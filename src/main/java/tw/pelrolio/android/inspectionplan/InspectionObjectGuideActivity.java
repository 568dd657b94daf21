/*
 * Shows the inspection guide for one standard: text fields for number, major, category, content
 * and means, a three-column image grid and a two-column attachment grid. onCreate binds the
 * layout, then builds a GuidePresenter and passes it the intent. getStandardSampleGuide fetches
 * the guide and passes its data string to presenter.onGuideLoaded. The presenter then fills the
 * page through the setTv*Text, setFileList and setList setters. Tapping an attachment downloads it
 * into the download directory and opens it with an app intent. Both requests show the progress
 * indicator while they run.
 */
package tw.pelrolio.android.inspectionplan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;

import okhttp3.ResponseBody;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.ImageListAdapter;
import com.taltarix.android.base.storage.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import tw.pelrolio.android.inspectionplan.adapter.FilesAdapter;
import tw.pelrolio.android.inspectionplan.bean.FilesBean;
import tw.pelrolio.android.inspectionplan.databinding.InspectionPlanDetailBinding;
import tw.pelrolio.android.inspectionplan.view.GuideView;
import tw.pelrolio.android.inspectionplan.presenter.GuidePresenter;
import tw.pelrolio.android.inspectionplan.rectification.RectificationApi;
import tw.pelrolio.android.inspectionplan.view2.InspectionObjectGuideView;
import tw.pelrolio.android.utils.AppUtils2;
import tw.pelrolio.android.utils.BitmapUtils;

/**
 * 功能：（查看巡查点）巡查指引界面
 */
public class InspectionObjectGuideActivity extends BaseActivity implements ImageListAdapter.OnItemClickListener, FilesAdapter.FileClickListener, InspectionObjectGuideView {
    /**
     * Intent extra key for the inspection object (standard) id. Unlike the other pages' keys, it
     * is final.
     */
    public static final String StandardId = "StandardId";//从上个页面传递的巡查对象id参数名

    private InspectionPlanDetailBinding binding;//布局类
    private GuideView presenter;//数据处理类
    private ImageListAdapter fileAdapter;//图像列表适配器
    private FilesAdapter attachmentAdapter;//文件列表适配器


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inspection_plan_object_guide);

        presenter = new GuidePresenter(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("巡查指引");
    }

    @Override
    public void initRecycleView() {
        //巡查指引图片列表
        fileAdapter = new ImageListAdapter(this, this);

        // Three images per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.viewList.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes don't change its own size,
        // so it skips relayout of its parent on each update.
        binding.viewList.setHasFixedSize(true);
        binding.viewList.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so the grid moves with its parent's scroll instead of scrolling
        // on its own.
        binding.viewList.setNestedScrollingEnabled(false);
        binding.viewList.setAdapter(fileAdapter);

        //附件列表
        attachmentAdapter = new FilesAdapter(this, this);
        // Attachments are laid out two per row.
        binding.fileList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.fileList.setHasFixedSize(true);
        binding.fileList.setAdapter(attachmentAdapter);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getStandardSampleGuide(final String StandardId) {
        // onStart and onFinish wrap the request with the progress indicator. onSuccess casts the
        // reply to String, so this request must deliver a String body or the cast throws.
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object obj) {
                String resultStr = (String) obj;
                parseResult(resultStr);
            }

            protected void parseResult(String resultStr) {
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    // "Result" and "data" are both required. data is read before the success
                    // check, so a reply without it falls into the catch. A JSON error is only
                    // shown to the user as a message, and a false Result shows nothing to the user.
                    boolean isSuccess = jsonObject.getBoolean("Result");
                    String dataStr = jsonObject.getString("data");
                    if (isSuccess) {
                        // The raw data string is passed unparsed, so the presenter owns its
                        // format.
                        presenter.onGuideLoaded(dataStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMsg("数据加载失败,请重试");
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String msg) {
                // The failure message comes from the observer and is shown as it is.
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
        };

        // The request is built from the standard id passed in, which shadows the static key of the
        // same name.
        addRequest(RectificationApi.getStandardSimpleGuide(StandardId),observer);
    }

    @Override
    public void setTvNumberText(String text) {
        // The setters from here to setList are the presenter's way to fill the page after
        // onGuideLoaded.
        binding.tvNumber.setText(text);
    }

    @Override
    public void setTvMajorText(String text) {
        binding.tvMajor.setText(text);
    }

    @Override
    public void setTvCategoryText(String text) {
        binding.tvCategory.setText(text);
    }

    @Override
    public void setTvContentText(String text) {
        binding.tvContent.setText(text);
    }

    @Override
    public void setTvMeansText(String text) {
        binding.tvMeans.setText(text);
    }

    @Override
    public void setFileList(List<String> lists) {
        fileAdapter.setItems(lists);
    }

    @Override
    public void setList(List<FilesBean> files) {
        attachmentAdapter.setFiles(files);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(String url) {
    }

    /**
     * This lowercase onclick comes from FilesAdapter.FileClickListener and handles attachments.
     * The capitalised onClick above comes from ImageListAdapter.
     */
    @Override
    public void onclick(final String url) {
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            protected void onSuccess(Object obj) {
                // A download reply arrives as a ResponseBody, unlike the String reply of the guide
                // request.
                ResponseBody response = (ResponseBody) obj;
                saveAndOpenFile(response);
            }

            protected void saveAndOpenFile(ResponseBody response) {
                // Despite its name, fileName holds the download directory, and saveFile receives
                // it as the target folder.
                String fileName = StorageUtils.getDownloadDir();

                // Takes the url from its last slash to the end, slash included. For example,
                // ".../docs/a.pdf" gives "/a.pdf".
                String name = url.substring(url.lastIndexOf("/"), url.length());

                File saveFile;
                try {
                    // An IOException while writing the stream shows the failure message and stops
                    // before any intent is built.
                    saveFile = BitmapUtils.saveFile(response.byteStream(), fileName, name);
                } catch (IOException e) {
                    e.printStackTrace();
                    showMsg("文件下载失败,请重试");
                    return;
                }
                // A null result, a missing file or a directory all count as a failed download.
                if (saveFile == null || !saveFile.exists() || saveFile.isDirectory()) {
                    showMsg("文件下载失败,请重试");
                    return;
                }

                // If the installed-app check fails, or the file is not openable, the generic
                // open-file intent is used. Only when both checks pass is the installed-app intent
                // built.
                if (!AppUtils2.canOpenWithInstalledApp(InspectionObjectGuideActivity.this.getPackageManager()) || !AppUtils2.isOpenableFile(saveFile)) {
                    Intent intent = AppUtils2.buildOpenFileIntent(saveFile);
                    startActivity(intent);

                } else {
                    // The installed-app intent gets this app's package name and the download
                    // directory, along with the saved file.
                    Intent intent = AppUtils2.buildInstalledAppIntent(InspectionObjectGuideActivity.this.getPackageManager(), x.app().getPackageName(), StorageUtils.getDownloadDir(), saveFile);
                    startActivity(intent);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean isNetWorkError, String msg) {
                // The observer's message is ignored here, and a fixed download-failed text is
                // shown.
                showMsg("下载失败,请重试");
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        };

        // The url captured by the final parameter is the one the observer later uses to name the
        // saved file.
        addRequest(RectificationApi.downloadFile(url),observer);

    }
}
