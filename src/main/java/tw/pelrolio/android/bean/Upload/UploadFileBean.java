package tw.pelrolio.android.bean.Upload;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * One attachment of an upload task: its request, its local file and whether it has been sent.
 */
public class UploadFileBean {
    public RequestParams mRequestParams;
    public String mFile;
    public boolean isUpload;
    public Callback.Cancelable cancel;
}
