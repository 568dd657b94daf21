/*
 * Drives a customer search screen with two modes. In classify search, check boxes for customer,
 * room sign, telephone and plate are sent as flags; in exact search, one picked item of the chosen
 * classify type is the key. applyFilter is the entry point for both modes; loadMore calls it with
 * isLoadingMore set, and showCustomerSearchResults then appends the page and clears the flag.
 * setClassifyType, openClassifyPicker and the show* setters build the exact-search selection,
 * while setTabIndex switches modes. callPhone checks a contact number before the view offers a
 * call.
 */
package tw.pelrolio.android.ui.Search.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.CustInfoBean;
import tw.pelrolio.android.bean.Search.CustomerSearchBean;
import tw.pelrolio.android.bean.Search.PlateBean;
import tw.pelrolio.android.bean.Search.TelephoneBean;
import tw.pelrolio.android.ui.Search.view.customer.SearchView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 查詢的業務邏輯實作類別
 *
 */
public class SearchPresenterImpl implements CustomerSearchPresenter {

    private SearchView view;

    /**
     * The four selections are filled by the show* setters and cleared together by setClassifyType.
     */
    private CustInfoBean selectedCust;

    private RoomSignBean selectedRoomSign;

    private TelephoneBean selectedTelephone;

    private PlateBean selectedPlate;

    /**
     * Set from the size of each result page in showCustomerSearchResults.
     */
    private boolean hasMore;

    /**
     * Set by loadMore and cleared when a page arrives or when applyFilter rejects the request, so
     * a rejected load-more does not leave the next search in append mode.
     */
    private boolean isLoadingMore;

    /**
     * Copies of the check box states from the last applyFilter call.
     */
    private boolean custChecked, roomSignChecked, telephoneChecked, plateChecked;

    private int selectedCount = 0;
    /**
     * Set only by setClassifyType. 0 customer, 1 room sign, 2 telephone, 3 plate. Picks the branch in
     * loadClassifyOptions, openClassifyPicker and the exact search.
     */
    private int classifyType = 0;//精确查询时所选的分类
    private int searchMode = 0; //查询的模式 0分类查询 1精确查询
    /**
     * Page sent with classify searches; it is 0 until the first applyFilter sets it to 1.
     */
    private int pageIndex;


    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    @Override
    public void setupViews() {

        view.initActionBar();
        view.initCursorPos();
        view.initRecyclerView();
        view.initMaterialRefresh();
        view.initAdapter();
        view.initEdContent();
    }

    @Override
    public boolean canLoadMore() {
        // Shows a prompt as a side effect when paging has ended, so callers get the answer and the
        // message together.
        if (!hasMore) {
            view.showMsg("没有更多内容了");
        }
        return hasMore;
    }

    @Override
    public void loadMore(boolean custChecked, boolean roomSignChecked, boolean
            telephoneChecked, boolean plateChecked, String key) {

        isLoadingMore = true;
        applyFilter(custChecked, roomSignChecked, telephoneChecked, plateChecked, key);
    }

