/*
 * Upload presenter contract: init and exit, onUploaded with an UploadInfoBean, and saveErrorBean
 * taking six strings describing an error.
 */
package tw.pelrolio.android.ui.Main.Presenter;

import tw.pelrolio.android.bean.Upload.UploadInfoBean;

public interface UploadPresenter {
    void init();

    void exit();

    void saveErrorBean(String errorDataTitle, String errorDateInfo, String errorFileInfo, String errorMethodInfo, String errorServerUrl, String errorTaskInfo);

    void onUploaded(UploadInfoBean businessObject);
}
