/*
 * Drives a paged material search filtered by warehouse, supplies name and supplies number. A
 * warehouse must be picked first; until then, name and number lookups and the search itself only
 * show a prompt, and picking a new warehouse drops the other two choices. searchMaterials sends
 * the choices and a page index to view.search. The view returns rows through showMaterialInfos,
 * which decides whether more pages exist. loadMore follows the same path with isLoadingMore set,
 * so the next page is appended instead of replacing the list.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.MaterialInfoBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNameBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNumBean;
import tw.pelrolio.android.bean.Search.MaterialWareHouseBean;
import tw.pelrolio.android.ui.Search.view.MaterialSearchView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * description：材料查詢Presenter层實現類
 */
public class MaterialSearchPresenterImpl implements MaterialSuppliesPresenter {

    private MaterialSearchView view;
    /**
     * The 1-based page sent with each search: reset to 1 for a fresh search, raised by one for
     * each loadMore.
     */
    private int pageIndex = 1;
    /**
     * Set by loadMore and cleared in showMaterialInfos when the page arrives; it chooses between
     * incrementing and resetting pageIndex, and between appending and replacing in the view.
     */
    private boolean isLoadingMore;
    private boolean hasMore;
    private MaterialWareHouseBean selectedWareHouse;
    private MaterialSuppliesNameBean selectedSuppliesName;
    private MaterialSuppliesNumBean selectedSuppliesNum;

    public MaterialSearchPresenterImpl(MaterialSearchView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {
        view.initActionBar();
        view.initRecyclerView();
        view.initMaterialRefresh();
    }

    @Override
    public void loadMore() {
        // Refreshing here means fetching the next page, so the flag is set before searchMaterials runs
        // the search.
        isLoadingMore = true;
        searchMaterials();
    }

    @Override
    public boolean canLoadMore() {
        // Paging is offered only while the last page was full and a warehouse is still selected.
        return hasMore && selectedWareHouse != null;
    }

    @Override
    public boolean isWareHouseSelected() {
        return selectedWareHouse != null;
    }

    @Override
    public void searchMaterials() {
        if (selectedWareHouse == null) {
            view.showMsg("请选择仓库");
        } else {
            if (isLoadingMore) {
                pageIndex++;
            } else {
                pageIndex = 1;
            }
            // A name or number that is not selected is sent as an empty string. Example: a fresh
            // search sends page 1, then two loadMore calls send pages 2 and 3.
            view.search(
                    selectedWareHouse.getValue(),
                    selectedSuppliesName == null ? "" : selectedSuppliesName.getValue(),
                    selectedSuppliesNum == null ? "" : selectedSuppliesNum.getValue(),
                    pageIndex);
        }
    }

    @Override
    public void pickWareHouse() {
        // All three labels are cleared before the picker opens, but the stored selections change
        // only when showWareHouse receives a pick.
        view.setTvWareHouseNameText("");
        view.setTvSuppliesNameText("");
        view.setTvSuppliesNumText("");
        view.toSelectWareHouseName();
        loadWareHouses("");
    }

    @Override
    public void pickSuppliesName() {
        if (selectedWareHouse == null) {
            view.showMsg("请先选择仓库");
        } else {
            view.setTvSuppliesNameText("");
            view.setTvSuppliesNumText("");
            view.toSelectSuppliesName();
            loadSuppliesNames("");
        }
    }

    @Override
    public void pickSuppliesNum() {
        if (selectedWareHouse == null) {
            view.showMsg("请先选择仓库");
        } else {
            // Both labels are cleared here as well, while the stored name selection is kept until
            // it is replaced.
            view.setTvSuppliesNameText("");
            view.setTvSuppliesNumText("");
            view.toSelectSuppliesNum();
            loadSuppliesNums("");
        }
    }

    @Override
    public void loadWareHouses(String keyword) {
        view.getWareHouseName(keyword);
    }

    @Override
    public void showWareHouse(MaterialWareHouseBean wareHouse) {
        // A null warehouse is ignored; a new one clears the stored name and number, which are
        // looked up under the warehouse key.
        if (wareHouse != null) {
            selectedWareHouse = wareHouse;
            selectedSuppliesName = null;
            selectedSuppliesNum = null;
            view.setTvWareHouseNameText(selectedWareHouse.getValue() + "(点击重选)");
        }
    }

    @Override
    public void showSuppliesName(MaterialSuppliesNameBean suppliesName) {
        if (suppliesName != null) {
            selectedSuppliesName = suppliesName;
            view.setTvSuppliesNameText(selectedSuppliesName.getValue() + "(点击重选)");
        }
    }

    @Override
    public void showWareHouses(List<MaterialWareHouseBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setWareHouseNameList(list);
    }

    @Override
    public void loadSuppliesNames(String keyword) {
        if (selectedWareHouse == null) {
            view.showMsg("请先选择仓库");
        } else {
            // Lookups are scoped by the warehouse key, while view.search is given the warehouse
            // value.
            view.getSuppliesName(selectedWareHouse.getKey(), keyword);
        }
    }

    @Override
    public void loadSuppliesNums(String keyword) {
        if (selectedWareHouse == null) {
            view.showMsg("请先选择仓库");
        } else {
            view.getSuppliesNum(selectedWareHouse.getKey(), keyword);
        }
    }

    @Override
    public void showSuppliesNum(MaterialSuppliesNumBean suppliesNum) {
        if (suppliesNum != null) {
            selectedSuppliesNum = suppliesNum;
            view.setTvSuppliesNumText(selectedSuppliesNum.getValue() + "(点击重选)");
        }
    }

    @Override
    public void showSuppliesNameList(List<MaterialSuppliesNameBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setSuppliesNameList(list);
    }

    @Override
    public void showSuppliesNumList(List<MaterialSuppliesNumBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setSuppliesNumList(list);
    }

    @Override
    public void showMaterialInfos(List<MaterialInfoBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // A page with fewer than 10 rows is treated as the last one. For example, 10 rows sets
        // hasMore and 7 rows clears it.
        if (CommonUtils.isListEmpty(list) || list.size() < 10) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        // The flag is cleared before appending, so the next plain search replaces the list again.
        if (isLoadingMore) {
            isLoadingMore = false;
            view.addMaterialInfoList(list);
        } else {
            view.setMaterialInfoList(list);
        }
    }

}
