/*
 * Passes the picture editing screen's setup and button actions straight to its view and looks up
 * the signed-in user's name for the watermark. init asks the view for the action bar, then the
 * picture, then the listeners, before any click can arrive.
 */
package com.taltarix.android.picturepreview.presenter.impl;

import com.taltarix.android.picturepreview.presenter.PictureEditerPresenter;
import com.taltarix.android.picturepreview.view.PictureEditerView;

import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;

public class PictureEditerPresenterImpl implements PictureEditerPresenter {

    private PictureEditerView view;

    public PictureEditerPresenterImpl(PictureEditerView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initPictureResource();
        view.initListener();
    }

    @Override
    public void onClearClick() {
        view.clearDraw();
    }

    @Override
    public void onSaveClick() {
        view.save();
    }

    @Override
    public String getUserName() {
        UserInfo user = UserDaoImpl.getInstance().findUserInfo();
        // With no stored user the name is an empty string, not null.
        return user == null ? "" : user.getUserName();
    }
}
