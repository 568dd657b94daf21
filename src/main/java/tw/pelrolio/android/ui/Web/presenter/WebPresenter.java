/*
 * Declares what the web detail screen asks of its presenter: reading the launch intent, user
 * lookups, finding and opening attachments, the title, and replying to, forwarding or rendering
 * messages and news.
 */
package tw.pelrolio.android.ui.Web.presenter;

import android.content.Intent;

import tw.pelrolio.android.bean.OnLineSMS.OnLineSMSDepUserBean;

public interface WebPresenter {

    void handleIntent(Intent intent);

    void logUrl(String url);

    String getUserCode();

    int getCommID();

    String getEmptyPlaceholder();

    void reloadPage();

    boolean isDownloadableFile(String url);

    void openAttachment(String url);

    void setTitle(String title);

    void sendReply(String content);

    void selectReplyPerson();

    void setReplyUser(OnLineSMSDepUserBean replyUser);

    void loadSmsTemplate(String content);

    void onForwardDone();

    void loadNewsDetail(String content);

}
