/*
 * Prepares incident reports for a scanned point. initView gathers the point's jpg paths into one
 * comma-joined string. It also collects the standards marked "不正常" that have no incident id yet;
 * with none it opens the report form at once, otherwise it hands them to the view to choose from.
 * showStandards keeps the chosen standards in nonConformities and builds a numbered remark for the
 * form. When the view returns a saved incident, showIncident stores it on the point and writes its
 * incident id onto each kept standard through the DAO.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanFileBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.view.IncidentView;
import tw.pelrolio.android.inspectionplan.view2.IncidentListView;
import tw.pelrolio.android.utils.CommonUtils;

public class PointIncidentPresenterImpl implements IncidentView {
    private IncidentListView view;
    private InspectionPlanDao dataManager;

    private InspectionPlanPointBean point;

    /**
     * Standards picked in showStandards and waiting for an incident; showIncident links them and
     * then resets the list.
     */
    private List<InspectionPlanObjectStandardBean> nonConformities = new ArrayList<>();
    private String remark;
    /**
     * The point's jpg paths joined by commas with no trailing comma; it is built in initView and
     * read by submitReport.
     */
    private String photoPaths;

    public PointIncidentPresenterImpl(IncidentListView view) {
        this.view = view;
        this.dataManager = InspectionPlanDaoImpl.getInstance();
    }

    /**
     * Fills the form with the argument remark, not the field, together with the point's regional
     * id, regional place and the current photoPaths string.
     */
    public void submitReport(String remark) {
        view.showIncidentForm(point.getRegionalID(), point.getRegionalPlace(), photoPaths, remark);
    }

    @Override
    public void showPoint(InspectionPlanPointBean point) {
        this.point = point;

        view.initRecyclerView();

        view.initReportButton();

        if (this.point == null) {
            view.showMsg("数据异常");
            view.setIncidentCount(1000);
        }
    }

    @Override
    public void initView() {
        if (!point.isScan()) {
            view.showMsg("请先扫描二维码");
        } else {
            if (point != null) {
                // 数据初始化
                photoPaths = "";
                List<InspectionPlanFileBean> files = point.loadInspectionPlanFileList();
                if (files != null) {
                    for (InspectionPlanFileBean item : files) {
                        String file_path = item.getFilePath();
                        if (!CommonUtils.isStringEmpty(file_path)) {
                            if (file_path.endsWith("jpg")) {
                                // Appends a comma after every path and trims the last one below;
                                // non-jpg and empty paths are skipped.
                                photoPaths = photoPaths + file_path + ",";
                            }
                        }
                    }
                }
                // Trims the trailing comma, e.g. "a.jpg,b.jpg," becomes "a.jpg,b.jpg"; with no
                // photos the string stays "".
                if (!CommonUtils.isStringEmpty(photoPaths)) {
                    photoPaths = photoPaths.substring(0, photoPaths.length() - 1);
                }
                List<InspectionPlanObjectStandardBean> standards = new ArrayList<>();
                List<InspectionPlanObjectStandardBean> standardList = point.loadInspectionPlanObjectStandardList();
                if (standardList == null) {
                    standardList = new ArrayList<>();
                }
                remark = "";
                for (InspectionPlanObjectStandardBean item : standardList) {
                    if (item != null) {
                        // Keeps only abnormal standards that are not yet tied to an incident, so
                        // ones already reported are not offered again.
                        if (item.getCheckResult().equals("不正常") && CommonUtils.isStringEmpty(item.getIncidentID())) {
                            standards.add(item);
                        }
                    }
                }
                // With nothing left to choose, the form opens directly with an empty remark.
                if (CommonUtils.isListEmpty(standards)) {
                    submitReport("");
                } else {
                    view.setStandardList(standards);
                }
            }
        }
    }

    @Override
    public void showStandards(List<InspectionPlanObjectStandardBean> standards) {
        nonConformities = standards;
        StringBuilder builder = new StringBuilder("");
        if (standards != null && standards.size() > 0) {
            int size = standards.size();
            // Numbers the lines from 1 and puts no newline after the last, e.g. standards "A" and
            // "B" give "1、A -不合格\n2、B -不合格"; a null or empty list gives an empty remark.
            for (int i = 0; i < size; i++) {
                builder.append(i + 1)
                        .append("、")
                        .append(standards.get(i).getCheckStandard())
                        .append(" -不合格");
                if (i != size - 1) {
                    builder.append("\n");
                }
            }
        }
        submitReport(builder.toString());
    }

    @Override
    public void submit() {
        // A null incident list from the point is shown as an empty list.
        if (point != null) {
            List<InspectionPlanIncidentBean> incidents = point.loadInspectionPlanIncidentList();
            if (incidents == null) {
                incidents = new ArrayList<>();
            }

            view.setIncidentList(incidents);
        }
    }

    @Override
    public void showIncident(InspectionPlanIncidentBean incident) {
        // A null incident is ignored; otherwise it is stamped with the current point's task and
        // point ids before it is saved on the point.
        if (incident != null) {
            incident.setTaskId(point.getTaskId());
            incident.setPointId(point.getPointId());
            point.saveInspectionPlanIncidentBean(incident);

            if (nonConformities != null && nonConformities.size() > 0) {
                // 记录事件上报ID
                for (InspectionPlanObjectStandardBean item : nonConformities) {
                    dataManager.updateIncidentId(item.getTaskId(), item.getPointId(), item.getObjId(), item.getSysStandId(), incident.getIncidentID());
                }
                // Reset so that a later incident does not relink the same standards.
                nonConformities = new ArrayList<>();
            }
        }
    }
}
