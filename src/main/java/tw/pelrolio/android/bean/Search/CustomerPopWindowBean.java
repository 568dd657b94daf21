package tw.pelrolio.android.bean.Search;

/**
 * 客户信息弹窗的一个功能按钮: its name, icon, text colour (0 for the default) and badge count
 */
public class CustomerPopWindowBean {
    public String funName;
    public int resId;
    public int colorId;
    public int count;
}
