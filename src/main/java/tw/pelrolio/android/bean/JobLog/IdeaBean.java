package tw.pelrolio.android.bean.JobLog;

/**
 * 工作日志项 Bean
 */
public class IdeaBean {
}
