/*
 * Hands the event list of an equipment search result to the view and clears the view's list on
 * setup; a result whose event list is null is shown as an empty list.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
import tw.pelrolio.android.ui.Search.view.EquipmentSearchView;

public class EquipmentEventPresenterImpl implements EquipmentSearchResultPresenter {

    private EquipmentSearchView view;



    public EquipmentEventPresenterImpl(EquipmentSearchView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.clearList();
    }

    @Override
    public void showEquipmentSearchResult(EquipmentSearchBean result) {
        List<EquipmentSearchBean.EquipmentSearchEventBean> list = result.getEventList();
        // The view gets an empty list in place of null, so it need not check for null.
        if(list==null){
            list = new ArrayList<>();
        }
        view.setEquipmentSearchEventList(list);
    }
}
