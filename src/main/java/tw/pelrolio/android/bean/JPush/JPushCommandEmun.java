/*
 * Holds string constants naming the kinds of push commands, grouped by prefix: a plain notice, an
 * office approval, four news kinds, an energy-package kind, and incident work-order kinds.
 */
package tw.pelrolio.android.bean.JPush;

/**
 * Each constant's value is spelled exactly like its own field name, so a command string matches a
 * constant only through exact, case-sensitive equality.
 */
public class JPushCommandEmun {
    public static final String NORMAL = "NORMAL";// 普通通知
    public static final String OFFICE_WORKFLOW = "OFFICE_WORKFLOW";// 办公审批
    public static final String NEWS_COMPANY = "NEWS_COMPANY";// 全区新闻
    public static final String NEWS_ORGANIZATION = "NEWS_ORGANIZATION";// 组织新闻
    public static final String NEWS_COMMUNITY = "NEWS_COMMUNITY";// 小区新闻
    public static final String NEWS_PLATFORM = "NEWS_PLATFORM";// 平台新闻
    public static final String NEWS_ERP = "NEWS_ERP";// 能耗套餐
    public static final String INCIDENT_ASSIGN = "INCIDENT_ASSIGN";// 事件转单
    public static final String INCIDENT_PROCESSING = "INCIDENT_PROCESSING";// 工单执行提醒
    public static final String INCIDENT_NORMAL = "INCIDENT_NORMAL";// 工单通知
    public static final String INCIDENT_SNATCH = "INCIDENT_SNATCH";// 抢单
    public static final String INCIDENT_END = "INCIDENT_END";// 工单完成通知
    public static final String INCIDENT_WARNING_ASSIGN = "INCIDENT_WARNING_ASSIGN";// 预警任务工单分派
    public static final String INCIDENT_WARNING_PROCESS = "INCIDENT_WARNING_PROCESS";// 预警任务开始执行通知
    public static final String INCIDENT_WARNING_CALLINGFEEDBACK = "INCIDENT_WARNING_CALLINGFEEDBACK";// 预警任务进行联动单位操作
}
