/*
 * Drives the daily-work menu screen for a DailyWorkView: it picks which menu list to show and
 * turns taps into navigation calls on the view. handleIntent stores the dailyType extra and must
 * run before loadDailyWork, which reads that field. Menus come from the MainMenuProvider singleton
 * and the user from the UserDaoImpl singleton.
 */
package tw.pelrolio.android.ui.DailyWork.presenter.impl;

import android.content.Intent;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.dao.MainDao;
import tw.pelrolio.android.dao.impl.MainMenuProvider;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.DailyWork.presenter.DailyWorkMainPresenter;
import tw.pelrolio.android.ui.DailyWork.view.DailyWorkView;
import tw.pelrolio.android.utils.CommonUtils;

public class DailyWorkMainPresenterImpl implements DailyWorkMainPresenter {

    /**
     * Set only by handleIntent; it stays null until then, which makes loadDailyWork take the
     * daily-work branch.
     */
    private String dailyType;

    private DailyWorkView view;
    private MainDao repository;
    private UserDao userManager;

    public DailyWorkMainPresenterImpl(DailyWorkView view) {
        this.view = view;
        this.repository = MainMenuProvider.getInstance();
        this.userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void handleIntent(Intent data) {
        dailyType = data.getStringExtra("dailyType");
        view.initActionBar();
        view.initRecyclerView();
    }

    @Override
    public void loadDailyWork() {
        LoginUser user = userManager.findLoginUser();
        // Only the exact value "insideManage" selects the inside-manage menus; null, empty or any
        // other value falls through to the daily-work menus.
        if (!CommonUtils.isStringEmpty(dailyType) && dailyType.equals("insideManage")) {
            view.setDailyWorkEntity(repository.findInsideManageMenus());
        } else {
            // The flag is true only when the VERSION_TYPE string resource is "tw", a user is
            // logged in, the username starts with "1000" and getNet() returns 2; username "10005"
            // with getNet() 1 gives false. A null username throws here.
            view.setDailyWorkEntity(repository.findDailyWorkMenus("tw".equals(x.app().getString(R.string.VERSION_TYPE)) && user != null && user.getUsername().startsWith("1000") && user.getNet() == 2));
        }
    }

    @Override
    public void onFunctionClick(MainInfoBean item) {
        // Labels must match exactly; a label with no case does nothing, and a null funName throws
        // NullPointerException because a String switch dereferences it.
        switch (item.funName) {
            case "通讯查询":
                view.toCommunicationSearchActivity();
                break;
            case "物料查询":
                view.toMaterialSearchActivity();
                break;
            case "工作情况":
                view.toOaWorkActivity();
                break;
            // These labels only show a not-yet-available message instead of navigating.
            case "请假审批":
            case "请假申请":
                view.showMsg("暂未开放该功能");
                break;
            case "工作日志":
                view.toJobLogActivity();
                break;
            case "内部报事":
            case "户内报事":
                view.toReportIndoorActivity();
                break;
            case "公区报事":
                view.toReportPublicActivity();
                break;
            case "客户查询":
                view.toCustomerSearchActivity();
                break;
            case "车位查询":
                view.toParkSearchActivity();
                break;
            case "装修巡查":
                view.showMsg("暂未开放该功能");
                break;
            case "品质点位查询":
                view.toPointSearchActivity();
                break;
            case "户内抄表":
                // The meter-reading screens open only when user info is stored; otherwise the tap
                // is ignored with no message.
                if (userManager.findUserInfo() != null) {
                    view.toMeterReaderRoomActivity(true);
                }
                break;
            case "公区抄表":
                if (userManager.findUserInfo() != null) {
                    view.toMeterAreaActivity();
                }
                break;
            case "设备查询":
                view.toEquipmentSearchActivity();
                break;
            case "报事查询":
                // One search screen serves both report and complaint queries; the boolean tells
                // them apart, false here and true for 投诉查询.
                view.toReportSearchActivity(false);
                break;
            case "二维码":
                view.toQRCodeActivity();
                break;
            case "投诉查询":
                view.toReportSearchActivity(true);
                break;
        }
    }
}
