/*
 * Declares what a list screen offers its presenter: action bar, edit box and recycler view setup,
 * plus database rows, title and empty-state visibility.
 */
package tw.pelrolio.android.ui.Utils.view;

import java.util.List;

import org.xutils.db.table.DbModel;

public interface DbListView {

    void initActionBar();

    void edCleanText(String string);

    void initEditOnclic();

    void initRecyclerView(int style);

    void setList(List<DbModel> result);

    void setShowImg(int vis);

    void setNoContentVisible(int vis);

    void setTitle(String title);
}
