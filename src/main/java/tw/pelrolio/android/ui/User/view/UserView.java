/*
 * Callbacks the user presenter uses to drive the screen: messages, navigation to login, version
 * and update display, push status, cache size and opening a file.
 */
package tw.pelrolio.android.ui.User.view;

import java.io.File;

import tw.pelrolio.android.bean.Other.UpdateInfo;

public interface UserView {

    void initActionBar();

    void modifyPassword(String oldPassword, String newPassword);

    void showMsg(String msg);

    void toLogin();

    void setNewVersion(String newVersion);

    void initUpdateBtn(int newVersion);

    void update(UpdateInfo info);

    void initVersionInfo();

    void initJPush();

    void showJPushAliasAndTags();

    void initResourceSize();

    void openFile(File file);

    void initVersionTitle();

}
