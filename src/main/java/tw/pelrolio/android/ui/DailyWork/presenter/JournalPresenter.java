/*
 * Journal list contract: init starts loading, and onLoadJournals receives the JSON result.
 */
package tw.pelrolio.android.ui.DailyWork.presenter;

public interface JournalPresenter {

    void init();

    void onLoadJournals(String json);
}
