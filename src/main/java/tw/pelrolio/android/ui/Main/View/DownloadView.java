/*
 * Declares what a download screen must provide: list and toolbar setup, exit with an exit dialog,
 * toasts, an isDownloaded check before downloading, and setDownloadWork to receive the
 * DownloadNewBean entries.
 */
package tw.pelrolio.android.ui.Main.View;

import java.util.List;

import tw.pelrolio.android.bean.Download.DownloadNewBean;

public interface DownloadView {
    /**
     * 初始化RecyclerView
     */
    void initRecyclerView();

    /**
     * 初始化ActionBar
     */
    void initActionBar();

    void getLinerRoomList();

    /**
     *  退出Activity
     */
    void exit();

    /**
     *  初始化下载的工作
     */
    void initDownloadWork();

    /**
     * 判断是否可以下载
     * @return 判断的结果
     */
    boolean isDownloaded();

    /**
     *  显示Toast
     * @param msg 需要显示的内容
     */
    void showMsg(String msg);

    /**
     * 显示退出的Dialog
     */
    void showExitDialog();

    void setDownloadWork(List<DownloadNewBean> downloadBeanList);

}
