package com.taltarix.android.picturepreview.presenter;

/**
 * 照片编辑: the screen's actions.
 */
public interface PictureEditerPresenter {
    void init();

    void onClearClick();

    void onSaveClick();

    /**
     * The signed-in user's name, for the watermark.
     */
    String getUserName();
}
