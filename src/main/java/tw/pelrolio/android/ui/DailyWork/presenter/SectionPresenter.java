/*
 * Section picker contract: start from the intent, receive loaded sections, drill into a selection,
 * and show search results.
 */
package tw.pelrolio.android.ui.DailyWork.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.SectionBean;

public interface SectionPresenter {

    void handleIntent(Intent intent);

    void onSectionsLoaded(List<SectionBean> items);

    void onSectionSelected(SectionBean item);

    void onSearchResults(List<SectionBean> items);
}
