/*
 * Manages the work-hours section of a report detail. refreshDetail stores the community id and the
 * detail, then immediately opens the input dialog for that incident and type. Tapping an entry
 * stores it and asks for a count. The count is submitted for the stored entry only after a
 * permission check and an integer check. hasPermission stays false until setHasPermission changes
 * it.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportWorkHoursBean;
import tw.pelrolio.android.ui.Report.view.WorkHoursView;

/**
 * <p/>
 * 物业工时操作类
 */
public class ReportWorkHoursPresenter implements tw.pelrolio.android.ui.Report.presenter.WorkHoursView {
    private WorkHoursView view;

    private String commId;

    private boolean hasPermission;

    /**
     * Stays null until refreshDetail receives a detail, and showInputDialog reads it directly.
     */
    private ReportDealDetailBean detail;
    /**
     * Holds the last entry tapped while permission was granted; showMessage submits against it.
     */
    private ReportWorkHoursBean selectedHours;

    /**
     * @param view view
     */
    public ReportWorkHoursPresenter(WorkHoursView view) {
        this.view = view;
    }

    /**
     * 初始化界面
     */
    @Override
    public void init() {
        view.initRecyclerView();
    }

    /**
     * 显示输入工时费的对话框
     */
    @Override
    public void showInputDialog() {
        // Requires a non-null detail, which refreshDetail ensures before it calls this.
        view.showWorkHoursDialog(commId, detail.getIncidentID(), detail.getTypeID());
    }

    /**
     * 重新获取数据
     *
     * @param detail detail
     */
    @Override
    public void refreshDetail(String commId, ReportDealDetailBean detail) {
        if (detail != null) {
            this.commId = commId;
            this.detail = detail;
            showInputDialog();
        }
    }

    /**
     * 设置是否有操作权限
     *
     * @param flag flag
     */
    @Override
    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    /**
     * 显示工时列表
     *
     * @param list list
     */
    @Override
    public void showWorkHours(List<ReportWorkHoursBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        view.setWorkHoursCount(list.size() == 0 ? View.VISIBLE : View.GONE);
        view.setWorkHoursList(list);
    }

    /**
     * 选中工时
     */
    @Override
    public void addWorkHours(ReportWorkHoursBean bean) {
        if (bean != null) {
            // Without permission the tap is refused, and selectedHours keeps its previous value.
            if (!hasPermission) {
                view.showMsg("没有权限操作");
            } else {
                selectedHours = bean;
                view.showCountInputDialog();
            }
        }
    }

    /**
     * 提交输入的工时
     *
     * @param msg msg
     */
    @Override
    public void showMessage(String msg) {
        if (!hasPermission) {
            view.showMsg("没有权限操作");
        } else {
            try {
                // The parse only validates: "12" passes, while "", null and "1.5" are rejected.
                // The original string is what gets submitted.
                Integer.parseInt(msg);
            } catch (NumberFormatException e) {
                view.showMsg("输入的不是数字哦");
                return;
            }
            // A count entered before any entry has been chosen is reported as a data error.
            if (selectedHours == null) {
                view.showMsg("数据异常");
            } else {
                view.submitWorkHours(commId, selectedHours.getIID(), msg);
            }
        }
    }
}
