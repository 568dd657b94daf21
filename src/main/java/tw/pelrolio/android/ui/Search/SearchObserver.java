package tw.pelrolio.android.ui.Search;

import com.cjj.MaterialRefreshLayout;
import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

/**
 * A request of the search screens: a failure shows its message. A search shows the progress while
 * it runs, and at its end stops the list's refresh when it has one.
 */
abstract class SearchObserver<T> extends BaseObserver<T> {
    private final BaseActivity activity;
    private final boolean progress;
    private final MaterialRefreshLayout refresh;

    /** A request with nothing to show at its start and end. */
    SearchObserver(BaseActivity activity) {
        this(activity, false, null);
    }

    SearchObserver(BaseActivity activity, boolean progress, MaterialRefreshLayout refresh) {
        this.activity = activity;
        this.progress = progress;
        this.refresh = refresh;
    }

    @Override
    protected void onStart() {
        if (progress) {
            activity.setProgressVisible(true);
        }
    }

    @Override
    protected void onFinish() {
        if (progress) {
            activity.setProgressVisible(false);
        }
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishRefreshLoadMore();
        }
    }

    @Override
    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        activity.showMsg(msg);
    }
}
