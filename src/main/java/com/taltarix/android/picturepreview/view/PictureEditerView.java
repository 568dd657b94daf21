package com.taltarix.android.picturepreview.view;

/**
 * 照片编辑界面
 */
public interface PictureEditerView {
    void initActionBar();

    void initPictureResource();

    void initListener();

    void clearDraw();

    void save();
}
