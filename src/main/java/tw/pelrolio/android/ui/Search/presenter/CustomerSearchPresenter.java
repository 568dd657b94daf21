/*
 * Declares the calls for customer search. Callers choose a tab and classify type, filter by four
 * checkable categories plus key text, load further pages and place a phone call. Results come back
 * either as single chosen items or as lists for room signs, customer info, telephones and plates.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CustInfoBean;
import tw.pelrolio.android.bean.Search.CustomerSearchBean;
import tw.pelrolio.android.bean.Search.PlateBean;
import tw.pelrolio.android.bean.Search.TelephoneBean;

/**
 * Description :
 * 客户搜索 presenter
 */

public interface CustomerSearchPresenter {

    void setupViews();

    boolean canLoadMore();

    void setTabIndex(int i);

    void callPhone(String mobileTel);

    /**
     * Takes the whole result list, while showCustomerDetail takes one CustomerSearchBean from such
     * a list.
     */
    void showCustomerSearchResults(List<CustomerSearchBean> resultList);

    void setClassifyType(int type);

    /**
     * applyFilter and loadMore take the same four flags and key text, in the same
     * order. Keep the two signatures in step so callers can pass identical arguments.
     */
    void applyFilter(boolean custChecked, boolean roomSignChecked, boolean telephoneChecked, boolean plateChecked, String key);

    void showRoomSign(RoomSignBean bean);

    void showCustInfo(CustInfoBean bean);

    void showCustomerDetail(CustomerSearchBean bean);

    void showPlate(PlateBean bean);

    void showTelephone(TelephoneBean bean);

    void loadMore(boolean custChecked, boolean roomSignChecked, boolean telephoneChecked, boolean plateChecked, String key);

    void openClassifyPicker();

    /**
     * The count arrives as a String, so any formatting happens before this call.
     */
    void showResultCount(String count);

    void showRoomSignList(List<RoomSignBean> resultList);

    /**
     * Takes keyword text; openClassifyPicker and setClassifyType cover the picker and the chosen
     * type.
     */
    void loadClassifyOptions(String keyword);

    void showCustInfoList(List<CustInfoBean> resultList);

    void showTelephoneList(List<TelephoneBean> resultList);

    void showPlateList(List<PlateBean> resultList);

}
