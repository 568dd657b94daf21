/*
 * A cost item that can travel in a Parcel. writeToParcel and the Parcel constructor handle the
 * four strings in one shared order, which both must keep. The only constructor reads a Parcel, so
 * instances come from CREATOR or from code that sets the fields directly.
 */
package tw.pelrolio.android.bean.Report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收费项目: a cost item; PrentCostCode is its parent's code, so the items form a tree.
 */
public class ReportServiceFeeProjectBean implements Parcelable {
    private String CostID;
    private String CostCode;
    private String PrentCostCode;
    private String CostName;

    /**
     * Reads in the order writeToParcel writes: id, code, parent code, name. Changing either order
     * alone would shift each value into the wrong field.
     */
    protected ReportServiceFeeProjectBean(Parcel in) {
        CostID = in.readString();
        CostCode = in.readString();
        PrentCostCode = in.readString();
        CostName = in.readString();
    }

    /**
     * The Parcelable machinery calls CREATOR to rebuild single items and typed arrays.
     */
    public static final Creator<ReportServiceFeeProjectBean> CREATOR = new Creator<ReportServiceFeeProjectBean>() {
        @Override
        public ReportServiceFeeProjectBean createFromParcel(Parcel in) {
            return new ReportServiceFeeProjectBean(in);
        }

        @Override
        public ReportServiceFeeProjectBean[] newArray(int size) {
            return new ReportServiceFeeProjectBean[size];
        }
    };

    public String getCostID() {
        return CostID;
    }

    public String getCostCode() {
        return CostCode;
    }

    public String getPrentCostCode() {
        return PrentCostCode;
    }

    public String getCostName() {
        return CostName;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CostID);
        dest.writeString(CostCode);
        dest.writeString(PrentCostCode);
        dest.writeString(CostName);
    }
}
