/*
 * A message entry: code, title, the sender's code, name and department, the send time, and a user
 * code and department name. It is Serializable, so it can be put into Intent extras or a Bundle,
 * and it offers getters only.
 */
package tw.pelrolio.android.bean.OnLineSMS;

import java.io.Serializable;

/**
 * An online message as the server lists it.
 */
public class OnLineSMSBean implements Serializable {
    private String MessageCode;
    private String MsgTitle;
    private String SendMan;
    private String SendManName;
    private String SendManDepName;
    private String SendTime;
    private String UserCode;
    private String DepName;

    public String getMessageCode() {
        return MessageCode;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public String getSendMan() {
        return SendMan;
    }

    public String getSendManName() {
        return SendManName;
    }

    public String getSendManDepName() {
        return SendManDepName;
    }

    public String getSendTime() {
        return SendTime;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getDepName() {
        return DepName;
    }
}
