/*
 * Mirrors DownloadView for uploads: the same list, toolbar, exit, toast and exit-dialog hooks,
 * with isUploaded as the check before uploading and setUploadList receiving the UploadBean
 * entries.
 */
package tw.pelrolio.android.ui.Main.View;

import java.util.List;

import tw.pelrolio.android.bean.Upload.UploadBean;

public interface UploadView {
    /**
     * 初始化RecyclerView
     */
    void initRecyclerView();

    /**
     * 初始化ActionBar
     */
    void initActionBar();

    /**
     *  退出Activity
     */
    void exit();


    /**
     * 判断是否可以上传
     * @return 判断的结果
     */
    boolean isUploaded();

    /**
     * 显示Toast
     * @param msg 需要显示的内容
     */
    void showMsg(String msg);

    /**
     * 显示退出的Dialog
     */
    void showExitDialog();


    void setUploadList(List<UploadBean> uploadList);
}
