/*
 * Interface for the meter-reading entry screen: checking and submitting readings, managing the
 * attached pictures, and setting the page up from an Intent.
 */
package tw.pelrolio.android.ui.MeterReader.presenter;

import android.content.Intent;

/**
 * 抄表录入
 */
public interface MeterInputPresenter {

    void validateAndSubmit(String endDegree, String newStartDegree, String newEndDegree, String lossValue);

    void submitMeter(String picPaths);

    void removePicture(String path);

    void openCamera(int type);

    void openSelectView(int type);

    void previewPicture(String path);

    void addPicture(String path);

    void initPage(Intent intent);
}
