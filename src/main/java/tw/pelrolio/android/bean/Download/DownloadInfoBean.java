/*
 * Tracks one download: a display name, the xUtils request to run, the Cancelable handle of a
 * running request and a state text taken from DownloadState.
 */
package tw.pelrolio.android.bean.Download;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * @explain：下载任务
 */

public class DownloadInfoBean {

    public String taskName;
    public RequestParams mRequestParams;
    /**
     * 下载返回
     */
    public Callback.Cancelable cancel;
    /**
     * New tasks start in the Download state.
     */
    public String state = DownloadState.Download;

    public DownloadInfoBean(String taskName, RequestParams mRequestParams) {
        this.taskName = taskName;
        this.mRequestParams = mRequestParams;
        // The handle stays null until a request is started, so check it before cancelling.
        this.cancel = null;
    }

    /**
     * The state values are the display texts themselves.
     */
    public static class DownloadState {
        public final static String Download = "开始下载";
        public final static String Downloaded = "下载完成";
        public final static String Downloading = "下载中";
        public final static String DownloadFail = "点击重试";
    }

}
