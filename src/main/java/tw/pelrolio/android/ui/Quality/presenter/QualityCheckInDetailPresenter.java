/*
 * Declares a check-in detail presenter that starts from an Intent and can delete the check-in.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.content.Intent;

/**
 * 核查记录详情Presenter
 */
public interface QualityCheckInDetailPresenter {
    void loadFromIntent(Intent intent);

    void deleteCheckIn();
}
