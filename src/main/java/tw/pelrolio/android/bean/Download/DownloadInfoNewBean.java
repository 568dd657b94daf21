package tw.pelrolio.android.bean.Download;

import b.a.b.b_2;
import b.a.h_2;

import org.xutils.http.RequestParams;

/**
 * @explain：下载任务
 */

public class DownloadInfoNewBean {

    public String taskName;
    public h_2<String> mObservable;
    public b_2 mDisposable;

    public RequestParams mObservables;

    public String state = DownloadState.Download;

    public DownloadInfoNewBean(String taskName, h_2<String> mObservable) {
        this.taskName = taskName;
        this.mObservable = mObservable;
        this.mDisposable = null;
    }

    public DownloadInfoNewBean(String taskName, RequestParams mObservables) {
        this.taskName = taskName;
        this.mObservables = mObservables;
        this.mDisposable = null;
    }


    public static class DownloadState {
        public final static String Download = "开始下载";
        public final static String Downloaded = "下载完成";
        public final static String Downloading = "下载中";
        public final static String DownloadFail = "点击重试";
    }

}
