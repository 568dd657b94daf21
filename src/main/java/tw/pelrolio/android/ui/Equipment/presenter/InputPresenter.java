/*
 * Presenter contract: set up from an Intent, then submit the entered result.
 */
package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;

public interface InputPresenter {

    void handleIntent(Intent intent);

    void submitResult(String result);

}
