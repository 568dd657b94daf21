/*
 * Holds three int counters with plain accessors, each 0 until set, and a toString that prints all
 * three for logging or debugging.
 */
package tw.pelrolio.android.bean.Report;

public class WarningCountBean {
    private int Count1;
    private int Count2;
    private int Count3;

    public int getCount1() {
        return Count1;
    }

    public void setCount1(int count1) {
        Count1 = count1;
    }

    public int getCount2() {
        return Count2;
    }

    public void setCount2(int count2) {
        Count2 = count2;
    }

    public int getCount3() {
        return Count3;
    }

    public void setCount3(int count3) {
        Count3 = count3;
    }

    @Override
    public String toString() {
        // Builds text in a fixed field order. With the counts set to 1, 2 and 3, it returns
        // "WarningCountBean{Count1=1, Count2=2, Count3=3}".
        return "WarningCountBean{" +
                "Count1=" + Count1 +
                ", Count2=" + Count2 +
                ", Count3=" + Count3 +
                '}';
    }
}
