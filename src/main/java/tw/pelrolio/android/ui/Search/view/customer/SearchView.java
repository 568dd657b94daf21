package tw.pelrolio.android.ui.Search.view.customer;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CustInfoBean;
import tw.pelrolio.android.bean.Search.CustomerSearchBean;
import tw.pelrolio.android.bean.Search.PlateBean;
import tw.pelrolio.android.bean.Search.TelephoneBean;

/**
 * 客户查询: a classified search (customer, room, phone or plate, by keyword, 5 a page) and an exact
 * search of one picked customer, room, phone or plate (type codes 1 to 4).
 */
public interface SearchView {

    void initActionBar();

    void initCursorPos();

    void initRecyclerView();

    void initMaterialRefresh();

    void initAdapter();

    void initEdContent();

    void showMsg(String msg);

    void setResuleText(String text);

    void switchView(int tabIndex);

    void setTvSearchClassifyTextColor(int color);

    void setTvSearchExactTextColor(int color);

    void setLlSearchClassifyVisible(int visibility);

    void setLlSearchExactVisible(int visibility);

    /** The keyword search of the checked classes, one page. */
    void search(boolean cust, boolean roomSign, boolean telephone, boolean plate, int pageIndex);

    /** The search of one picked item of the given type. */
    void exactSearch(int type, String value);

    void custfinish();

    void setCustomerList(List<CustomerSearchBean> customers);

    void addCustomerList(List<CustomerSearchBean> customers);

    void toCustomerDetail(CustomerSearchBean customer);

    void showCallDialog(String phone);

    void setTvClean();

    void setTvContentText(String text);

    void toSelectCust();

    void toSelectRoomSign();

    void toSelectTelephone();

    void toSelectPlate();

    void getSelectCustList(int type, String text);

    void getSelectRoomSign(int type, String text);

    void getSelectTelephone(int type, String text);

    void getSelectPlate(int type, String text);

    void setCustList(List<CustInfoBean> list);

    void setRoosmign(List<RoomSignBean> list);

    void setTelephone(List<TelephoneBean> list);

    void setPlate(List<PlateBean> list);
}
