/*
 * Draws a drawable as grid dividers in a RecyclerView and reserves space for them. getItemOffsets
 * gets the span count from getSpanCount2 and each item's place from isBottomEdge and isRightEdge,
 * then leaves out the right or bottom gap at the grid's edges. onDraw paints a strip below and a
 * strip to the right of every visible child, sized by the drawable's intrinsic size. Layout
 * managers other than GridLayoutManager and StaggeredGridLayoutManager get both gaps on every
 * item.
 */
package com.taltarix.android.base.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Grid 分割线,使用自定义资源绘制
 * Use: recyclerView.addItemDecoration(new GridDividerDecoration(context, dividerResId));
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] attrs = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    public GridDividerDecoration(Context context, int divierResId) {
        // The drawable's intrinsic width and height set both the thickness of the drawn strips and
        // the reserved offsets.
        divider = ContextCompat.getDrawable(context, divierResId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Strips are drawn for every visible child, edge items included; only getItemOffsets
        // varies by position.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    /**
     * 获取列数
     */
    private int getSpanCount2(RecyclerView parent) {
        // -1 is returned for any other layout manager. The edge checks then take no branch, so no
        // modulo by it happens.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Draws the horizontal strip under each child. The strip is widened by the divider width on
     * the right so it also fills the corner where it meets the vertical strip.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draws the vertical strip right of each child, spanning the child's height plus its top and
     * bottom margins.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * For GridLayoutManager and vertical staggered grids, the last column is every spanCount-th
     * position: with 3 spans, positions 2, 5 and 8. Horizontal staggered grids use a tail formula
     * instead; with 10 items and 3 spans it gives 10 - 10 % 3 = 9, so only position 9.
     */
    private boolean isRightEdge(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                if (pos >= childCount - childCount % spanCount) {// 如果是最后一列，则不需要
                    // 绘制右边
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last row is positions at or beyond childCount minus the size of the last row. With 10
     * items and 3 spans that is position 9 only. For a GridLayoutManager with 9 items it is
     * positions 6 to 8.
     */
    private boolean isBottomEdge(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            if (pos >= childCount - ((childCount - 1) % spanCount + 1)) // 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount) {
                    // 如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {
                // StaggeredGridLayoutManager 且横向滚动
                if ((pos + 1) % spanCount == 0) {
                    // 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount = getSpanCount2(parent);
        // childCount here is the adapter's total item count, not the number of visible children
        // used in onDraw.
        int childCount = parent.getAdapter().getItemCount();

        // The bottom check runs first, so an item in both the last row and the last column keeps
        // its right gap. In a 3-span grid of 9 items, the bottom row is positions 6 to 8. Position
        // 8 gets only a right offset, position 5 only a bottom one, and position 4 both.
        if (isBottomEdge(parent, parent.getChildAdapterPosition(view), spanCount, childCount)) {// 如果是最后一行，则不需要绘制底部
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isRightEdge(parent, parent.getChildAdapterPosition(view), spanCount, childCount)) {// 如果是最后一列，则不需要绘制右边
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }
}
