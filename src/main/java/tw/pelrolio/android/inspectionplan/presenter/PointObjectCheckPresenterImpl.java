/*
 * Shows the inspection standards of one point, sorted by object name, together with a deduction
 * total, and writes a normal or abnormal result for the standards the user checked.
 * showPointStatus stores the point, keeps its scan flag and calls initView, which reloads the
 * standards from the point and redraws them. showStandards takes the view's current list and
 * allows refresh only when every item is checked. saveCheckedResult writes the results through the
 * DAO and reloads. initView and showStandards replace objectStandards, and saveCheckedResult reads
 * it.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.view.StandardListView;
import tw.pelrolio.android.inspectionplan.view2.ObjectStandardView;

public class PointObjectCheckPresenterImpl implements StandardListView {
    private ObjectStandardView view;
    private InspectionPlanDao dataManager;

    private List<InspectionPlanObjectStandardBean> objectStandards;

    private InspectionPlanPointBean point;
    /**
     * False until showPointStatus reads the flag from a non-null point; it is passed to the view
     * with each list and returned by isScanned.
     */
    private boolean scanned;

    public PointObjectCheckPresenterImpl(ObjectStandardView view) {
        this.view = view;
        this.dataManager = InspectionPlanDaoImpl.getInstance();
        this.scanned = false;
    }

    @Override
    public void showPointStatus(InspectionPlanPointBean point) {
        this.point = point;
        view.showEmptyView();
        view.hideEmptyView();
        view.stopRefresh();

        if (this.point == null) {
            view.showMsg("数据异常");
            view.setStandardCount(1000);
        } else {
            // The scan state is read once per point, and isScanned reports it.
            scanned = this.point.isScan();
            initView();
        }
    }

    @Override
    public void initView() {
        if (point != null) {
            // Refresh is turned off on every reload; showStandards can turn it back on once all
            // items are checked.
            view.setRefreshEnabled(false);
            objectStandards = point.loadInspectionPlanObjectStandardList();
            if (objectStandards == null) {
                objectStandards = new ArrayList<>();
            }
            objectStandards = sortByObjectName(objectStandards);

            // Adds the full standard score of each abnormal item scored below its standard.
            // Example: an abnormal item scored 0 of 5 and a normal item scored 3 of 3 give 5,
            // shown as "5.00".
            float score = 0;
            for (InspectionPlanObjectStandardBean item : objectStandards) {
                if (item != null) {
                    if ((item.getScore() < item.getStandardScore()) && (item.getCheckResult().equals("不正常"))) {
                        score += item.getStandardScore();
                    }
                }
            }
            DecimalFormat df = new DecimalFormat("##0.00");
            view.showError("扣分: " + df.format(score));
            view.addStandardList(objectStandards, scanned);
        }
    }

    /**
     * Sorts the given list in place and returns the same list, comparing object names with
     * String.compareTo rather than a locale Collator.
     */
    private List<InspectionPlanObjectStandardBean> sortByObjectName(List<InspectionPlanObjectStandardBean> source) {
        Collections.sort(source, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByObjName((InspectionPlanObjectStandardBean) lhs, (InspectionPlanObjectStandardBean) rhs);
            }
            //对象名称排序
            public int compareByObjName(InspectionPlanObjectStandardBean lhs, InspectionPlanObjectStandardBean rhs) {
                return lhs.getObjName().compareTo(rhs.getObjName());
            }
        });
        return source;
    }

    @Override
    public void showStandards(List<InspectionPlanObjectStandardBean> standards) {
        if (standards == null) {
            standards = new ArrayList<>();
        }
        objectStandards = standards;
        // Stays true for an empty list, and null items are skipped, so refresh is enabled when no
        // item is left unchecked.
        boolean enabled = true;
        for (InspectionPlanObjectStandardBean item : objectStandards) {
            if (item != null) {
                if (!item.isChecked()) {
                    enabled = false;
                    break;
                }
            }
        }
        view.setRefreshEnabled(enabled);
    }

    @Override
    public void saveCheckedResult(boolean isOk) {
        List<InspectionPlanObjectStandardBean> standardBeans = new ArrayList<>();
        if (objectStandards == null) {
            objectStandards = new ArrayList<>();
        }
        // Only checked items are written. Each gets its standard score and "正常" when isOk, or 0
        // and "不正常" otherwise, keyed by task, point, object and standard id.
        for (InspectionPlanObjectStandardBean item : objectStandards) {
            if (item.isChecked()) {
                standardBeans.add(item);
            }
        }
        if (standardBeans.size() == 0) {
            view.showMsg("请选择巡查对象");
        } else {
            for (InspectionPlanObjectStandardBean item : standardBeans) {
                dataManager.updateStandardResult(item.getTaskId(), item.getPointId(), item.getObjId(), item.getSysStandId(), isOk ? item.getStandardScore() : 0, isOk ? "正常" : "不正常");
            }
            view.showMsg("设置成功");
            // Reloads through initView so the list and deduction total are rebuilt from the point
            // after the update.
            initView();
        }
    }

    @Override
    public boolean isScanned() {
        return scanned;
    }
}
