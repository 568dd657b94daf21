/*
 * Looks up one inspection point by the task and point ids in the intent and gates its completion.
 * Views and listeners are set up before the lookup; a missing point shows a message and exits
 * after 1000 ms. checkBeforeFinish first tests that the point was scanned, then that it has a
 * file, then that it is registered. It then applies a check chosen by the configured type name,
 * and shows a dialog when every check passes. Marking the point done is a separate call,
 * completePoint.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.content.Intent;
import android.util.Log;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.InspectionObjectActivity;
import tw.pelrolio.android.inspectionplan.view.PointDetailView;
import tw.pelrolio.android.inspectionplan.view2.InspectionObjectView;
import tw.pelrolio.android.utils.CommonUtils;
import com.taltarix.android.base.storage.AppConfig;

public class PointPresenter implements PointDetailView {
    private InspectionPlanDao dao;
    private InspectionObjectView view;
    private InspectionPlanPointBean point;

    public PointPresenter(InspectionObjectView view) {
        this.view = view;
        dao = InspectionPlanDaoImpl.getInstance();
    }

    @Override
    public void initFromIntent(Intent intent) {
        String taskId = intent.getStringExtra(InspectionObjectActivity.param_inspection_plan_task_id);
        String pointId = intent.getStringExtra(InspectionObjectActivity.param_inspection_plan_point_id);
        point = dao.findPoint(taskId, pointId);

        view.initActionBar();
        view.initTabLayoutBar();
        view.initListener();
        if (point == null) {
            view.showMsg("\u6ca1\u6709\u627e\u5230\u8be5\u4efb\u52a1");
            view.delayExit(1000);
        } else {
            verifyPoint();
        }
    }

    @Override
    public void verifyPoint() {
        if (point == null) {
            return;
        }
    }

    @Override
    public InspectionPlanPointBean getPoint() {
        return point;
    }

    @Override
    public void checkBeforeFinish() {
        if (point == null) {
            return;
        }
        // Checks stop at the first failure, each with its own message, so only one problem is
        // reported per call.
        if (!point.isScan()) {
            view.showMsg("\u8bf7\u5148\u626b\u63cf\u70b9\u4f4d\u540e\u518d\u8fdb\u884c\u64cd\u4f5c");
        } else if (!point.hasFile()) {
            view.showMsg("\u672a\u53d1\u73b0\u5de1\u67e5\u7167\u7247");
        } else if (!point.isRegist()) {
            view.showMsg("\u8bf7\u5b8c\u6210\u6240\u6709\u5de1\u67e5\u5bf9\u8c61");
        } else {
            List<InspectionPlanIncidentBean> list = point.loadInspectionPlanIncidentList();
            Log.e("ssssss","type:"+ AppConfig.getInstance().getTypeName());
            switch (AppConfig.getInstance().getTypeName()) {
                // For this type name the unqualified and incident checks are skipped and the
                // dialog shows at once.
                case "zhongji":
                    verifyPoint();
                    view.showDialog();
                    break;
                default:
                    if (point.hasUnQualified()) {//判断不合格点是否有报事上传
                        // The break leaves the switch, so neither the standard check nor the
                        // dialog runs.
                        if (list == null || list.size() <= 0) {
                            view.showMsg("\u8fd8\u6709\u4e0d\u5408\u683c\u9879\u8bf7\u8fdb\u884c\u5904\u7406");
                            break;
                        }
                    }
                    List<InspectionPlanObjectStandardBean> incidents = point.loadInspectionPlanObjectStandardList();
                    if (incidents != null) {
                        // check starts true and turns false for any standard whose result equals
                        // the fixed string compared below but whose incident ID is empty; one such
                        // standard is enough to block. A null standard list skips this check.
                        boolean check = true;
                        for (InspectionPlanObjectStandardBean incidentBean : incidents) {
                            if (incidentBean != null) {
                                if(incidentBean != null && incidentBean.getCheckResult().equals("\u4e0d\u6b63\u5e38")){
                                    if(CommonUtils.isStringEmpty(incidentBean.getIncidentID())){
                                        check = false;
                                    }
                                }
                            }
                        }
                        if (!check) {
                            view.showMsg("\u8bf7\u7ee7\u7eed\u6dfb\u52a0\u4e0d\u5408\u683c\u9879\u7684\u62a5\u4e8b");
                            break;
                        }
                    }
                    // Reached only when both default-branch checks pass or have nothing to check.
                    verifyPoint();
                    view.showDialog();
                    break;
            }
        }
    }

    @Override
    public void completePoint() {
        point.complete();
    }
}
