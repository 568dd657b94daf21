package com.taltarix.android.picturepreview.view;

/**
 * 照片编辑: what the presenter asks of the screen.
 */
public interface PictureEditerView {
    void initActionBar();

    void initPictureResource();

    void initListener();

    void clearDraw();

    void save();
}
