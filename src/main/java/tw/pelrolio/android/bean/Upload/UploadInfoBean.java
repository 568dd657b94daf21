/*
 * Describes one upload task: a title and a cover for display, an arbitrary payload object, the
 * HTTP request parameters, optional attached files, and a handle for cancelling a running request.
 * The state string holds one of the UploadState labels and is what the user sees for the task.
 */
package tw.pelrolio.android.bean.Upload;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 一个上传任务
 Uploading 上传中
 UploadFileFail 上传附件失败，点击重试
 UploadFile 正在上传附件
 UploadFail 上传任务失败，点击重试
 Uploaded 上传完成
 */
public class UploadInfoBean {

    public String title;
    public String cover;
    /**
     * Starts as the same text as UploadState.Uploading, so a comparison of state against that
     * constant matches.
     */
    public String state = "上传中";
    public Object mObject;
    public RequestParams mRequestParams;
    public List<UploadFileBean> mFileParams;
    public Callback.Cancelable cancel;


    public UploadInfoBean(String title, String cover, Object object, RequestParams mRequestParams) {
        // Use this for tasks without attachments; mFileParams is then null, not an empty list.
        this(title, cover, object, mRequestParams, null);
    }

    public UploadInfoBean(String title, String cover, Object object, RequestParams mRequestParams, List<UploadFileBean> mFileParams) {
        this.title = title;
        this.cover = cover;
        this.mObject = object;
        this.mRequestParams = mRequestParams;
        this.mFileParams = mFileParams;
        // Stays null until a caller stores the Cancelable of a started request here.
        this.cancel = null;
    }

    /**
     * Labels for the state field; the two fail labels also tell the user to tap the task to retry.
     */
    public static class UploadState{
        public static final String Uploading = "上传中";
        public static final String UploadFile = "正在上传附件";
        public static final String Uploaded = "上传完成";
        public static final String UploadFileFail = "上传附件失败,点击重试";
        public static final String UploadFail = "上传任务失败,点击重试";
    }
}
