/*
 * Holds unread counts at three levels as ints, each 0 until reflection fills it, so a missing
 * level reads as no unread items.
 */
package tw.pelrolio.android.bean.internalInformation;

/**
 * Unread internal information per level.
 */
public class UnreadNewsCountBean {
    private int Group;
    private int Company;
    private int Community;

    public int getGroup() {
        return Group;
    }

    public int getCompany() {
        return Company;
    }

    public int getCommunity() {
        return Community;
    }
}
