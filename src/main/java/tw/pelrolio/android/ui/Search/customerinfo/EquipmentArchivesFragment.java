/*
 * Shows one equipment record's archive details as a column of labelled text lines. The host
 * EquipmentSearchActivity passes a bean to loadArchives, which hands it to the presenter, and the
 * presenter fills the screen by calling the numbered TextFieldView setters. Each setter writes a
 * fixed label followed by the value, or the placeholder "无" when CommonUtils.isStringEmpty reports
 * the value as empty. The setter numbers do not follow screen order: 08 to 33 fill the main
 * equipment fields, and 01 to 07 fill rated current, place of production, the control-cabinet
 * fields and the remark. Whether the remark line is visible depends on the app's VERSION_TYPE
 * string resource.
 */
package tw.pelrolio.android.ui.Search.customerinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.EquipmentSearchActivity;
import tw.pelrolio.android.ui.Search.view.TextFieldView;
import tw.pelrolio.android.ui.Search.presenter.EquipmentSearchPresenter;
import tw.pelrolio.android.ui.Search.presenter.EquipmentSearchPresenterImpl;
import tw.pelrolio.android.utils.CommonUtils;

@ContentView(R.layout.fragment_equipment_archives)
public class EquipmentArchivesFragment extends BaseFragment implements TextFieldView {

    /**
     * Every TextView below is assigned by xUtils from the layout's tv_archives_* ids when
     * createView injects the view.
     */
    @ViewInject(R.id.tv_archives_commname)
    private TextView projectName;
    @ViewInject(R.id.tv_archives_rankname)
    private TextView systemName;
    @ViewInject(R.id.tv_archives_ranklevel)
    private TextView level;
    @ViewInject(R.id.tv_archives_macroname)
    private TextView roomName;
    @ViewInject(R.id.tv_archives_equipmentname)
    private TextView equipmentName;
    @ViewInject(R.id.tv_archives_equipmentno)
    private TextView equipmentNo;
    @ViewInject(R.id.tv_archives_ebrand)
    private TextView brand;
    @ViewInject(R.id.tv_archives_emodel)
    private TextView model;
    @ViewInject(R.id.tv_archives_manufacturers)
    private TextView manufacturer;
    @ViewInject(R.id.tv_archives_manufacturingnumber)
    private TextView manufacturingNumber;
    @ViewInject(R.id.tv_archives_manufacturingdate)
    private TextView manufactureDate;
    @ViewInject(R.id.tv_archives_warrantyperiod)
    private TextView warrantyPeriod;
    @ViewInject(R.id.tv_archives_installcompany)
    private TextView installCompany;
    @ViewInject(R.id.tv_archives_completiondate)
    private TextView completionDate;
    @ViewInject(R.id.tv_archives_manufacturersmperson)
    private TextView contactPerson;
    @ViewInject(R.id.tv_archives_manufacturerstel)
    private TextView contactTel;
    @ViewInject(R.id.tv_archives_rundate)
    private TextView runDate;
    @ViewInject(R.id.tv_archives_valueofequipment)
    private TextView value;
    @ViewInject(R.id.tv_archives_depcode)
    private TextView department;
    @ViewInject(R.id.tv_archives_statue)
    private TextView status;
    @ViewInject(R.id.tv_archives_outputpower)
    private TextView outputPower;
    @ViewInject(R.id.tv_archives_inputpower)
    private TextView inputPower;
    @ViewInject(R.id.tv_archives_physicalsize)
    private TextView dimensions;
    @ViewInject(R.id.tv_archives_energyconsumption)
    private TextView energyConsumption;
    @ViewInject(R.id.tv_archives_motorpower)
    private TextView motorPower;
    @ViewInject(R.id.tv_archives_kv)
    private TextView ratedVoltage;
    @ViewInject(R.id.tv_archives_ratedcurrent)
    private TextView ratedCurrent;
    @ViewInject(R.id.tv_archives_productaddr)
    private TextView productAddress;
    @ViewInject(R.id.tv_archives_controlcabinetphysicalsize)
    private TextView cabinetDimensions;
    @ViewInject(R.id.tv_archives_controlcabinetkv)
    private TextView cabinetRatedVoltage;
    @ViewInject(R.id.tv_archives_controlcabinetratedcurrent)
    private TextView cabinetRatedCurrent;
    @ViewInject(R.id.tv_archives_controlcabinetproductaddr)
    private TextView cabinetLocation;
    @ViewInject(R.id.tv_archives_remark)
    private TextView remark;

