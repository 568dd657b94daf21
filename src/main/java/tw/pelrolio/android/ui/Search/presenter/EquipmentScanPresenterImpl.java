/*
 * Drives the equipment lookup screen: four tab buttons, a lookup key taken either from a QR scan
 * or from a picked equipment number, and the search result. The view reports back through
 * setScanResult or showEquipmentNum, which each set one key and clear the other. searchEquipment
 * then sends whichever key is set to view.search. The answer comes back in
 * showEquipmentSearchList, which passes the first bean and that same key to the view, so scanCode
 * is the state these calls share.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.EquipmentNumBean;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.Search.view.EquipmentTabView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * description：设备二维码Presenter层实现类
 */
public class EquipmentScanPresenterImpl implements EquipmentNumPresenter {

    private EquipmentTabView view;

    private UserDao dataSource;

    /**
     * scanCode and selectedEquipmentNum exclude each other. Setting either one through setScanResult or
     * showEquipmentNum clears the other.
     */
    private String scanCode;

    /**
     * Holds the number picked from the list; its id becomes the search key when no scan code is
     * set.
     */
    private EquipmentNumBean selectedEquipmentNum;

    public EquipmentScanPresenterImpl(EquipmentTabView view) {
        this.view = view;
        dataSource = UserDaoImpl.getInstance();
    }

    @Override
    public void setupViews() {
        view.initActionBar();
        view.initViewpager();
    }

    @Override
    public void setTabIndex(int tabIndex) {
        // Each case styles one tab as selected (white text, select drawable) and the other three
        // as unselected, with left and right drawables on the outer tabs and center drawables on
        // the inner ones. An index outside 0..3 changes no styling but is still passed to
        // switchView.
        switch (tabIndex) {
            case 0:
                view.setTvArchivesTextColor(R.color.text_white);
                view.setTvArchivesBackgrund(R.drawable.btn_equipment_left_select);
                view.setTvDeedsTextColor(R.color.text_color);
                view.setTvDeedsBackgrund(R.drawable.btn_equipment_center_unselect);
                view.setTvRecordTextColor(R.color.text_color);
                view.setTvRecordBackgrund(R.drawable.btn_equipment_center_unselect);
                view.setTvRepairRecordTextColor(R.color.text_color);
                view.setTvRepairRecordBackgrund(R.drawable.btn_equipment_right_unselect);
                break;
            case 1:
                view.setTvArchivesTextColor(R.color.text_color);
                view.setTvArchivesBackgrund(R.drawable.btn_equipment_left_unselect);
                view.setTvDeedsTextColor(R.color.text_white);
                view.setTvDeedsBackgrund(R.drawable.btn_equipment_center_select);
                view.setTvRecordTextColor(R.color.text_color);
                view.setTvRecordBackgrund(R.drawable.btn_equipment_center_unselect);
                view.setTvRepairRecordTextColor(R.color.text_color);
                view.setTvRepairRecordBackgrund(R.drawable.btn_equipment_right_unselect);
                break;
            case 2:
                view.setTvArchivesTextColor(R.color.text_color);
                view.setTvArchivesBackgrund(R.drawable.btn_equipment_left_unselect);
                view.setTvDeedsTextColor(R.color.text_color);
                view.setTvDeedsBackgrund(R.drawable.btn_equipment_center_unselect);
                view.setTvRecordTextColor(R.color.text_white);
                view.setTvRecordBackgrund(R.drawable.btn_equipment_center_select);
                view.setTvRepairRecordTextColor(R.color.text_color);
                view.setTvRepairRecordBackgrund(R.drawable.btn_equipment_right_unselect);
                break;
            case 3:
                view.setTvArchivesTextColor(R.color.text_color);
                view.setTvArchivesBackgrund(R.drawable.btn_equipment_left_unselect);
                view.setTvDeedsTextColor(R.color.text_color);
                view.setTvDeedsBackgrund(R.drawable.btn_equipment_center_unselect);
                view.setTvRecordTextColor(R.color.text_color);
                view.setTvRecordBackgrund(R.drawable.btn_equipment_center_unselect);
                view.setTvRepairRecordTextColor(R.color.text_white);
                view.setTvRepairRecordBackgrund(R.drawable.btn_equipment_right_select);
                break;
            default:
                break;
        }
        view.switchView(tabIndex);
    }

    @Override
    public void toScanView(int requestCode) {
        view.toScanView(requestCode);
    }

    @Override
    public void setScanResult(String code) {
        // An empty code is ignored, so the previous scan or selection stays.
        if (!CommonUtils.isStringEmpty(code)) {
            scanCode = code;
            view.setTvScanResultText(code);
            // Clearing the picked number keeps the two keys exclusive, so the next searchEquipment
            // uses this scan code.
            selectedEquipmentNum = null;
            view.setTvEquipmentNumText("");
        }
    }

    @Override
    public void pickEquipmentNum() {
        // The picker is opened first, then filled by a request with an empty keyword, which
        // loadEquipmentNums replaces with its default.
        view.toSelectEquipmentNum();
        loadEquipmentNums("");
    }

    @Override
    public void loadEquipmentNums(String keyword) {
        // A keyword that CommonUtils.isStringEmpty treats as empty is replaced by "1", so the view
        // is never asked with an empty keyword.
        if (CommonUtils.isStringEmpty(keyword)) {
            keyword = "1";
        }
        view.getEquipmentNum(keyword);
    }

    @Override
    public void showEquipmentNums(List<EquipmentNumBean> list) {
        // Null is turned into an empty list so the view always gets a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setEquipmentNumList(list);
    }

    @Override
    public void showEquipmentNum(EquipmentNumBean equipmentNum) {
        // A null pick is ignored; otherwise the scan code is blanked in state and view so the
        // picked number is used in searchEquipment.
        if (equipmentNum != null) {
            scanCode = "";
            view.setTvScanResultText(scanCode);
            selectedEquipmentNum = equipmentNum;
            view.setTvEquipmentNumText(selectedEquipmentNum.getValue());
        }
    }

    @Override
    public void searchEquipment() {
        // With neither key set, the view shows a prompt and no search starts.
        if (CommonUtils.isStringEmpty(scanCode) && selectedEquipmentNum == null) {
            view.showMsg("请扫描设备二维码或者选择设备编号");
        } else {
            // When only a number was picked, its id is copied into scanCode and stays there as the
            // key later reported with the result. For example, picking id "A7" without scanning
            // searches "A7" and passes "A7" to setEquipmentSearchBean.
            if (CommonUtils.isStringEmpty(scanCode)) {
                scanCode = selectedEquipmentNum.getId();
            }
            view.search(scanCode);
        }
    }

    @Override
    public void showEquipmentSearchList(List<EquipmentSearchBean> list) {
        // Only the first bean is used; a null or empty list gives a null bean, which the view
        // still receives with the key.
        EquipmentSearchBean bean = null;
        if (!CommonUtils.isListEmpty(list)) {
            bean = list.get(0);
        }
        view.setEquipmentSearchBean(bean, scanCode);
    }

}
