package tw.pelrolio.android.bean.OnLineSMS;

/**
 * A colleague a message can be passed on to.
 */
public class OnLineSMSDepUserBean {
    private String UserCode;
    private String UserName;

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }
}
