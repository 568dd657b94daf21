/*
 * Lists the calls a material search screen takes: setup, three condition texts, and replacing or
 * appending MaterialInfoBean results. It also has a get/set list/toSelect trio each for warehouse
 * name, supplies name and supplies number, plus a message and a paged search.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.MaterialInfoBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNameBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNumBean;
import tw.pelrolio.android.bean.Search.MaterialWareHouseBean;

public interface MaterialSearchView {

    void initActionBar();

    void initRecyclerView();

    void initMaterialRefresh();

    void setTvWareHouseNameText(String name);

    void setTvSuppliesNameText(String name);

    void setTvSuppliesNumText(String number);

    void setMaterialInfoList(List<MaterialInfoBean> materialInfoBeens);

    void addMaterialInfoList(List<MaterialInfoBean> materialInfoBeens);

    void getWareHouseName(String name);

    void setWareHouseNameList(List<MaterialWareHouseBean> wareHouseBeens);

    /**
     * Both supplies lookups take houser first and name second, and search keeps that same order
     * before num and pageIndex.
     */
    void getSuppliesName(String houser, String name);

    void setSuppliesNameList(List<MaterialSuppliesNameBean> nameBeens);

    void getSuppliesNum(String houser, String name);

    void setSuppliesNumList(List<MaterialSuppliesNumBean> numBeens);

    void toSelectWareHouseName();

    void toSelectSuppliesName();

    void toSelectSuppliesNum();

    void showMsg(String msg);

    void search(String houser, String name, String num, int pageIndex);
}
