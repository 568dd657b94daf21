package com.taltarix.android.picturepreview.presenter;

/**
 * 照片编辑
 */
public interface PictureEditerPresenter {
    void init();

    void onClearClick();

    void onSaveClick();

    /**
     * 水印上的拍摄人
     */
    String getUserName();
}
