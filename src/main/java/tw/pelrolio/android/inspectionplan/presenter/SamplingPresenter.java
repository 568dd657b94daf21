/*
 * Shows the points of the plan set through setPlan and finishes that plan; complete needs setPlan
 * to have run first. complete loads points with loadInspectionPlanPointList(false). If any exist,
 * a point with isMustCheck 1, or sampled coverage below the plan's percentage, blocks completion
 * with a message. Otherwise it stores the finish through the DAO with status 2 and the current
 * time, updates the bean, shows a message and clears the list after 1000 ms.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.view.SamplingView;
import tw.pelrolio.android.inspectionplan.view2.PlanPointView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class SamplingPresenter implements SamplingView {
    private InspectionPlanDao dao;
    private PlanPointView view;
    private InspectionPlanBean plan;

    public SamplingPresenter(PlanPointView view) {
        this.view = view;
        dao = InspectionPlanDaoImpl.getInstance();
    }

    @Override
    public void setPlan(InspectionPlanBean plan) {
        this.plan = plan;
        view.showProgress();
        view.hideProgress();
    }

    @Override
    public void loadPoints() {
        if (plan != null) {
            List<InspectionPlanPointBean> list = plan.loadInspectionPlanPointList(true);
            view.setPoints(list);
        }
    }

    @Override
    public void complete() {
        List<InspectionPlanPointBean> list = plan.loadInspectionPlanPointList(false);
        if (!CommonUtils.isListEmpty(list)) {
            for (InspectionPlanPointBean point : list) {
                // The first flagged point stops both the loop and the method.
                if (1 == point.getIsMustCheck()) {
                    view.showMsg("\u8fd8\u6709\u5fc5\u67e5\u70b9\u4f4d\u6ca1\u6709\u64cd\u4f5c\u5b8c\u6210\uff01");
                    return;
                }
            }
            // the coverage requirement only applies while unfinished points remain
            float sum = plan.selectiveRate() * 100f;
            float selected = plan.getOtherPointPercentage();
            if (sum < selected) {
                view.showMsg("\u62bd\u67e5\u70b9\u4f4d\u8981\u6c42\u8986\u76d6\u7387\u8fbe\u5230" + selected + "%,\u5f53\u524d\u5b9e\u9645\u8fbe\u5230" + sum + "%");
                return;
            }
        }
        // The timestamp is formatted as yyyy-MM-dd HH:mm:ss.
        String date = DateUtils.formatMillis(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss");
        dao.finishPlan(plan.getTaskId(), 2,
                date);
        plan.isUpdatePlanBean();
        view.showMsg("\u8ba1\u5212\u5df2\u5b8c\u6210\uff0c\u8bf7\u53ca\u65f6\u4e0a\u4f20");
        view.runDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearPoints();
            }
        }, 1000);
    }
}
