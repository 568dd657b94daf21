package com.taltarix.android.picturepreview.presenter;

/**
 * 照片编辑界面的Presenter
 */
public interface PictureEditerPresenter {
    void init();

    void onClearClick();

    void onSaveClick();

    /**
     * The logged-in user's name, for the watermark; empty without a user.
     */
    String getUserName();
}
