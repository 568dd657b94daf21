/*
 * Contract ReformDetailPresenter fulfils: set up from the intent, react to taps and handle return
 * reasons.
 */
package tw.pelrolio.android.inspectionplan.view;

import android.content.Intent;

public interface ReformDetailView {

    void initFromIntent(Intent intent);

    void onActionClicked(String tag);

    void onReturnSubmitted(String reason);
}