    @Override
    public void loadClassifyOptions(String keyword) {
        // An empty keyword sends no request. The first argument depends on classifyType, running
        // from 1 for type 0 to 4 for type 3.
        if (!CommonUtils.isStringEmpty(keyword)) {
            switch (classifyType) {
                case 0:
                    view.getSelectCustList(1, keyword);
                    break;
                case 1:
                    view.getSelectRoomSign(2, keyword);
                    break;
                case 2:
                    view.getSelectTelephone(3, keyword);
                    break;
                case 3:
                    view.getSelectPlate(4, keyword);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showResultCount(String count) {
        // For example, a count of "12" is shown as the result label followed by "(12)".
        view.setResuleText("查询结果(" + count + ")");
    }

    @Override
    public void openClassifyPicker() {
        switch (classifyType) {
            case 0:
                view.toSelectCust();
                break;
            case 1:
                view.toSelectRoomSign();
                break;
            case 2:
                view.toSelectTelephone();
                break;
            case 3:
                view.toSelectPlate();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPlateList(List<PlateBean> list) {
        view.setPlate(list);
    }

    @Override
    public void showCustInfoList(List<CustInfoBean> list) {
        view.setCustList(list);
    }

    @Override
    public void showRoomSignList(List<RoomSignBean> list) {
        view.setRoosmign(list);
    }

    @Override
    public void showTelephoneList(List<TelephoneBean> list) {
        view.setTelephone(list);
    }

    @Override
    public void showCustInfo(CustInfoBean cust) {
        // Each show* setter ignores null, stores the pick and shows one of its fields as content
        // text; picks of other types stay stored until setClassifyType clears them.
        if (cust != null) {
            selectedCust = cust;
            view.setTvContentText(selectedCust.getCustName());
        }
    }

    @Override
    public void showRoomSign(RoomSignBean roomSign) {
        if (roomSign != null) {
            selectedRoomSign = roomSign;
            view.setTvContentText(selectedRoomSign.getRoomSign());
        }
    }

    @Override
    public void showTelephone(TelephoneBean telephone) {
        if (telephone != null) {
            selectedTelephone = telephone;
            view.setTvContentText(selectedTelephone.getMobilePhone());
        }
    }

    @Override
    public void showPlate(PlateBean plate) {
        if (plate != null) {
            selectedPlate = plate;
            view.setTvContentText(selectedPlate.getParkName());
        }
    }

    @Override
    public void showCustomerDetail(CustomerSearchBean customer) {
        if (customer != null) {
            view.toCustomerDetail(customer);
        }
    }

    @Override
    public void callPhone(String mobileTel) {
        // The number must be non-empty, exactly 11 characters long and parse as a long. For
        // example, "12345678901" passes, "1234567890a" fails the parse and a 10-character number
        // fails the length check.
        if (CommonUtils.isStringEmpty(mobileTel)) {
            view.showMsg("未填写联系电话");
        } else if (mobileTel.length() != 11) {
            view.showMsg("联系电话有误(不是有效11位移动电话号码)");
        } else {
            try {
                // The parsed value is discarded; the call only serves as the numeric check.
                Long.parseLong(mobileTel);
            }catch (NumberFormatException e){
                view.showMsg("联系电话有误(不是有效11位移动电话号码)");
                return;
            }
            view.showCallDialog(mobileTel);
        }
    }

    @Override
    public void applyFilter(boolean custChecked, boolean roomSignChecked, boolean telephoneChecked,
                            boolean plateChecked, String key) {
        // The check states are stored before any validation, so they are kept even when the
        // request is rejected.
        this.custChecked = custChecked;
        this.roomSignChecked = roomSignChecked;
        this.telephoneChecked = telephoneChecked;
        this.plateChecked = plateChecked;
        //默认为分类查询0 或者 精确查询1
        if (searchMode == 0) {
            //分类查询
            if (custChecked || roomSignChecked || telephoneChecked || plateChecked) {
                // The page goes up by one for load-more and back to 1 otherwise, in both modes.
                if (isLoadingMore) {
                    pageIndex++;
                } else {
                    pageIndex = 1;
                }
                view.search(custChecked, roomSignChecked, telephoneChecked, plateChecked, pageIndex);
            } else {
                view.showMsg("请至少选择一种分类");
                isLoadingMore = false;
            }
        } else {
            // Exact mode needs at least one stored pick of any type; otherwise it prompts, clears
            // load-more and calls custfinish on the view.
            if (selectedCust == null && selectedRoomSign == null && selectedTelephone == null && selectedPlate == null) {
                view.showMsg("请选择查询内容");
                isLoadingMore = false;
                view.custfinish();
            } else {
                if (isLoadingMore) {
                    pageIndex++;
                } else {
                    pageIndex = 1;
                }
                // The label is reset before the key check, so it changes even when the empty-key
                // prompt follows.
                view.setResuleText("查询结果");
                //精确查询
                if (CommonUtils.isStringEmpty(key)) {
                    view.showMsg("请输入查询条件");
                    isLoadingMore = false;
                    //0客户1房屋标志2电话3车位;
                } else {
                    // Uses the selection that matches classifyType. setClassifyType clears all four
                    // when the type changes, so this relies on a pick being made afterwards.
                    switch (classifyType) {
                        case 0:
                            view.exactSearch(1, selectedCust.getCustID());
                            break;
                        case 1:
                            view.exactSearch(2, selectedRoomSign.getRoomSign());
                            break;
                        case 2:
                            view.exactSearch(3, selectedTelephone.getMobilePhone());
                            break;
                        case 3:
                            view.exactSearch(4, selectedPlate.getHandID());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void setClassifyType(int type) {
        //清除数据
        selectedRoomSign = null;
        selectedTelephone = null;
        selectedPlate = null;
        selectedCust = null;
        classifyType = type;
        view.setTvClean();
    }

    @Override
    public void showCustomerSearchResults(List<CustomerSearchBean> customers) {
        if (customers == null) {
            customers = new ArrayList<>();
        }
        // A page with fewer than 5 customers ends paging. For example, 5 rows keeps hasMore true
        // and 4 rows sets it false.
        if (CommonUtils.isListEmpty(customers) || customers.size() < 5) {
            hasMore = false;
        } else {
            hasMore = true;
        }

        // Load-more appends the page and resets the flag; any other search replaces the list.
        if (isLoadingMore) {
            isLoadingMore = false;
            view.addCustomerList(customers);

        } else {
            view.setCustomerList(customers);

        }
    }

    @Override
    public void setTabIndex(int tabIndex) {
        // Selecting the current mode again does nothing, so the view is not switched twice. Mode 0
        // shows the classify panel and mode 1 the exact panel; other values only update searchMode
        // and call switchView.
        if (this.searchMode != tabIndex) {
            this.searchMode = tabIndex;
            switch (tabIndex) {
                case 0:
                    view.setTvSearchClassifyTextColor(R.color.pager_title_color);
                    view.setTvSearchExactTextColor(R.color.text_color);
                    view.setLlSearchClassifyVisible(View.VISIBLE);
                    view.setLlSearchExactVisible(View.GONE);
                    break;
                case 1:
                    view.setTvSearchClassifyTextColor(R.color.text_color);
                    view.setTvSearchExactTextColor(R.color.pager_title_color);
                    view.setLlSearchClassifyVisible(View.GONE);
                    view.setLlSearchExactVisible(View.VISIBLE);
                    break;
                default:
                    break;
            }
            view.switchView(tabIndex);
        }
    }
}
