/*
 * Operations for a tabbed screen that is set up from an intent and switched by tab id.
 */
package tw.pelrolio.android.inspectionplan.view;

import android.content.Intent;

public interface TabView {

    void initView();

    void initFromIntent(Intent intent);

    void onTabSelected(int id);

}
