/*
 * A public-area meter: id, name and sign strings, with getters only.
 */
package tw.pelrolio.android.bean.MeterReaderRoom;

/**
 * 公区表
 */
public class MeterAreaBean {
    private String MeterID;
    private String MeterName;
    private String MeterSign;

    public String getMeterID() {
        return MeterID;
    }

    public String getMeterName() {
        return MeterName;
    }

    public String getMeterSign() {
        return MeterSign;
    }
}
