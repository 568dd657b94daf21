/*
 * Holds a keyword and pushes it, plus a list of main equipment records, to the view. search only
 * stores the keyword, and nothing reaches the view until refreshData runs. An empty keyword leaves
 * the view's text as it was.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentMainBean;
import tw.pelrolio.android.ui.Search.presenter.EquipmentMainPresenter;
import tw.pelrolio.android.ui.Search.view.EquipmentMainView;
import tw.pelrolio.android.utils.CommonUtils;

public class EquipmentMainPresenterImpl implements EquipmentMainPresenter {

    private EquipmentMainView view;

    /**
     * Starts empty, so refreshData before any search call changes nothing on the view.
     */
    private String keyword = "";

    public EquipmentMainPresenterImpl(EquipmentMainView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.clearList();
    }

    @Override
    public void search(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void refreshData() {
        if (!CommonUtils.isStringEmpty(keyword)) {
            view.setTvEquipmentMainText(keyword);
        }
    }

    @Override
    public void showEquipmentMains(List<EquipmentMainBean> list) {
        // A null list is replaced by an empty one before it reaches the view.
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setEquipmentMainList(list);
    }

}
