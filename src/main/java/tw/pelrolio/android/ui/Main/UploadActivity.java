/*
 * Screen that lists upload tasks in a RecyclerView through UploadAdapter and lets
 * UploadPresenterImpl drive it. onCreate binds layout_download and calls the presenter's init. The
 * UploadView methods initActionBar, initRecyclerView, setUploadList, isUploaded, showExitDialog
 * and exit are the hooks the presenter can call back. Results the adapter reports through
 * onUploaded, and error details passed to saveErrorBean, are forwarded to the presenter unchanged.
 * The back key and the toolbar home button both go to the presenter's exit instead of closing the
 * screen directly.
 */
package tw.pelrolio.android.ui.Main;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.upload.UploadAdapter;
import tw.pelrolio.android.bean.Upload.UploadBean;
import tw.pelrolio.android.bean.Upload.UploadInfoBean;
import tw.pelrolio.android.databinding.ToolbarRecyclerBinding;
import tw.pelrolio.android.ui.Main.Presenter.Impl.UploadPresenterImpl;
import tw.pelrolio.android.ui.Main.Presenter.UploadPresenter;
import tw.pelrolio.android.ui.Main.View.UploadView;

public class UploadActivity extends BaseActivity implements UploadAdapter.OnUploadedListener, UploadView {

    private ToolbarRecyclerBinding mBinding;
    private UploadPresenter mPresenter;
    /**
     * Null until initRecyclerView runs; setUploadList, isUploaded and showExitDialog use it, so
     * that call must come first.
     */
    private UploadAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_download);
        // The activity is passed for both constructor arguments.
        mPresenter = new UploadPresenterImpl(this, this);

        mPresenter.init();

    }

    @Override
    public void initActionBar() {
        setSupportActionBar(mBinding.toolbar);
        // The built-in title is blanked because the heading text is set on toolbarTitle instead.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        mBinding.toolbarTitle.setText("任务上传");
    }

    @Override
    public void initRecyclerView() {
        // The activity is passed for both adapter arguments, so upload results come back through
        // onUploaded below.
        mAdapter = new UploadAdapter(this, this);
        mBinding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets RecyclerView skip a full layout pass when the adapter's items change.
        mBinding.rvMain.setHasFixedSize(true);
        mBinding.rvMain.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvMain.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        mBinding.rvMain.setAdapter(mAdapter);

    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setUploadList(List<UploadBean> list) {
        mAdapter.setUploadList(list);
    }

    @Override
    public boolean isUploaded() {
        return mAdapter.isAllUploaded(); //所有项目是否已上传完成
    }

    @Override
    public void showExitDialog() {
        // setCancelable(false) below means this dialog closes only through one of its two buttons,
        // not by tapping outside or pressing back.
        AlertDialog.Builder builder = new AlertDialog.Builder(UploadActivity.this);
        builder.setMessage("还有任务没有上传完成,确定要退出上传吗?");
        builder.setTitle("退出");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel just dismisses the dialog and leaves the screen open.
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs cancelUnfinishedUploads on the adapter before closing, so the unfinished uploads are
                // counted first.
                mAdapter.cancelUnfinishedUploads();
                exit();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving is handled by the presenter, on the same path as the back key below.
            mPresenter.exit(); //退出上传页面
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onUploaded(UploadInfoBean businessObject) {
        mPresenter.onUploaded(businessObject);
    }

    /**
     * Not an interface override; it forwards the six strings, in the same order, to the presenter.
     */
    public void saveErrorBean(String errorDataTitle, String errorDateInfo, String errorFileInfo, String errorMethodInfo, String errorServerUrl, String errorTaskInfo) {
        mPresenter.saveErrorBean(errorDataTitle, errorDateInfo, errorFileInfo, errorMethodInfo, errorServerUrl, errorTaskInfo);
    }


}
