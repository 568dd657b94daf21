/*
 * Maps the UserInfo row holding the login response's user fields as text plus an int CommID. Every
 * column except id has a getter and setter pair; id has only setId.
 */
package tw.pelrolio.android.entity.bean.user;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The signed-in user as the server returns it at login; stored as one row, id 0.
 */
@Table(name = "UserInfo")
public class UserInfo {
    /**
     * autoGen is false, so the database assigns no key; the key is whatever setId gave, or 0 when
     * setId is never called.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "UserCode")
    private String UserCode;
    @Column(name = "UserName")
    private String UserName;
    /**
     * PassWord is stored exactly as the text given to setPassWord; nothing here transforms it.
     */
    @Column(name = "PassWord")
    private String PassWord;
    @Column(name = "MobileTel")
    private String MobileTel;
    @Column(name = "OrganCode")
    private String OrganCode;
    /**
     * OrganCode and OrganCorpCode are separate text columns, and nothing here enforces a link
     * between them.
     */
    @Column(name = "OrganCorpCode")
    private String OrganCorpCode;
    /**
     * LoginCode is a column separate from UserCode; both are plain text.
     */
    @Column(name = "LoginCode")
    private String LoginCode;
    @Column(name = "DepCode")
    private String DepCode;
    /**
     * CommID is the only int column besides id, stored as given to setCommID.
     */
    @Column(name = "CommID")
    private int CommID;

    public void setId(int id) {
        this.id = id;
    }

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

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public void setMobileTel(String mobileTel) {
        MobileTel = mobileTel;
    }

    public String getOrganCode() {
        return OrganCode;
    }

    public void setOrganCode(String organCode) {
        OrganCode = organCode;
    }

    public String getOrganCorpCode() {
        return OrganCorpCode;
    }

    public void setOrganCorpCode(String organCorpCode) {
        OrganCorpCode = organCorpCode;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public void setLoginCode(String loginCode) {
        LoginCode = loginCode;
    }

    public String getDepCode() {
        return DepCode;
    }

    public void setDepCode(String depCode) {
        DepCode = depCode;
    }

    public int getCommID() {
        return CommID;
    }

    public void setCommID(int commID) {
        CommID = commID;
    }
}
