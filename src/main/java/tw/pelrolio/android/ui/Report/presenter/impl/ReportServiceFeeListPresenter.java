/*
 * Drives the service-fee section of a report detail. refreshDetail keeps the community id and
 * detail, then asks the view to load the fees for that incident, and showServiceFees renders what
 * comes back. setHasPermission decides whether the submit entry is shown, and refresh submits only
 * when permission is granted and a detail is set. Before refreshDetail has run, clearList and
 * refresh do nothing.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Report.ReportDealDetailBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeBean;
import tw.pelrolio.android.ui.Report.presenter.ServiceFeeView;
import tw.pelrolio.android.ui.Report.view.ServiceFeeListView;

/**
 * <p/>
 * 物业服务费列表
 */
public class ReportServiceFeeListPresenter implements ServiceFeeView {
    private ServiceFeeListView view;

    private String commId;
    /**
     * Defaults to false, so submitting is blocked until setHasPermission(true) is called.
     */
    private boolean hasPermission;
    private ReportDealDetailBean detail;

    /**
     * @param view view
     */
    public ReportServiceFeeListPresenter(ServiceFeeListView view) {
        this.view = view;
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        view.initRecyclerView();
    }

    /**
     * 重新获取数据
     *
     * @param detail detail
     */
    @Override
    public void refreshDetail(String commId, ReportDealDetailBean detail) {
        // A null detail is ignored, and the previous commId and detail are kept.
        if (detail != null) {
            this.commId = commId;
            this.detail = detail;
            clearList();
        }
    }

    /**
     * 显示服务费列表
     *
     * @param list list
     */
    @Override
    public void showServiceFees(List<ReportServiceFeeBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // This is the visibility of the empty-list indicator: VISIBLE for zero fees, GONE
        // otherwise.
        view.setServiceFeeCount(list.size() == 0 ? View.VISIBLE : View.GONE);
        view.setServiceFeeList(list);
    }

    /**
     * 设置是否可上报服务费
     *
     * @param hasPermission hasPermission
     */
    @Override
    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        view.setServiceFeePosition(hasPermission ? View.VISIBLE : View.GONE);
    }

    /**
     * 提交物业服务费信息
     */
    @Override
    public void refresh() {
        if (hasPermission && detail != null) {
            // Every incident field comes from the stored detail, and commId is the value saved
            // along with it.
            view.submitServiceFee(commId, detail.getCustID(), detail.getRoomID(), detail.getIncidentID(), detail.getCoordinateNum());
        }
    }

    /**
     * 显示物业服务费列表
     */
    @Override
    public void clearList() {
        if (detail != null) {
            view.showServiceFeeDialog(commId, detail.getIncidentID());
        }
    }

    /**
     * 点击某条服务费
     */
    @Override
    public void addServiceFee(ReportServiceFeeBean bean) {
        if (bean != null) {
            // Reads the stored detail, so this expects refreshDetail to have run with a non-null
            // detail.
            view.setServiceFeeAmount(detail.getIncidentID(), bean.getFeesID());
        }
    }
}
