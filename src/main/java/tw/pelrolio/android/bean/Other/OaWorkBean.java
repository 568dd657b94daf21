/*
 * A work plan's name and date, with its document's download address and upload-time file name; the
 * fields have getters only.
 */
package tw.pelrolio.android.bean.Other;

/**
 * OA 工作情况: a plan and its document.
 */
public class OaWorkBean {
    private String PlanName;
    private String PlanDate;
    /** 下载地址 */
    private String Url;
    /** 上传时的文件名 */
    private String FileName;

    public String getPlanName() {
        return PlanName;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public String getUrl() {
        return Url;
    }

    public String getFileName() {
        return FileName;
    }
}
