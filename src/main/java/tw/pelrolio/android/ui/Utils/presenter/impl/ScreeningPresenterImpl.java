/*
 * Loads statistics rows for the screening screen and filters them by name prefix. init must run
 * first: it reads the type, date and state extras that refresh passes to the statistics DAO, and
 * it sets up the view. refresh keeps the last non-empty result in list, and filter searches that
 * list.
 */
package tw.pelrolio.android.ui.Utils.presenter.impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.table.DbModel;

import tw.pelrolio.android.dao.StatisticsDao;
import tw.pelrolio.android.dao.impl.StatisticsDaoImpl;
import tw.pelrolio.android.ui.Utils.ScreeningActivity;
import tw.pelrolio.android.ui.Utils.presenter.ScreeningPresenter;
import tw.pelrolio.android.ui.Utils.view.DbListView;
import tw.pelrolio.android.utils.CommonUtils;

public class ScreeningPresenterImpl implements ScreeningPresenter {
    private DbListView view;
    private StatisticsDao dataSource;
    private int type;
    private List<DbModel> list;
    private int date;
    private boolean state;

    public ScreeningPresenterImpl(DbListView view) {
        this.view = view;
        dataSource = StatisticsDaoImpl.getInstance();
    }

    @Override
    public void init(Intent intent) {
        type = intent.getIntExtra(ScreeningActivity.param, 0);
        date = intent.getIntExtra(ScreeningActivity.param_date,1);
        state = intent.getBooleanExtra(ScreeningActivity.param_state,false);
        view.initActionBar();
        view.initRecyclerView(type);
        view.initEditOnclic();
    }

    @Override
    public void refresh() {
        // Type 1 titles the list as points and any other type as machine rooms, each with the row
        // count. An empty result shows the no-content layout and leaves the previously stored list
        // in place.
        List<DbModel> statistics = dataSource.buildStatistics(type,date,state);
        if (type==1) {
            view.setTitle("点位列表("+statistics.size()+")");
        }else {
            view.setTitle("机房列表("+statistics.size()+")");
        }
        view.setNoContentVisible(CommonUtils.isListEmpty(statistics)?View.VISIBLE:View.GONE);
        if (!CommonUtils.isListEmpty(statistics)) {
            list = statistics;
            view.setList(statistics);
        }
    }

    @Override
    public void filter(String text) {
        if (!CommonUtils.isStringEmpty(text)) {
            List<DbModel> list1 = new ArrayList<>();
            // Matching is by prefix, since indexOf must return 0: "A1" keeps "A12" but not "BA1".
            // The column is PointName for type 1 and MacRoName otherwise.
            String conditon = type==1?"PointName":"MacRoName";
            // With no stored rows the shown list is left unchanged, but the clean icon is still
            // made visible.
            if (!CommonUtils.isListEmpty(list)) {
                for (DbModel model : list) {
                    if (model.getString(conditon).indexOf(text)==0) {
                        list1.add(model);
                    }
                }
                view.setList(list1);
            }
            view.setShowImg(View.VISIBLE);
        }else {
            // Empty text restores the whole stored list and hides the clean icon.
            view.setList(list);
            view.setShowImg(View.GONE);
        }
    }

    @Override
    public void clearText() {
        view.edCleanText("");
    }
}
