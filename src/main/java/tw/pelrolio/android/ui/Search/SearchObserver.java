package tw.pelrolio.android.ui.Search;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

/**
 * A request of the search screens: nothing to do at its start and end, and a failure shows its
 * message.
 */
abstract class SearchObserver<T> extends BaseObserver<T> {
    private final BaseActivity activity;

    SearchObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onFinish() {
    }

    @Override
    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        activity.showMsg(msg);
    }
}
