/*
 * Presenter for a read-only standard detail screen. handleIntent takes the StandardBean from the
 * intent. If it is absent, it shows an error and closes the screen after one second. Otherwise it
 * sets up the action bar and copies six of the bean's fields onto the view.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Intent;

import com.example.bht.lineroominspection.contract.StandardDetailContract;

import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;

public class StandardDetailPresenterImpl implements StandardDetailContract.StandardDetailPresenter {

    private StandardDetailContract.StandardDetailView view;
    private StandardBean standardBean;

    public StandardDetailPresenterImpl(StandardDetailContract.StandardDetailView view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        standardBean = (StandardBean) intent.getSerializableExtra("StandardBean");
        // Only the bean's presence is checked; its fields are shown as they are, even if empty.
        if (standardBean == null){
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            },1000);
        }else {
            view.initActionBar();
            bindStandardDetail();
        }
    }

    /**
     * Requires standardBean to be non-null; it is called only from the branch where the bean was
     * found.
     */
    private void bindStandardDetail() {
        view.setTvStandardCodeText(standardBean.getStandardCode());
        view.setTvBelongProfessionText(standardBean.getProfessionName());
        view.setTvImportanceText(standardBean.getImportanceName());
        view.setTvStandardContentText(standardBean.getContent());
        view.setTvInspectionMethodText(standardBean.getInspectMethod());
        view.setTvAllowDeviationText(standardBean.getPermissibleDeviation());
    }

}
