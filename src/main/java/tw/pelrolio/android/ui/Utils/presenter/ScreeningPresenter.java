/*
 * Operations the screening screen calls on its presenter.
 */
package tw.pelrolio.android.ui.Utils.presenter;

import android.content.Intent;

public interface ScreeningPresenter {
    void refresh();

    void init(Intent intent);

    void filter(String text);

    void clearText();
}
