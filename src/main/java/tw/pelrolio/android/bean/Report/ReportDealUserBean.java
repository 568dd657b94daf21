/*
 * Carries one user's code, name, role name and CommID and implements Parcelable so Android can
 * pass the object between components. writeToParcel writes the four strings in a fixed order. The
 * Parcel constructor, called by CREATOR, reads them back in that same order, so the two must
 * always change together.
 */
package tw.pelrolio.android.bean.Report;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportDealUserBean implements Parcelable {

    private String UserCode;
    private String UserName;
    private String RoleName;
    private  String CommID;


    public ReportDealUserBean(String userCode, String userName, String roleName, String commID) {
        UserCode = userCode;
        UserName = userName;
        RoleName = roleName;
        CommID = commID;
    }

    /**
     * Reads must follow the order of writeToParcel exactly. Since all four values are strings,
     * swapping two lines would put values in the wrong fields without raising any error.
     */
    protected ReportDealUserBean(Parcel in) {
        UserCode = in.readString();
        UserName = in.readString();
        RoleName = in.readString();
        CommID = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR. newArray returns an array of the given size
     * filled with nulls.
     */
    public static final Creator<ReportDealUserBean> CREATOR = new Creator<ReportDealUserBean>() {
        @Override
        public ReportDealUserBean createFromParcel(Parcel in) {
            return new ReportDealUserBean(in);
        }

        @Override
        public ReportDealUserBean[] newArray(int size) {
            return new ReportDealUserBean[size];
        }
    };

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String CommID) {
        this.CommID = CommID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserCode);
        dest.writeString(UserName);
        dest.writeString(RoleName);
        dest.writeString(CommID);
    }
}
