/*
 * Backs the screen that calculates and submits a property service fee for one incident. openIntent
 * reads the community, customer, room, incident and coordinate ids. The user then picks a fee
 * project through showProject, and showStandards or addStandards select a standard automatically
 * when exactly one exists. showStandard resets the form, enables fields according to the
 * standard's formula and requests the fee dates. Each change to the two quantities or their text
 * values requests a new calculation, whose first result fills the due amount. calcFee validates
 * the form in a fixed order before asking the view to submit.
 */
package tw.pelrolio.android.ui.Report.presenter.impl;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.x;

import tw.pelrolio.android.bean.Report.ReportDealServiceCalcFeeBean;
import tw.pelrolio.android.bean.Report.ReportFeeStandardSettingBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeDateInfoBean;
import tw.pelrolio.android.bean.Report.ReportServiceFeeProjectBean;
import tw.pelrolio.android.ui.Report.presenter.ServiceFeeCalcView;
import tw.pelrolio.android.ui.Report.view.ServiceFeeView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * <p/>
 * 计算物业服务费页面的处理
 */
public class ReportServiceFeePresenter implements ServiceFeeCalcView {
    private ServiceFeeView view;

    /**
     * Filled from the Intent extras in openIntent and sent unchanged with every request.
     */
    private String commId, custId, roomId, incidentId, coordinateNum;

    /**
     * Set by showProject; calcFee refuses to submit while it is null.
     */
    private ReportServiceFeeProjectBean selectedProject;
    /**
     * Holds the last list from showStandards or addStandards; its size decides auto-selection,
     * whether init opens the chooser and whether the label offers reselecting.
     */
    private List<ReportFeeStandardSettingBean> standardList;
    private ReportFeeStandardSettingBean selectedStandard;

    /**
     * manual is sent to addServiceFee as 1 or 0. dueAmountManual becomes true only when a
     * ManageFees standard is shown, and every other non-null showStandard call sets it back to
     * false.
     */
    private boolean manual, dueAmountManual;
    /**
     * Parsed quantities; empty or non-integer input leaves them at 0.
     */
    private int number1, number2;
    /**
     * Raw text values sent alongside the quantities; calcFee requires both to be non-empty.
     */
    private String number1Text, number2Text;

    /**
     * @param view view
     */
    public ReportServiceFeePresenter(ServiceFeeView view) {
        this.view = view;
    }

