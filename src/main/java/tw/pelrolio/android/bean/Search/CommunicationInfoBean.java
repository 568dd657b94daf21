/*
 * Holds seven text values for one person record (user code, name, mobile number, department,
 * email, employee code and role), each behind a plain getter and setter. There is no validation,
 * conversion or default, so every field stays null until its setter runs.
 */
package tw.pelrolio.android.bean.Search;

public class CommunicationInfoBean {

    private String UserCode;
    private String UserName;
    private String MobileTel;
    private String DepName;
    private String Email;
    private String EmployeeCode;
    private String RoleName;

    public String getUserCode() {
        return UserCode;
    }

    /**
     * The parameter has the same capitalised name as the field, so this. is what makes the
     * assignment reach the field; without it the parameter would only be assigned to itself.
     */
    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public void setMobileTel(String MobileTel) {
        this.MobileTel = MobileTel;
    }

    public String getDepName() {
        return DepName;
    }

    public void setDepName(String DepName) {
        this.DepName = DepName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String EmployeeCode) {
        this.EmployeeCode = EmployeeCode;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }
}
