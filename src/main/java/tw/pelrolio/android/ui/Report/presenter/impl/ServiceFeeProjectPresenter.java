/*
 * Drives a multi-level fee-item picker whose codes grow by four characters per level and whose
 * children point to their parent through a parent-code field. openIntent reads the community id
 * and asks the view to load the items. showProjects stores them and shows the next level.
 * setProjectSelected moves the level up or down: level 1 lists root items, and deeper levels list
 * items whose parent code matches the selected code cut to the parent's length. showProject
 * decides whether a tapped item is picked, confirmed in a dialog or opened, and init steps back or
 * exits.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;
import tw.pelrolio.android.ui.Report.view.ServiceFeeProjectView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * Description: 费用项目
 */

public class ServiceFeeProjectPresenter implements tw.pelrolio.android.ui.Report.presenter.ServiceFeeProjectView {

    private String commId;
    /**
     * 0 before the first list; each forward step adds one and each back step removes one.
     */
    private int level; //层级
    private List<ReportServiceFeeProjectBean> projectList;
    /**
     * The item whose children are listed; it is null on the first showProjects, which makes that
     * call open level 1.
     */
    private ReportServiceFeeProjectBean selectedProject;

    private ServiceFeeProjectView view;

    public ServiceFeeProjectPresenter(ServiceFeeProjectView view) {
        this.view = view;
        level = 0;
    }

    @Override
    public void openIntent(Intent intent) {
        commId = intent.getStringExtra("param_comm_id`");
        if (CommonUtils.isStringEmpty(commId)) {
            view.showMsg("请先选择小区");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }

        view.initActionBar();
        view.initRecyclerView();

        view.getReportServiceFeeProject(commId);
    }

    @Override
    public void showProjects(List<ReportServiceFeeProjectBean> reportServiceFeeProjectBeanList) {
        if (reportServiceFeeProjectBeanList == null) {
            reportServiceFeeProjectBeanList = new ArrayList<>();
        }
        projectList = reportServiceFeeProjectBeanList;
        setProjectSelected(selectedProject, true);
    }

    @Override
    public void setProjectSelected(ReportServiceFeeProjectBean reportServiceFeeProjectBean, boolean next) {
        selectedProject = reportServiceFeeProjectBean;
        if (next) {
            level++;
        } else {
            level--;
        }
        List<ReportServiceFeeProjectBean> tempList = new ArrayList<>();
        // Root items have no parent code and a four-character code; null entries are skipped.
        if (level == 1) {
            for (int i = 0; i < projectList.size(); i++) {
                ReportServiceFeeProjectBean bean = projectList.get(i);
                if (bean != null) {
                    if (CommonUtils.isStringEmpty(bean.getPrentCostCode())) {
                        if (bean.getCostCode().length() == 4) {
                            tempList.add(bean);
                        }
                    }
                }
            }
        } else {
            // With no selection above level 1, the list stays empty and the no-content view is
            // shown.
            if (reportServiceFeeProjectBean != null) {
                String levelCode = reportServiceFeeProjectBean.getCostCode();
                // Example back: from level 3 with "01020003" selected, the level becomes 2 and the
                // code is cut to "0102". Example forward: "0102" at level 2 is not longer than 4,
                // so it is kept whole.
                if (levelCode.length() > (level - 1) * 4) {
                    levelCode = levelCode.substring(0, (level - 1) * 4);
                }
                for (int i = 0; i < projectList.size(); i++) {
                    ReportServiceFeeProjectBean bean = projectList.get(i);
                    if (bean != null) {
                        if (!CommonUtils.isStringEmpty(bean.getPrentCostCode())) {
                            if (levelCode.equals(bean.getPrentCostCode())) {
                                tempList.add(bean);
                            }
                        }
                    }
                }
            }
        }

        view.setTitle("费用项目选择" + "(第" + level + "级)");
        // An empty level shows the no-content view but still replaces the list, and the title
        // shows the level number.
        view.setNoContentVisible(CommonUtils.isListEmpty(tempList) ? View.VISIBLE : View.GONE);
        view.setReportServiceFeeProjectList(tempList);
    }

    @Override
    public void init() {
        // At level 1 or below, back closes the screen instead of stepping up.
        if (level <= 1) {
            view.exit();
        } else {
            if (selectedProject != null) {
                setProjectSelected(selectedProject, false);
            }
        }
    }

    @Override
    public void showProject(ReportServiceFeeProjectBean reportServiceFeeProjectBean) {
        // Collects the direct children, meaning items whose parent code equals this item's code
        // exactly.
        String costCode = reportServiceFeeProjectBean.getCostCode();
        List<ReportServiceFeeProjectBean> tempList = new ArrayList<>();
        for (int i = 0; i < projectList.size(); i++) {
            ReportServiceFeeProjectBean bean = projectList.get(i);
            if (bean != null) {
                if (!CommonUtils.isStringEmpty(bean.getPrentCostCode())) {
                    if (costCode.equals(bean.getPrentCostCode())) {
                        tempList.add(bean);
                    }
                }
            }
        }
        // An item with a cost id can be picked: without children it is returned at once, and with
        // children the view is asked which action to take. An item without a cost id is only
        // opened when it has children.
        if (!CommonUtils.isStringEmpty(reportServiceFeeProjectBean.getCostID())) {
            if (tempList.size() == 0) {
                view.onSelect(reportServiceFeeProjectBean);
            } else {
                view.showSelectDialog(reportServiceFeeProjectBean, tempList.size() != 0);
            }
        } else if (tempList.size() == 0) {
            view.showMsg("没有更多内容啦");
        } else {
            setProjectSelected(reportServiceFeeProjectBean, true);
        }
    }
}