    /**
     * The host activity, cast and kept in initData; the cast fails if this fragment is placed in
     * any other activity.
     */
    private EquipmentSearchActivity activity;
    /**
     * Built in initData with this fragment as its TextFieldView, so the presenter writes straight
     * into the setters below.
     */
    private EquipmentSearchPresenter presenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the @ContentView layout and assigns every @ViewInject TextView before the view
        // is returned.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity = (EquipmentSearchActivity)getActivity();
        presenter = new EquipmentSearchPresenterImpl(this);
        // setupViews runs before the remark visibility is set, so the visibility chosen here is
        // the one that applies.
        presenter.setupViews();
        // Only an exact "sl" value shows the remark line; any other VERSION_TYPE hides it.
        if (x.app().getString(R.string.VERSION_TYPE).equals("sl")){
            remark.setVisibility(View.VISIBLE);
        }else {
            // GONE also removes the line's space from the layout, not just its text.
            remark.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point used by the host with the selected record; the presenter decides which setter
     * receives each value.
     */
    public void loadArchives(EquipmentSearchBean bean) {
        presenter.showEquipmentSearch(bean);
    }

    @Override
    public void setTextField08(String text) {
        // Example: setTextField08("A-Tower") shows "所属项目：A-Tower"; when isStringEmpty is true the
        // line shows "所属项目：无".
        projectName.setText("所属项目：" + (CommonUtils.isStringEmpty(text) ? "无" : text));  //所属项目
    }

    @Override
    public void setTextField09(String text) {
        systemName.setText("设备系统：" + (CommonUtils.isStringEmpty(text) ? "无" : text));  //设备系统
    }

    @Override
    public void setTextField10(String text) {
        level.setText("设备级别：" + (CommonUtils.isStringEmpty(text) ? "无" : text));  //设备级别
    }

    @Override
    public void setTextField11(String text) {
        roomName.setText("机房名称：" + (CommonUtils.isStringEmpty(text) ? "无" : text));  //机房名称
    }

    @Override
    public void setTextField12(String text) {
        equipmentName.setText("设备名称：" + (CommonUtils.isStringEmpty(text) ? "无" : text));  //设备名称
    }

    @Override
    public void setTextField13(String text) {
        // setTextField13 writes the equipment number, and setTextField12 just above writes the
        // equipment name.
        equipmentNo.setText("设备编号：" + (CommonUtils.isStringEmpty(text) ? "无" : text));  //设备编号
    }

    @Override
    public void setTextField14(String text) {
        brand.setText("设备品牌：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //设备品牌
    }

    @Override
    public void setTextField15(String text) {
        model.setText("设备型号：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //设备型号
    }

    @Override
    public void setTextField16(String text) {
        manufacturer.setText("生产厂家：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //生产厂家
    }

    @Override
    public void setTextField17(String text) {
        manufacturingNumber.setText("出厂编号：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //出厂编号
    }

    @Override
    public void setTextField18(String text) {
        manufactureDate.setText("出厂日期：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //出厂日期
    }

    @Override
    public void setTextField19(String text) {
        // The label states that the warranty is counted in years; the value is shown exactly as
        // received.
        warrantyPeriod.setText("质保期限(年)：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //质保期限(年)
    }

    @Override
    public void setTextField20(String text) {
        installCompany.setText("安装单位：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //安装单位
    }

    @Override
    public void setTextField21(String text) {
        completionDate.setText("竣工验收日期：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //竣工验收日期
    }

    @Override
    public void setTextField22(String text) {
        // setTextField22 fills the phone line and setTextField23 fills the contact name, which is
        // the reverse of the order in which their fields are declared.
        contactTel.setText("单位联系人电话：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //单位联系人电话
    }

    @Override
    public void setTextField23(String text) {
        contactPerson.setText("单位联系人：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //单位联系人
    }

    @Override
    public void setTextField24(String text) {
        runDate.setText("投运日期：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //投运日期
    }

    @Override
    public void setTextField25(String text) {
        // The original value is shown as the raw text received, with no number formatting.
        value.setText("设备原值：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //设备原值
    }

    @Override
    public void setTextField26(String text) {
        department.setText("责任部门：" + (CommonUtils.isStringEmpty(text) ? "无" : text));   //责任部门
    }

    @Override
    public void setTextField27(String text) {
        status.setText("设备状态：" + (CommonUtils.isStringEmpty(text) ? "无" : text));      //设备状态
    }

    @Override
    public void setTextField28(String text) {
        // The unit is part of the label, so the value is expected without a unit.
        outputPower.setText("输出功率(W)：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //输出功率(W)
    }

    @Override
    public void setTextField29(String text) {
        inputPower.setText("输入功率(W)：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //输入功率(W)
    }

    @Override
    public void setTextField30(String text) {
        dimensions.setText("几何尺寸：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //几何尺寸
    }

    @Override
    public void setTextField31(String text) {
        energyConsumption.setText("能耗指标：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //能耗指标
    }

    @Override
    public void setTextField32(String text) {
        motorPower.setText("电机功率(W)：" + (CommonUtils.isStringEmpty(text) ? "无" : text));       //电机功率(W)
    }

    @Override
    public void setTextField33(String text) {
        ratedVoltage.setText("额定电压(V)：" + (CommonUtils.isStringEmpty(text) ? "无" : text));     //额定电压(V)
    }

    @Override
    public void setTextField01(String text) {
        // Numbering restarts here: setTextField01 fills rated current, which follows rated voltage
        // on screen after setTextField33.
        ratedCurrent.setText("额定电流(A)：" + (CommonUtils.isStringEmpty(text) ? "无" : text));     //额定电流(A)
    }

    @Override
    public void setTextField02(String text) {
        productAddress.setText("产地：" + (CommonUtils.isStringEmpty(text) ? "无" : text));       //生产地址
    }

    @Override
    public void setTextField03(String text) {
        // The control-cabinet setters 03 to 06 reuse the labels of the main size, voltage, current
        // and origin fields, so only their position on screen tells them apart.
        cabinetDimensions.setText("几何尺寸：" + (CommonUtils.isStringEmpty(text) ? "无" : text)); //所属控制柜几何尺寸
    }

    @Override
    public void setTextField04(String text) {
        cabinetRatedVoltage.setText("额定电压(V)：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //所属控制柜额定电压(V)
    }

    @Override
    public void setTextField05(String text) {
        cabinetRatedCurrent.setText("额定电流(A)：" + (CommonUtils.isStringEmpty(text) ? "无" : text));    //所属控制柜额定电流(A)
    }

    @Override
    public void setTextField06(String text) {
        // Cabinet origin uses the same "产地：" label as setTextField02.
        cabinetLocation.setText("产地：" + (CommonUtils.isStringEmpty(text) ? "无" : text));      //所属控制柜产地
    }

    @Override
    public void setTextField07(String text) {
        // The text is set even when the remark line is GONE, so switching visibility later would
        // show the latest value.
        remark.setText("备注信息：" + (CommonUtils.isStringEmpty(text) ? "无" : text));      //备注信息
    }
}
