package tw.pelrolio.android.bean.Dynamic;

/**
 * 收费动态: 本月累计收费率 and 本年累计收费率, in percent
 */
public class ChargeDynamicChartBean {
    public float ChargeRate1;
    public float ChargeRate2;
}
