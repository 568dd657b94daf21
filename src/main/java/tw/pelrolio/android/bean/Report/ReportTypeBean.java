package tw.pelrolio.android.bean.Report;

import java.io.Serializable;

/**
 * 报事类别: one node of the category tree; TypeCode grows by 4 characters a level. DealLimit is
 * the handling limit in hours for owners' property, DealLimit2 for the rest.
 */
public class ReportTypeBean implements Serializable {
    private String TypeID;
    private String TypeName;
    private String TypeCode;
    private int DealLimit;
    private int DealLimit2;

    public String getTypeID() {
        return TypeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public int getDealLimit() {
        return DealLimit;
    }

    public int getDealLimit2() {
        return DealLimit2;
    }
}
