/*
 * Describes one schedule entry for display, with a point type, title, main and sub text, a
 * highlight flag, a date title and a list of name and mobile pairs held in the nested MobileBean.
 * Every accessor stores or returns its value as given.
 */
package tw.pelrolio.android.bean.Report;

import java.util.List;

public class ScheduleBean {
    private int PointType;
    private String Title;
    private String MainInfo;
    private String SubInfo;
    /**
     * A boolean field defaults to false, so the sub text is unhighlighted unless the setter is
     * called with true.
     */
    private boolean SubInfoHighlight;
    private String DateTitle;
    /**
     * Null until setMobile is called; readers must check for null before iterating.
     */
    private List<MobileBean> Mobile;

    public int getPointType() {
        return PointType;
    }

    public void setPointType(int pointType) {
        PointType = pointType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMainInfo() {
        return MainInfo;
    }

    public void setMainInfo(String mainInfo) {
        MainInfo = mainInfo;
    }

    public String getSubInfo() {
        return SubInfo;
    }

    public void setSubInfo(String subInfo) {
        SubInfo = subInfo;
    }

    public boolean isSubInfoHighlight() {
        return SubInfoHighlight;
    }

    public void setSubInfoHighlight(boolean subInfoHighlight) {
        SubInfoHighlight = subInfoHighlight;
    }

    public String getDateTitle() {
        return DateTitle;
    }

    public void setDateTitle(String dateTitle) {
        DateTitle = dateTitle;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * bean.
     */
    public List<MobileBean> getMobile() {
        return Mobile;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setMobile(List<MobileBean> mobile) {
        Mobile = mobile;
    }

    /**
     * Static nested class with no reference to an outer ScheduleBean, so it can be created as "new
     * ScheduleBean.MobileBean()".
     */
    public static class MobileBean {
        private String UserName;
        /**
         * Shares the name Mobile with the outer class's list field, but here it is a single
         * String.
         */
        private String Mobile;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }
    }
}
