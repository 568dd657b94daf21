/*
 * Tracks one download task that runs either as an RxJava Observable of strings or as an xUtils
 * request. Each constructor fills only one of the two and leaves the other null, so callers must
 * check which one is set. mDisposable starts null until a subscription is stored.
 */
package tw.pelrolio.android.bean.Download;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import org.xutils.http.RequestParams;

/**
 * @explain：下载任务
 */

public class DownloadInfoNewBean {

    public String taskName;
    public Observable<String> mObservable;
    public Disposable mDisposable;

    public RequestParams mObservables;

    public String state = DownloadState.Download;

    public DownloadInfoNewBean(String taskName, Observable<String> mObservable) {
        this.taskName = taskName;
        this.mObservable = mObservable;
        this.mDisposable = null;
    }

    public DownloadInfoNewBean(String taskName, RequestParams mObservables) {
        this.taskName = taskName;
        this.mObservables = mObservables;
        this.mDisposable = null;
    }


    /**
     * Same texts as DownloadInfoBean.DownloadState, kept in a separate class.
     */
    public static class DownloadState {
        public final static String Download = "开始下载";
        public final static String Downloaded = "下载完成";
        public final static String Downloading = "下载中";
        public final static String DownloadFail = "点击重试";
    }

}
