/*
 * Contract for an input window that shows either a two-button choice or a text field, and passes a
 * key and value result back.
 */
package tw.pelrolio.android.ui.Equipment.view;

public interface EquipmentInputView {

    void setTvTitleText(String text);
    void setSelectViewVisible(int visible);
    void setInputViewVisible(int visible);

    void setBtnFalseText(String text);
    void setBtnTrueText(String text);

    void setEtInputHintText(String text);
    void setEtInputType(int type);

    void initWindow();

    void showMsg(String msg);
    void setResult(String key, String value);
}
