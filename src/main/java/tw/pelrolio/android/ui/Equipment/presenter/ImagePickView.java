package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;

public interface ImagePickView {

    void openPicker();

    void onImagePicked(String imagePath);

    /**
     * Receives the task image limit as the picker's maximum count.
     */
    void setMaxCount(int taskImgMaxCount);

    String getImagePath();

    void closePicker();

    void handleIntent(Intent intent);
}
