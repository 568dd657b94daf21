/*
 * Lists every stored inspection plan and opens the detail screen for a tapped one by its task id.
 * A null result from the DAO is treated as an empty list, so the view always receives a non-null
 * list. The no-content placeholder's visibility is derived from that same list.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.view.PlanListView;
import tw.pelrolio.android.inspectionplan.view2.InspectionPlanView;
import tw.pelrolio.android.utils.CommonUtils;

public class PlanListPresenter implements PlanListView {
    private InspectionPlanDao dao;
    private InspectionPlanView view;

    public PlanListPresenter(InspectionPlanView view) {
        this.view = view;
        dao = InspectionPlanDaoImpl.getInstance();
    }

    /**
     * Only sets up the action bar and list; plans load separately through loadPlans.
     */
    @Override
    public void initView() {
        view.initActionBar();
        view.initRecyclerView();
    }

    @Override
    public void loadPlans() {
        List<InspectionPlanBean> plans = dao.findAllPlans();
        if (plans == null) {
            plans = new ArrayList<>();
        }
        view.setRlNoContentVisible(CommonUtils.isListEmpty(plans) ? View.VISIBLE : View.GONE);
        view.setInspectionPlanList(plans);
    }

    @Override
    public void openPlanDetail(InspectionPlanBean inspectionPlanItem) {
        // Null items are ignored, so no navigation happens for them.
        if (inspectionPlanItem != null) {
            String taskId = inspectionPlanItem.getTaskId();
            view.toInspectionPlanDetail(taskId);
        }
    }

}
