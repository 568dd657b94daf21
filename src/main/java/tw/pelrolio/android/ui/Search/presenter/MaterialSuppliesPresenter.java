/*
 * Declares the calls for the material supplies search. Callers pick a warehouse, a supplies name
 * and a supplies number from keyword-driven lists, and each single choice can be shown. The chosen
 * values then drive searchMaterials, with loadMore and canLoadMore for further pages of
 * MaterialInfoBean results.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.MaterialInfoBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNameBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNumBean;
import tw.pelrolio.android.bean.Search.MaterialWareHouseBean;

/**
 * Description :
 * 物料供应 presenter
 */

public interface MaterialSuppliesPresenter {

    void setupViews();

    void loadMore();

    /**
     * Each of the three load methods takes keyword text and has a matching show list method for
     * its bean type.
     */
    void loadWareHouses(String keyword);

    void showMaterialInfos(List<MaterialInfoBean> dataList);

    void showWareHouse(MaterialWareHouseBean bean);

    void showWareHouses(List<MaterialWareHouseBean> dataList);

    void showSuppliesName(MaterialSuppliesNameBean bean);

    void showSuppliesNum(MaterialSuppliesNumBean bean);

    void showSuppliesNameList(List<MaterialSuppliesNameBean> dataList);

    void showSuppliesNumList(List<MaterialSuppliesNumBean> dataList);

    void searchMaterials();

    void pickSuppliesNum();

    /**
     * pickWareHouse and pickSuppliesName are part of the contract alongside isWareHouseSelected.
     */
    void pickWareHouse();

    void pickSuppliesName();

    void loadSuppliesNames(String keyword);

    void loadSuppliesNums(String keyword);

    /**
     * Reports whether a warehouse is currently chosen, as a yes-or-no answer for callers.
     */
    boolean isWareHouseSelected();

    boolean canLoadMore();
}
