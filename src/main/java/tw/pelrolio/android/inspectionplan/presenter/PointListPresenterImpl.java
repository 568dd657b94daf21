/*
 * Shows the point list of an inspection task in an order set by the selected tab. initFromIntent
 * sets up the view, looks up the task by the id in the intent extra, and either exits after a
 * delay or builds the list. onTabSelected stores the tab position as sortType and rebuilds. For
 * sortType 0 points are ordered by name and then by rank, for 1 by scan time, and for any other
 * value in the order the task returns them.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.content.Intent;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.InspectionPlanDetailActivity;
import tw.pelrolio.android.inspectionplan.view.TabView;
import tw.pelrolio.android.inspectionplan.view2.InspectionTrackView;
import tw.pelrolio.android.utils.CommonUtils;

public class PointListPresenterImpl implements TabView {
    private InspectionTrackView view;
    private InspectionPlanDao dataManager;

    private InspectionPlanBean task;
    /**
     * Tab position chosen in onTabSelected; it is also passed to loadInspectionPlanMustPointList.
     */
    private int sortType = 0;

    public PointListPresenterImpl(InspectionTrackView view) {
        this.view = view;
        this.dataManager = InspectionPlanDaoImpl.getInstance();
    }

    @Override
    public void initFromIntent(Intent intent) {
        view.initActionBar();
        view.initTabLayoutBar();
        view.initRecyclerView();

        String taskId = intent.getStringExtra(InspectionPlanDetailActivity.param_inspection_plan_task_id);
        // A missing task shows a message and exits after a delay; initView then does nothing,
        // because it needs a non-null task.
        task = dataManager.findPlan(taskId);
        if (task == null) {
            view.showMsg("没有找到该任务");
            view.delayExit(1000);
        } else {
            initView();
        }
    }

    @Override
    public void initView() {
        if (task != null) {
            List<InspectionPlanPointBean> pointList = task.loadInspectionPlanMustPointList(sortType);
            // Lists of zero or one point skip sorting but are still passed to setList, even when
            // the list is null.
            if (pointList != null && pointList.size() > 1) {
                if (sortType == 0) {
                    Collections.sort(pointList, new Comparator() {
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            // Null points sort first. Null or empty names count as "" and so come
                            // before named points, and names are compared with a Chinese-locale
                            // Collator.
                            return compareByName((InspectionPlanPointBean) lhs, (InspectionPlanPointBean) rhs);
                        }
                        //名字排序
                        public int compareByName(InspectionPlanPointBean lhs, InspectionPlanPointBean rhs) {
                            int result;
                            if (lhs == null && rhs == null) {
                                result = 0;
                            } else if (rhs == null) {
                                result = 1;
                            } else if (lhs == null) {
                                result = -1;
                            } else {
                                String lhsName = CommonUtils.isStringEmpty(lhs.getPointSimpleName()) ? "" : lhs.getPointSimpleName();
                                String rhsName = CommonUtils.isStringEmpty(rhs.getPointSimpleName()) ? "" : rhs.getPointSimpleName();
                                result = Collator.getInstance(Locale.CHINA).compare(lhsName, rhsName);
                            }
                            return result;
                        }
                    });
                    //按排位降序，排位相同时保留名称顺序
                    Collections.sort(pointList, new Comparator() {
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            return compareBySort((InspectionPlanPointBean) lhs, (InspectionPlanPointBean) rhs);
                        }
                        //排位排序
                        public int compareBySort(InspectionPlanPointBean lhs, InspectionPlanPointBean rhs) {
                            return (lhs == null) ?
                                    -1
                                    : (rhs == null) ? 1 : rhs.getSort() - lhs.getSort();
                        }
                    });
                } else if (sortType == 1) {
                    Collections.sort(pointList, new Comparator() {
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            return compareByScanTime((InspectionPlanPointBean) lhs, (InspectionPlanPointBean) rhs);
                        }

                        // Compares scan times as text with the Chinese-locale Collator in
                        // ascending order; null points and empty scan times come first.
                        public int compareByScanTime(InspectionPlanPointBean lhs, InspectionPlanPointBean rhs) {
                            int result;
                            if ((lhs == null) && (rhs == null)) {
                                result = 0;
                            } else if (rhs == null) {
                                result = 1;
                            } else if (lhs == null) {
                                result = -1;
                            } else {
                                String lhsScanTime = CommonUtils.isStringEmpty(lhs.getScanTime()) ? "" : lhs.getScanTime();
                                String rhsScanTime = CommonUtils.isStringEmpty(rhs.getScanTime()) ? "" : rhs.getScanTime();
                                result = Collator.getInstance(Locale.CHINA).compare(lhsScanTime, rhsScanTime);
                            }
                            return result;
                        }
                    });
                }
            }
            // Called even when no sort ran, so the list is redrawn on every tab change.
            view.setList(pointList);
        }
    }

    @Override
    public void onTabSelected(int position) {
        sortType = position;
        initView();
    }
}
