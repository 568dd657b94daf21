/*
 * Holds a user's code and name together with the code and name of the user's department, read and
 * written through plain getters and setters; toString prints all four fields.
 */
package tw.pelrolio.android.bean.DailyWork;

/**
 * @explain：日常工作-日记记录
 */

public class JournalBean {
    private String UserCode;
    private String UserName;
    private String DepCode;
    private String DepName;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDepCode() {
        return DepCode;
    }

    public void setDepCode(String depCode) {
        DepCode = depCode;
    }

    public String getDepName() {
        return DepName;
    }

    public void setDepName(String depName) {
        DepName = depName;
    }

    @Override
    public String toString() {
        // A field that was never set prints as null inside its quotes.
        return "JournalBean{" +
                "UserCode='" + UserCode + '\'' +
                ", UserName='" + UserName + '\'' +
                ", DepCode='" + DepCode + '\'' +
                ", DepName='" + DepName + '\'' +
                '}';
    }
}
