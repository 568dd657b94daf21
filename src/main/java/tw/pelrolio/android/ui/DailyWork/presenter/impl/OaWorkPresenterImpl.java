/*
 * Lists OA work items, downloads the one picked, and uploads the file after the external editor
 * saves and closes it. onSelectOaWork remembers the item so the later upload can use its file
 * name. onWpsResult tracks the editor's save and close actions through the wpsSaving flag.
 */
package tw.pelrolio.android.ui.DailyWork.presenter.impl;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Other.OaWorkBean;
import tw.pelrolio.android.ui.DailyWork.presenter.OaWorkPresenter;
import tw.pelrolio.android.ui.DailyWork.view.OaWorkView;
import tw.pelrolio.android.utils.CommonUtils;

public class OaWorkPresenterImpl implements OaWorkPresenter {

    /**
     * Set by a save action and cleared by any later non-save action, so a close uploads only when
     * a save came first.
     */
    private boolean wpsSaving;

    private OaWorkView view;
    private OaWorkBean oaWork;

    public OaWorkPresenterImpl(OaWorkView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initRecyclerView();
    }

    @Override
    public void loadOaWorks() {
        view.getOaWorkList();
    }

    @Override
    public void onLoadOaWorks(List<OaWorkBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        view.setOaWorkList(items);
    }

    @Override
    public void onSelectOaWork(OaWorkBean item) {
        if (item != null) {
            this.oaWork = item;
            view.download(item.getUrl());
        }
    }

    @Override
    public void onWpsResult(Intent data) {
        if (data == null) {
            return;
        }
        if ("cn.wps.moffice.file.save".equals(data.getAction())) {
            wpsSaving = true;
        } else {
            if ("cn.wps.moffice.file.close".equals(data.getAction()) && wpsSaving) {
                String filePath = data.getStringExtra("CloseFile");
                // The checks run in order: empty path, path not an existing regular file, no
                // remembered item. Each shows its own message and returns before wpsSaving is
                // cleared.
                if (CommonUtils.isStringEmpty(filePath)) {
                    // 保存失败
                    view.showMsg("保存失败");
                    return;
                }
                File file = new File(filePath);
                if (!file.exists() || !file.isFile()) {
                    view.showMsg("保存失败(文件格式错误)");
                    return;
                }
                if (oaWork == null) {
                    view.showMsg("保存失败(数据异常)");
                    return;
                }
                view.uploadFile(oaWork.getFileName(), file);
            }
            wpsSaving = false;
        }
    }
}
