/*
 * A quality check point: code, professional field, type and its description, and the check
 * standard, all strings read through getters.
 */
package tw.pelrolio.android.bean;

/**
 * 品质点位
 */
public class PointSearchBean {
    private String Code;
    private String Professional;
    private String SType;
    private String TypeDescription;
    private String CheckStandard;

    public String getCode() {
        return Code;
    }

    public String getProfessional() {
        return Professional;
    }

    public String getSType() {
        return SType;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public String getCheckStandard() {
        return CheckStandard;
    }
}
