package tw.pelrolio.android.ui.Main.Presenter;

import tw.pelrolio.android.bean.Upload.UploadInfoBean;

/**
 * Upload presenter; onUploaded receives each item the adapter finishes.
 */
public interface UploadPresenter {
    void init();

    void exit();

    void saveErrorBean(String param1, String param2, String param3, String param4, String param5, String param6);

    void onUploaded(UploadInfoBean businessObject);
}
