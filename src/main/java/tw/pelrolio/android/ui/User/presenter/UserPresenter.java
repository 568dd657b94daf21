/*
 * Declares what the user screen's presenter offers: password change and logout, update and version
 * display, cache and data clearing, push connection state and opening the upload log.
 */
package tw.pelrolio.android.ui.User.presenter;

import java.io.File;
import java.util.List;

import tw.pelrolio.android.bean.Other.UpdateInfo;

public interface UserPresenter {

    void init();

    long getCacheSize(File dir);

    void handleUpdateInfo(List<UpdateInfo> updateInfos);

    void clearData();

    void modifyPassword(String oldPwd, String newPwd, String check);

    void handleJPushState(boolean isConnected);

    void logout();

    void checkUpdate();

    void clearCache(File dir);

    void refreshVersion();

    void openUploadLog();
}
