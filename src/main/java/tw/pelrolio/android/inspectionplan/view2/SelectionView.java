/*
 * Declares a selection grid screen: a title and subtitle, column and item counts, FileGroup items
 * that can be set, refreshed or cleared, a selected index and footer text.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;
import com.taltarix.android.base.model.FileGroup;

import java.util.List;

/**
 * 页面实现接口
 */

public interface SelectionView extends ActivityContract {
    void showTitle(String title);

    void setSubtitle(String subtitle);

    void setColumnCount(int columnCount);

    void setItemCount(int itemCount);

    void setItems(List<FileGroup> items);

    void refreshItems();

    void clearItems();

    void setSelectedIndex(int index);

    void setFooterText(String text);
}