    /**
     * 跳转过来的时候初始化参数
     *
     * @param intent intent
     */
    @Override
    public void openIntent(Intent intent) {
        commId = intent.getStringExtra("param_comm_id");
        custId = intent.getStringExtra("param_cust_id");
        roomId = intent.getStringExtra("param_room_id");
        incidentId = intent.getStringExtra("param_incident_id");
        coordinateNum = intent.getStringExtra("param_coordinate_num");
        // Any empty extra shows an error and closes the screen after one second, but the setup
        // below still runs in the meantime.
        if (CommonUtils.isStringEmpty(commId) || CommonUtils.isStringEmpty(custId) ||
                CommonUtils.isStringEmpty(roomId) || CommonUtils.isStringEmpty(incidentId) ||
                CommonUtils.isStringEmpty(coordinateNum)) {
            view.showMsg("数据异常");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
        view.initActionBar();
        view.initClickListener();
        // The coordinate number is prefilled as the fee memo.
        view.setEtServiceFeeMemoText(coordinateNum);
        view.initFeeDate();
        view.initShouldFeeDate();
    }

    /**
     * 显示标准列表
     *
     * @param list list
     */
    @Override
    public void showStandards(List<ReportFeeStandardSettingBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        standardList = list;
        // Example: an empty list asks for the settings of the selected project's cost id, so
        // selectedProject must already be set. A one-item list selects that item at once. Two or
        // more wait for init to show the chooser.
        if (standardList.size() == 0) {
            view.getFeeStandardSettingList(commId, selectedProject.getCostID());
        } else if (standardList.size() == 1) {
            showStandard(list.get(0));
        }
    }

    /**
     * 有多个标准时显示选择标准的对话框
     */
    @Override
    public void init() {
        // Null and empty lists both report that nothing is available. A single standard is already
        // selected automatically, so only lists of two or more open the chooser.
        if (standardList == null || standardList.size() == 0) {
            view.showMsg("没有标准可以选择");
        } else {
            if (standardList.size() != 1) {
                view.showSelectStandard(standardList);
            }
        }
    }

    /**
     * 显示标准列表
     *
     * @param list list
     */
    @Override
    public void addStandards(List<ReportFeeStandardSettingBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Unlike showStandards, an empty result here only shows a message and does not query
        // again.
        standardList = list;
        if (standardList.size() == 0) {
            view.showMsg("没有标准可以选择");
        } else if (standardList.size() == 1) {
            showStandard(list.get(0));
        }
    }

    /**
     * 显示选中的标准状态
     *
     * @param bean bean
     */
    @Override
    public void showStandard(ReportFeeStandardSettingBean bean) {
        if (bean != null) {
            // Every field is cleared and disabled first, so nothing from the previous standard
            // carries over into the new one.
            view.setTvServiceFeeStandardText("");
            view.setEtServiceFeeStandardFormulaText("");
            view.setEtServiceFeeChargeCalcText("");
            view.setEtServiceFeeStandardAmountText("");
            view.setEtNumber1Text("");
            view.setEtNumber2Text("");
            view.setEtDueAmountText("0.00");
            view.setEtNumber1Enable(false);
            view.setEtNumber2Enable(false);
            view.setEtDueAmountEnable(false);
            dueAmountManual = false;

            selectedStandard = bean;
            // The reselect hint is added only when the list exists and holds other than one entry,
            // because a single standard is selected automatically.
            boolean reselect = standardList != null && standardList.size() != 1;
            view.setTvServiceFeeStandardText(bean.getStanName() + (reselect ? "(点击重选)" : ""));
            view.setEtServiceFeeStandardFormulaText(bean.getStanFormulaName());
            view.setEtServiceFeeChargeCalcText(String.valueOf(bean.getChargeCycle()));
            // Amounts are shown with two decimals: 12.5 becomes "12.50".
            view.setEtServiceFeeStandardAmountText(String.format(Locale.CHINESE, "%.2f", bean.getStanAmount()));

            // Formula "8" only unlocks the due amount for direct entry; it skips the quantity
            // setup, the yes/no radio choice and the fee-date request below.
            if ("8".equals(bean.getStanFormula())) {
                view.setEtDueAmountEnable(true);
            } else {
                // PriceAmount needs both quantities, with the second prefilled as 1.
                if (ReportFeeStandardSettingBean.StanFormulaEnum.PriceAmount.toString().equals(bean.getStanFormula())) {
                    view.setEtNumber1Enable(true);
                    view.setEtNumber1Text("");
                    view.setEtNumber2Enable(true);
                    view.setEtNumber2Text("1");
                } else {
                    view.setEtNumber1Enable(false);
                    view.setEtNumber2Enable(false);
                    // ManageFees uses no quantities; the due amount is blanked and typed by hand.
                    if (ReportFeeStandardSettingBean.StanFormulaEnum.ManageFees.toString().equals(bean.getStanFormula())) {
                        view.setEtDueAmountText("");
                        view.setEtDueAmountEnable(true);
                        dueAmountManual = true;
                    } else {
                        // Fixed clears the start and end dates; showDateInfo fills them again if
                        // the date request below returns a result.
                        if (ReportFeeStandardSettingBean.StanFormulaEnum.Fixed.toString().equals(bean.getStanFormula())) {
                            view.setTvFeeStartDateText("");
                            view.setTvFeeEndDateText("");
                        } else {
                            // BuildAreaAmount takes only the first quantity; the second is fixed
                            // at 1 and locked.
                            if (ReportFeeStandardSettingBean.StanFormulaEnum.BuildAreaAmount.toString().equals(bean.getStanFormula())) {
                                view.setEtNumber1Enable(true);
                                view.setEtNumber1Text("");
                                view.setEtNumber2Enable(false);
                                view.setEtNumber2Text("1");
                            }
                        }
                    }
                }
                // Fixed and the area-based formulas leave both radio buttons usable with yes
                // checked; every other formula disables yes and checks no.
                if (ReportFeeStandardSettingBean.StanFormulaEnum.Fixed.toString().equals(bean.getStanFormula()) ||
                        ReportFeeStandardSettingBean.StanFormulaEnum.BuildArea.toString().equals(bean.getStanFormula()) ||
                        ReportFeeStandardSettingBean.StanFormulaEnum.ParkArea.toString().equals(bean.getStanFormula()) ||
                        ReportFeeStandardSettingBean.StanFormulaEnum.InteriorArea.toString().equals(bean.getStanFormula()) ||
                        ReportFeeStandardSettingBean.StanFormulaEnum.GardenArea.toString().equals(bean.getStanFormula()) ||
                        ReportFeeStandardSettingBean.StanFormulaEnum.PropertyArea.toString().equals(bean.getStanFormula())) {
                    view.setRbYesEnable(true);
                    view.setRbYesChecked(true);
                    view.setRbNoEnable(true);
                } else {
                    view.setRbYesEnable(false);
                    view.setRbNoEnable(true);
                    view.setRbNoChecked(true);
                }
                // Fee dates are requested for the chosen cost, room, charge cycle and formula, and
                // the result is shown by showDateInfo.
                view.getFeeDateInfo(commId, custId, bean.getCostID(), roomId, bean.getChargeCycle(), bean.getStanFormula());
            }
        }
    }

    /**
     * 设置提交服务费时附带的选项
     *
     * @param flag flag
     */
    @Override
    public void setManual(boolean manual) {
        this.manual = manual;
    }

    /**
     * 显示标准对应的费用日期
     *
     * @param bean bean
     */
    @Override
    public void showDateInfo(ReportServiceFeeDateInfoBean bean) {
        // A null result leaves the current dates as they are.
        if (bean != null) {
            view.setTvFeeStartDateText(bean.getFeesBeginDate());
            view.setTvFeeEndDateText(bean.getFeesEndDate());
        }
    }

    /**
     * 设置数量1并重新计算费用
     */
    @Override
    public void showMessage(String str) {
        // Nothing is calculated until a standard has been selected.
        if (selectedStandard != null) {
            // Reset before parsing, so blank or non-numeric input such as "" or "2.5" yields 0.
            number1 = 0;
            if (!CommonUtils.isStringEmpty(str)) {
                try {
                    number1 = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Null or empty text values are sent as "", so the request never carries null.
            if (CommonUtils.isStringEmpty(number1Text)) {
                number1Text = "";
            }
            if (CommonUtils.isStringEmpty(number2Text)) {
                number2Text = "";
            }
            view.getCalcFeeAmount(commId, custId, selectedStandard.getCostID(), roomId,
                    selectedStandard.getStanID(), number1Text, number2Text, number1, number2);
        }
    }

    /**
     * 设置数量2并重新计算费用
     *
     * @param str str
     */
    @Override
    public void setRemark(String str) {
        if (selectedStandard != null) {
            // Same scheme as showMessage, applied to the second quantity: "7" gives 7, "abc" gives
            // 0, and the calculation is requested again with the stored texts.
            number2 = 0;
            if (!CommonUtils.isStringEmpty(str)) {
                try {
                    number2 = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (CommonUtils.isStringEmpty(number1Text)) {
                number1Text = "";
            }
            if (CommonUtils.isStringEmpty(number2Text)) {
                number2Text = "";
            }
            view.getCalcFeeAmount(commId, custId, selectedStandard.getCostID(), roomId,
                    selectedStandard.getStanID(), number1Text, number2Text, number1, number2);
        }
    }

    /**
     * 设置费用开始时间并重新计算费用
     *
     * @param str str
     */
    @Override
    public void setAmount(String str) {
        // The raw value, even if null or empty, is stored first so that calcFee sees a cleared
        // input; only the outgoing copy is normalized.
        number1Text = str;
        if (selectedStandard != null) {
            if (CommonUtils.isStringEmpty(str)) {
                str = "";
            }
            if (CommonUtils.isStringEmpty(number2Text)) {
                number2Text = "";
            }
            // The new text is sent together with the stored second text and both parsed
            // quantities.
            view.getCalcFeeAmount(commId, custId, selectedStandard.getCostID(), roomId,
                    selectedStandard.getStanID(), str, number2Text, number1, number2);
        }
    }

    /**
     * 设置费用结束时间并重新计算费用
     *
     * @param str str
     */
    @Override
    public void setUnit(String str) {
        // Stored raw, like number1Text in setAmount, so calcFee sees a cleared second text value.
        number2Text = str;
        if (selectedStandard != null) {
            if (CommonUtils.isStringEmpty(number1Text)) {
                number1Text = "";
            }
            if (CommonUtils.isStringEmpty(str)) {
                str = "";
            }
            view.getCalcFeeAmount(commId, custId, selectedStandard.getCostID(), roomId,
                    selectedStandard.getStanID(), number1Text, str, number1, number2);
        }
    }

    /**
     * 显示计算费用的结果
     *
     * @param list list
     */
    @Override
    public void showCalcFees(List<ReportDealServiceCalcFeeBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Only the first result's due amount is shown; an empty list or a null first item leaves
        // the field unchanged.
        if (list.size() != 0) {
            ReportDealServiceCalcFeeBean bean = list.get(0);
            if (bean != null) {
                view.setEtDueAmountText(String.format(Locale.CHINESE, "%.2f", bean.getDueAmount()));
            }
        }
    }

    /**
     * 校验并提交服务费
     *
     * @param startDate  startDate
     * @param endDate    endDate
     * @param recyleDate recyleDate
     * @param amount     amount
     */
    @Override
    public void calcFee(String startDate, String endDate, String recyleDate, String amount) {
        // Checks run in order and stop at the first failure: project, standard, the two text
        // values, then the two dates.
        if (selectedProject == null) {
            view.showMsg("请先选择费用项目");
        } else if (selectedStandard == null) {
            view.showMsg("请先选择费用标准");
        } else if (CommonUtils.isStringEmpty(number1Text)) {
            view.showMsg("请先选择费用开始时间");
        } else if (CommonUtils.isStringEmpty(number2Text)) {
            view.showMsg("请先选择费用结束时间");
        } else if (CommonUtils.isStringEmpty(startDate)) {
            view.showMsg("请先选择费用日期");
        } else if (CommonUtils.isStringEmpty(endDate)) {
            view.showMsg("请先选择应收日期");
        } else {
            // Example: a blank amount becomes "0" and is rejected, and "abc" fails to parse, so
            // total stays 0 and is rejected. "12.5" passes and is sent exactly as typed.
            String amountStr = CommonUtils.isStringEmpty(amount) ? "0" : amount;
            double total = 0;
            try {
                total = Double.parseDouble(amountStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (total <= 0) {
                view.showMsg("应收金额不能小于等于0");
            } else {
                // The amount goes out as the entered string, not as the parsed double.
                view.addServiceFee(commId, custId, selectedStandard.getCostID(), roomId, selectedStandard.getStanID(),
                        selectedStandard.getCorpStanID(), startDate, endDate, number1Text, number2Text, number1,
                        number2, manual ? 1 : 0, incidentId, recyleDate, amountStr);
            }
        }
    }

    /**
     * 重新选择费用项目
     */
    @Override
    public void refresh() {
        view.toFeeProjectSelect(commId);
    }

    /**
     * 显示费用项目
     */
    @Override
    public void showProject(ReportServiceFeeProjectBean bean) {
        if (bean != null) {
            // showStandard returns at once for null. The previous standard is dropped by the next
            // line, so calcFee and the quantity handlers stop until a new standard is chosen.
            showStandard(null);
            selectedStandard = null;

            selectedProject = bean;
            view.setTvServiceFeeProjectText(bean.getCostName() + "(点击重选)");
            // Standards are then fetched for the new project's cost id.
            view.getFeeStandardSetting(commId, custId, roomId, bean.getCostID());
        }
    }
}
