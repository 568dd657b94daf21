/*
 * Drives the decision-support menu screen. The constructor stores the view and takes shared menu
 * and user data sources from their getInstance singletons. initView has the view set up its action
 * bar and list, and loadEntity hands it the decision-support menus. navigate picks a destination
 * from the tapped item's funName: a native dynamic screen, a bundled HTML page or a remote page in
 * the web view, or a notice.
 */
package tw.pelrolio.android.ui.DecisionSupport.presenter.impl;

import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.dao.MainDao;
import tw.pelrolio.android.dao.impl.MainMenuProvider;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.DecisionSupport.presenter.DecisionSupportPresenter;
import tw.pelrolio.android.ui.DecisionSupport.view.DecisionSupportView;

public class DecisionSupportPresenterImpl implements DecisionSupportPresenter {


    /**
     * The screen that receives every navigation and message call.
     */
    private DecisionSupportView view;
    /**
     * Supplies the menu list for loadEntity.
     */
    private MainDao manager;
    /**
     * Read only for the "内部数据" item, to get the logged-in user's code.
     */
    private UserDao userManager;

    public DecisionSupportPresenterImpl(DecisionSupportView view) {
        this.view = view;
        manager = MainMenuProvider.getInstance();
        userManager = UserDaoImpl.getInstance();
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initRecyclerView();
    }

    @Override
    public void loadEntity() {
        view.setDecisionSupportEntity(manager.findDecisionSupportMenus());
    }

    @Override
    public void navigate(MainInfoBean bean) {
        // A null item does nothing.
        if (null != bean) {
            // Labels must match exactly, and a funName with no case falls through with no action.
            switch (bean.funName) {
                case "资源动态":
                    view.toResourceDynamicActivity();
                    break;
                case "收费动态":
                    view.toChargeDynamicActivity();
                    break;
                case "客服动态":
                    view.toServiceDynamicActivity();
                    break;
                case "人事动态":
                    view.toPersonnelDynamicActivity();
                    break;
                case "物资动态":
                    view.toSuppliesDynamicActivity();
                    break;
                case "设备动态":
                    view.toEquipmentDynamicActivity();
                    break;
                case "品质动态":
                    view.toQualityDynamicActivity();
                    break;
                case "成本动态":
                    view.toCostDynamicActivity();
                    break;
                case "预算动态":
                    // Both "预算动态" and "计划动态" only show a notice and open nothing.
                    view.showMsg("暂未开放该功能");
                    break;
                case "计划动态":
                    view.showMsg("暂未开放该功能");
                    break;
                case "资源动态(New)":
                    // The "(New)" variants open bundled HTML assets in the web view screen instead
                    // of native activities.
                    view.toMyWebViewActivity("file:///android_asset/resource_dynamic.html");
                    break;
                case "客服动态(New)":
                    view.toMyWebViewActivity("file:///android_asset/service_dynamic.html");
                    break;
                case "人事动态(New)":
                    view.toMyWebViewActivity("file:///android_asset/personnel_dynamic.html");
                    break;
                case "品质动态(New)":
                    view.toMyWebViewActivity("file:///android_asset/quality_dynamic.html");
                    break;
                case "收费动态(New)":
                    view.toMyWebViewActivity("file:///android_asset/charge_dynamic.html");
                    break;
                case "设备动态(New)":
                    view.toMyWebViewActivity("file:///android_asset/equipment_dynamic.html");
                    break;
                case "内部数据":
                    // Without stored user info the method shows a re-login message and returns
                    // before navigating. Otherwise the user code is appended as the usercode query
                    // parameter.
                    UserInfo userInfo = userManager.findUserInfo();
                    if (null == userInfo) {
                        view.showMsg("身份认证失败,请重新登录");
                        return;
                    }
                    view.toMyWebViewActivity("http://reports.example:8080/reports/?usercode=" + userInfo.getUserCode());
                    break;
            }
        }
    }
}
