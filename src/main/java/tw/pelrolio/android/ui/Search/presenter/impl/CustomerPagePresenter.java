package tw.pelrolio.android.ui.Search.presenter.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer page's list presenter: each search loads the next page of 10; a full page means more
 * may follow.
 */
abstract class CustomerPagePresenter<T> {
    private int page;
    private boolean hasMore = true;

    public boolean canLoadMore() {
        return hasMore;
    }

    public void search(String custId) {
        load(custId, ++page);
    }

    protected abstract void load(String custId, int page);

    /** The page as the view shows it: none for a failed load, which ends the paging. */
    protected List<T> page(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        hasMore = list.size() >= 10;
        return list;
    }
}
