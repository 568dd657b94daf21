/*
 * Declares the operations a web-page screen offers: loading a URL or raw data, title and action
 * bar setup, exit, online-SMS viewing, replying and read status, file download and opening, detail
 * lookup and messages.
 */
package tw.pelrolio.android.ui.Web.view;

import android.graphics.drawable.Drawable;

public interface WebContract {
    void login();

    void loadUrl(String url, boolean result);

    void loadData(String data);

    void initWebView();

    void initActionBar();

    void exit();

    void getOnLineSMSDetail(String siteId);

    void setEtOnLineSMSContentDrawableLeft(Drawable drawable);

    void toSelectReplyPerson();

    void showOnLineSMSBox();

    void onLineSMSSend(String replayId, String msgContentTitle, String msgContent, String mobileName, String transactId);

    void changeOnLineSMSReadStatus(String siteId);

    /**
     * The extension is passed separately from the URL, so the implementation does not have to
     * derive the file type from the URL itself.
     */
    void downloadAndOpenFile(String fileUrl, String extension);

    void getInternalInformationDetail(String id, int type);

    void showMsg(String msg);

    void setTitle(String title);

    void setTitleVisible(int visible);


}
