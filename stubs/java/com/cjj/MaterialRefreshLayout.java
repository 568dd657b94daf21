// Stand-in for MaterialRefreshLayout (com.cjj, not served): a frame around a list that asks its
// listener for the next page when the list is scrolled to its end and more may be loaded. The
// pull-down animation is not drawn.
package com.cjj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean loading;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSunStyle(boolean sunStyle) {
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Pull-down is not drawn here, so there is nothing to turn on or off. */
    public void setRefreshEnable(boolean refreshEnable) {
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Starts a refresh: the listener is asked for the first page. */
    public void autoRefresh() {
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        loading = false;
    }

    public void finishRefreshLoadMore() {
        loading = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (loadMore && !loading && listener != null && !recyclerView.canScrollVertically(1)) {
                        loading = true;
                        listener.onRefreshLoadMore(MaterialRefreshLayout.this);
                    }
                }
            });
        }
    }
}
