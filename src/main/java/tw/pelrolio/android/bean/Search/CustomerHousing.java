/*
 * Holds one room owned by a customer with its area, state and key dates, all as Strings behind
 * getters that return null until reflection fills the otherwise unassigned fields.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 房屋
 */
public class CustomerHousing {
    private String RoomSign;
    /**
     * BuildArea is text, so any sum or comparison of areas needs parsing first.
     */
    private String BuildArea;
    private String StateName;
    private String UsesState;
    private String IsSale;
    private String PayBeginDate;
    private String ActualSubDate;
    private String RoomFittingTime;
    private String RoomStayTime;

    public String getRoomSign() {
        return RoomSign;
    }

    public String getBuildArea() {
        return BuildArea;
    }

    public String getStateName() {
        return StateName;
    }

    public String getUsesState() {
        return UsesState;
    }

    public String getIsSale() {
        return IsSale;
    }

    public String getPayBeginDate() {
        return PayBeginDate;
    }

    public String getActualSubDate() {
        return ActualSubDate;
    }

    public String getRoomFittingTime() {
        return RoomFittingTime;
    }

    public String getRoomStayTime() {
        return RoomStayTime;
    }
}
