/*
 * Contract GuidePresenter fulfils: set up from the intent, then receive the guide JSON.
 */
package tw.pelrolio.android.inspectionplan.view;

import android.content.Intent;

public interface GuideView {

    void initFromIntent(Intent intent);

    void onGuideLoaded(String result);
}
