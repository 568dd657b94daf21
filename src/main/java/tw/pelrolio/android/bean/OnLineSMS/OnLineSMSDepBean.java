package tw.pelrolio.android.bean.OnLineSMS;

/**
 * A department whose people a message can be passed on to.
 */
public class OnLineSMSDepBean {
    private String DepName;

    public String getDepName() {
        return DepName;
    }
}
