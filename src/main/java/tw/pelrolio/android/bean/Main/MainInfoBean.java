/*
 * Describes one menu item by icon resource, name, count and text colour; the shorter constructors
 * chain to the full one, defaulting count and colorId to 0.
 */
package tw.pelrolio.android.bean.Main;

public class MainInfoBean {
    /**
     * 项目图标
     */
    public int resId;
    /**
     * 项目数量
     */
    public long count;
    /**
     * 项目名称
     */
    public String funName;
    /**
     * 项目字体颜色
     */
    public int colorId;

    public MainInfoBean(int resId, String funName) {
        this(0, resId, funName);
    }

    public MainInfoBean(long count, int resId, String funName) {
        this(count, resId, funName, 0);
    }

    public MainInfoBean(long count, int resId, String funName, int colorId) {
        this.resId = resId;
        this.count = count;
        this.funName = funName;
        this.colorId = colorId;
    }
}
