/*
 * Holds a keyword and pushes it, plus a list of repair records, to the view. The keyword is set by
 * search but only shown when refreshData is called afterwards. An empty keyword is skipped, so the
 * previous text stays.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentRepairBean;
import tw.pelrolio.android.ui.Search.presenter.EquipmentRepairPresenter;
import tw.pelrolio.android.ui.Search.view.EquipmentRepairView;
import tw.pelrolio.android.utils.CommonUtils;

public class EquipmentRepairPresenterImpl implements EquipmentRepairPresenter {

    private EquipmentRepairView view;

    /**
     * Empty until search is called, so an early refreshData updates nothing.
     */
    private String keyword = "";

    public EquipmentRepairPresenterImpl(EquipmentRepairView view) {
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
            view.setTvEquipmentRepairText(keyword);
        }
    }

    @Override
    public void showEquipmentRepairs(List<EquipmentRepairBean> list) {
        // A null list becomes an empty one before it is handed to the view.
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setEquipmentRepairList(list);
    }

}
