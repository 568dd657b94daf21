/*
 * Fills the journal list of a SubordinateListView: init sets up the action bar and the list, then
 * asks the view to fetch data, and onLoadJournals parses the JSON reply into JournalBean items.
 */
package tw.pelrolio.android.ui.DailyWork.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.DailyWork.JournalBean;
import tw.pelrolio.android.ui.DailyWork.presenter.JournalPresenter;
import tw.pelrolio.android.ui.DailyWork.view.SubordinateListView;

public class JournalPresenterImpl implements JournalPresenter {

    private SubordinateListView view;

    public JournalPresenterImpl(SubordinateListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initRecycleView();
        loadSubordinates();
    }

    private void loadSubordinates() {
        view.getSubordinateList();
    }

    @Override
    public void onLoadJournals(String data) {
        // Gson gives null for null or empty input, and that becomes an empty list, so setList
        // never receives null; malformed JSON throws.
        List<JournalBean> items = new Gson().fromJson(data, new TypeToken<List<JournalBean>>() {
        }.getType());
        if (items == null) {
            items = new ArrayList<>();
        }
        view.setList(items);
    }
}
