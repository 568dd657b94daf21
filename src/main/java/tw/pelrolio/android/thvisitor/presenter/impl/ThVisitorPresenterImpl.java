/*
 * Holds the visitor screen's logic and drives a VisitorView: it rejects empty scan results, fills
 * the detail fields with fallback text, and decides whether confirmation is offered or a warning
 * dialog is shown. The last VisitorInfo shown is kept so that confirmVisitor can send its id. init
 * hides the details by showing null.
 */
package tw.pelrolio.android.thvisitor.presenter.impl;

import android.view.View;

import tw.pelrolio.android.thvisitor.model.VisitorInfo;
import tw.pelrolio.android.thvisitor.presenter.ThVisitorPresenter;
import tw.pelrolio.android.thvisitor.view.VisitorView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class ThVisitorPresenterImpl implements ThVisitorPresenter {
    private VisitorView view;
    private VisitorInfo visitorInfo;

    public ThVisitorPresenterImpl(VisitorView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initActionBar();
        view.initListener();
        // Passing null hides the details and clears the stored visitor, so confirm does nothing
        // until a scan succeeds.
        showVisitorInfo(null);
    }

    @Override
    public void startScan(int requestCode) {
        view.openScan(requestCode);
    }

    @Override
    public void onScanResult(String result) {
        // Empty scan text shows an error message instead of sending a request.
        if (CommonUtils.isStringEmpty(result)) {
            view.showMsg("扫描的结果有误");
        }else {
            view.getVisitorInfo(result);
        }
    }

    @Override
    public void showVisitorInfo(VisitorInfo visitorInfo) {
        // Stored before branching, so confirmVisitor always uses the most recent result, including
        // null.
        this.visitorInfo = visitorInfo;
        if (visitorInfo == null) {
            view.setSlContainerVisible(View.GONE);
        }else {
            view.setSlContainerVisible(View.VISIBLE);
            view.setTvCustNameText(CommonUtils.isStringEmpty(visitorInfo.getCustName()) ? "无" : visitorInfo.getCustName());
            view.setTvRoomSignText(CommonUtils.isStringEmpty(visitorInfo.getRoomSign()) ? "无" : visitorInfo.getRoomSign());
            view.setTvPhoneText(CommonUtils.isStringEmpty(visitorInfo.getPhone()) ? "无" : visitorInfo.getPhone());
            view.setTvVisitorNameText(CommonUtils.isStringEmpty(visitorInfo.getVisitorName()) ? "无" : visitorInfo.getVisitorName());
            // Only a sex value of 1 shows male; every other value shows female.
            view.setTvVisitorSexText(visitorInfo.getVisitorSex() == 1 ? "男" : "女");
            view.setTvScanDateText(CommonUtils.isStringEmpty(visitorInfo.getScanDate()) ? "未到访" : DateUtils.convertDateFormat(visitorInfo.getScanDate(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
            // Confirm is offered only for codes that are not invalid and have no scan date.
            if (visitorInfo.getIsInvalid() != 1 && CommonUtils.isStringEmpty(visitorInfo.getScanDate())) {
                view.setBtnConfirmVisible(View.VISIBLE);
            }else {
                view.setBtnConfirmVisible(View.GONE);
            }
            // Invalid takes precedence: a code that is both invalid and already scanned shows only
            // the invalid dialog.
            if (visitorInfo.getIsInvalid() == 1){
                view.showDialog("二维码已作废");
            }else {
                if (!CommonUtils.isStringEmpty(visitorInfo.getScanDate())) {
                    view.showDialog("二维码已被使用");
                }
            }
        }
    }

    @Override
    public void confirmVisitor() {
        // Without a loaded visitor, no confirm request is sent.
        if (visitorInfo != null) {
            view.setVisitorConfirm(visitorInfo.getVisitorId());
        }
    }

    @Override
    public void showConfirmResult(String result) {
        // Hiding the button stops a second confirm from this screen; the server's returned time
        // replaces the scan date text.
        view.setBtnConfirmVisible(View.GONE);
        view.setTvScanDateText(DateUtils.convertDateFormat(result, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
    }
}
