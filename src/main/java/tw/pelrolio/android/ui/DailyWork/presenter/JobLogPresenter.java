/*
 * Work-log contract: set a date, refresh its title and log, save a record, open linked screens.
 */
package tw.pelrolio.android.ui.DailyWork.presenter;

public interface JobLogPresenter {

    void init();

    void refreshTitle();

    void setDate(int year, int month, int day);

    void showDatePicker();

    void openReport();

    void onLoadLogs(String json);

    void saveRecord(String description, String hours);

    void openJournal();
}
