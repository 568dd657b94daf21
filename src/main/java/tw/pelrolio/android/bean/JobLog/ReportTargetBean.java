/*
 * Pairs a user code with a user name for a report recipient; both are plain strings with no checks
 * and stay null until set.
 */
package tw.pelrolio.android.bean.JobLog;

/**
 * 汇报对象 Bean
 */
public class ReportTargetBean {
    /**
     * 用户id
     */
    private String UserCode;
    /**
     * 姓名
     */
    private String UserName;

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
}
