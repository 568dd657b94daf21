/*
 * Drives a one-line result input dialog for an EquipmentLineBean. handleIntent reads the bean from
 * the Intent extra "EquipmentLineBean" and keeps it in data. It then sets up the view: two choice
 * buttons for input type 1, with labels chosen by check type; a numeric field whose hint comes
 * from the reference value for input type 2; or a free text field for other types. submitResult
 * checks the entered text against the same stored bean and passes it on with the line's task-line
 * id. It must run after handleIntent, because until then data is null and any non-empty submit
 * only shows an error message.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.ui.Equipment.presenter.InputPresenter;
import tw.pelrolio.android.ui.Equipment.view.EquipmentInputView;
import tw.pelrolio.android.utils.CommonUtils;

public class InputPresenterImpl implements InputPresenter {

    private EquipmentInputView view;
    /**
     * Set by handleIntent and read by submitResult; stays null before handleIntent runs or when
     * the intent lacks the extra.
     */
    private EquipmentLineBean data;

    public InputPresenterImpl(EquipmentInputView view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The window is initialised before any of the setters at the end of this method run.
        view.initWindow();

        // All display values start at defaults and are only applied at the end, so every branch
        // leaves each setter a value; input type 1 and the fallback type keep 1, which is
        // EditorInfo.TYPE_CLASS_TEXT.
        int inputLineType = 1;
        int selViewVisible = View.GONE;
        int inputViewVisible = View.GONE;
        String btnTrueText = "";
        String btnFalseText = "";
        String inputHint = "";
        String tvTitle = "";

        //获取传递过来的数据
        data = (EquipmentLineBean) intent.getSerializableExtra("EquipmentLineBean");
        if (data == null) {
            // With no bean, the title, both button labels and the hint all show the same error
            // text and both input areas stay hidden.
            tvTitle = btnTrueText = btnFalseText = inputHint = "数据出错";
            inputViewVisible = View.GONE;
            selViewVisible = View.GONE;
        } else {
            if (data.getInputType() == 1) {
                selViewVisible = View.VISIBLE;
                inputViewVisible = View.GONE;
                //正常/不正常
                if (data.getCheckType() == 1) {
                    // Check types 1 to 4 each set a matching title and true/false label pair; any
                    // other check type leaves all three empty while the choice area is still
                    // shown.
                    tvTitle = "正常/不正常?";
                    btnTrueText = "正常";
                    btnFalseText = "不正常";
                } else if (data.getCheckType() == 2) {
                    tvTitle = "合格/不合格?";
                    btnTrueText = "合格";
                    btnFalseText = "不合格";
                } else if (data.getCheckType() == 3) {
                    tvTitle = "完成/未完成?";
                    btnTrueText = "完成";
                    btnFalseText = "未完成";
                } else if (data.getCheckType() == 4) {
                    tvTitle = "是/否?";
                    btnTrueText = "是";
                    btnFalseText = "否";
                }
            } else if (data.getInputType() == 2) {
                selViewVisible = View.GONE;
                // Input type 2 shows only the typed field; both branches below use the same
                // decimal number flag and differ only in the hint.
                inputViewVisible = View.VISIBLE;
                tvTitle = "请填写结果";
                if (CommonUtils.isStringEmpty(data.getReferenceValue())) {
                    inputLineType = EditorInfo.TYPE_NUMBER_FLAG_DECIMAL;
                    inputHint = "";
                } else {
                    inputLineType = EditorInfo.TYPE_NUMBER_FLAG_DECIMAL;
                    // The reference value has the form "code|bound", split on a literal pipe
                    // because split takes a regex; for example "3|10" gives ["3", "10"] and the
                    // hint "≥10", while any other piece count gives no hint.
                    String[] cList = data.getReferenceValue().split("\\|");
                    if (cList.length == 2) {
                        switch (cList[0]) {
                            case "1":
                                inputHint = ">" + cList[1];
                                break;
                            case "2":
                                inputHint = "<" + cList[1];
                                break;
                            case "3":
                                inputHint = "≥" + cList[1];
                                break;
                            case "4":
                                inputHint = "≤" + cList[1];
                                break;
                            case "5": {
                                // Codes 5 and 6 expect a "low,high" bound: "5|1,9" gives "1≤?≤9"
                                // and code 6 uses strict signs; a bound without a comma makes n[1]
                                // throw ArrayIndexOutOfBoundsException.
                                String[] n = cList[1].split(",");
                                inputHint = n[0] + "≤?≤" + n[1];
                                break;
                            }
                            case "6": {
                                String[] n = cList[1].split(",");
                                inputHint = n[0] + "＜?＜" + n[1];
                                break;
                            }
                            default:
                                // An unknown code still passes the two-piece check but yields an
                                // empty hint.
                                inputHint = "";
                                break;
                        }
                    } else {
                        inputHint = "";
                    }
                }

            } else {
                //其他类型只显示输入框
                tvTitle = "请填写结果";
                // Any input type other than 1 and 2 shows the free text field with a generic hint
                // and keeps the default input type.
                selViewVisible = View.GONE;
                inputViewVisible = View.VISIBLE;
                inputHint = "请填写内容";
            }
        }
        // The computed values are applied together in one batch, with the title set last.
        view.setEtInputHintText(inputHint);
        view.setEtInputType(inputLineType);
        view.setBtnTrueText(btnTrueText);
        view.setBtnFalseText(btnFalseText);
        view.setSelectViewVisible(selViewVisible);
        view.setInputViewVisible(inputViewVisible);
        view.setTvTitleText(tvTitle);
    }

    @Override
    public void submitResult(String result) {
        // The empty check comes first, so an empty result gets the empty-content message even when
        // data is null.
        if (CommonUtils.isStringEmpty(result)) {
            view.showMsg("内容不能为空");
        } else {
            if (data == null) {
                view.showMsg("数据异常");
            } else {
                //判断数据是否有效
                if (data.getInputType() == 1) {
                    // For type 1 the text must exactly equal one of the two labels handleIntent
                    // showed for that check type; for example check type 2 accepts only 合格 or 不合格,
                    // and an unknown check type rejects every result.
                    if (data.getCheckType() == 1) {
                        if (result.equals("正常") || result.equals("不正常")) {
                        } else {
                            view.showMsg("数据异常");
                            return;
                        }
                    } else if (data.getCheckType() == 2) {
                        if (result.equals("合格") || result.equals("不合格")) {
                        } else {
                            view.showMsg("数据异常");
                            return;
                        }
                    } else if (data.getCheckType() == 3) {
                        if (result.equals("完成") || result.equals("未完成")) {
                        } else {
                            view.showMsg("数据异常");
                            return;
                        }
                    } else if (data.getCheckType() == 4) {
                        if (result.equals("是") || result.equals("否")) {
                        } else {
                            view.showMsg("数据异常");
                            return;
                        }
                    } else {
                        view.showMsg("数据异常");
                        return;
                    }
                } else if (data.getInputType() == 2) {
                    //验证数字
                    try {
                        // For type 2 the result only has to parse as a double, so "12.5" or "1e3"
                        // passes while "abc" shows the number prompt.
                        Double.parseDouble(result);
                    } catch (NumberFormatException e) {
                        view.showMsg("请填写数字");
                        return;
                    }
                    String referenceValue = "";
                    if (CommonUtils.isStringEmpty(data.getReferenceValue())) {
                        referenceValue = "";
                    } else {
                        referenceValue = data.getReferenceValue();
                    }
                    String[] cList = referenceValue.split("\\|");
                    if (cList.length == 2) {
                    }
                }

                // Reached by a type 1 result matching a label, a type 2 result that parses as a
                // number, or any non-empty text for other input types; the raw text is passed
                // unchanged.
                view.setResult(data.getTaskLineId(), result);
            }
        }

    }
}
