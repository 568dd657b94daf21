/*
 * Declares thirty-three text setters, setTextField01 to setTextField33, each taking one String.
 * Nothing here ties a number to a meaning, so callers pick a field by its number alone.
 */
package tw.pelrolio.android.ui.Search.view;

public interface TextFieldView {

    /**
     * The two-digit suffix keeps the names in order, so 01 sorts before 10; each field still needs
     * its own call.
     */
    void setTextField01(String text);

    void setTextField02(String text);

    void setTextField03(String text);

    void setTextField04(String text);

    void setTextField05(String text);

    void setTextField06(String text);

    void setTextField07(String text);

    void setTextField08(String text);

    void setTextField09(String text);

    void setTextField10(String text);

    void setTextField11(String text);

    void setTextField12(String text);

    void setTextField13(String text);

    void setTextField14(String text);

    void setTextField15(String text);

    void setTextField16(String text);

    void setTextField17(String text);

    void setTextField18(String text);

    void setTextField19(String text);

    void setTextField20(String text);

    void setTextField21(String text);

    void setTextField22(String text);

    void setTextField23(String text);

    void setTextField24(String text);

    void setTextField25(String text);

    void setTextField26(String text);

    void setTextField27(String text);

    void setTextField28(String text);

    void setTextField29(String text);

    void setTextField30(String text);

    void setTextField31(String text);

    void setTextField32(String text);

    /**
     * The last setter; a thirty-fourth field needs a new method here and in each implementer.
     */
    void setTextField33(String text);

}
