/*
 * Shows upload jobs as a sectioned list: each UploadBean is a section whose header is its group
 * name, whose rows are its UploadInfoBeans, and which gets a footer only when it has no rows.
 * Binding a row both draws it and drives the upload: the first bind posts the info request through
 * xUtils, and a success either marks the row done or moves it to the attachments state. Every
 * request's onFinished calls notifyDataSetChanged, and that rebind is what launches the attachment
 * posts. The state strings and Cancelable handles live on the beans, so binding, click handling
 * and HTTP callbacks all share them; call setUploadList before the other methods.
 */
package tw.pelrolio.android.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.ConfirmDialog;
import tw.pelrolio.android.callback.JsonCallback;
import tw.pelrolio.android.bean.Upload.UploadBean;
import tw.pelrolio.android.bean.Upload.UploadFileBean;
import tw.pelrolio.android.bean.Upload.UploadInfoBean;
import tw.pelrolio.android.utils.BitmapUtils2;
import tw.pelrolio.android.utils.CommonUtils;

public class UploadAdapter extends SectionedAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each group's tagInfoList supplies its rows, and the beans also carry the mutable upload
     * state and request handles.
     */
    private List<UploadBean> uploadList;

    /**
     * May be null; it is called when an info bean reaches the done state, either from
     * startInfoUpload when the bean has no files or from startFileUpload when its last file
     * succeeds.
     */
    private OnUploadedListener listener;

    public interface OnUploadedListener {
        void onUploaded(UploadInfoBean infoBean);
    }

    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int sectionIndex) {
        // The casts depend on the base class pairing each bind hook with the holder made by the
        // matching create hook below.
        bindFooterView((FooterViewHolder) holder, sectionIndex);
    }

    @Override
    protected void bindChild(RecyclerView.ViewHolder holder, int sectionIndex, int itemIndex) {
        bindItem((ItemViewHolder) holder, sectionIndex, itemIndex);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int sectionIndex) {
        bindGroup((GroupViewHolder) holder, sectionIndex);
    }

    @Override
    protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup viewGroup, int type) {
        return createItemViewHolder(viewGroup, type);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup, int type) {
        return createFooterHolder(viewGroup, type);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int type) {
        return createGroupViewHolder(viewGroup, type);
    }

    public UploadAdapter(Context context, OnUploadedListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setUploadList(List<UploadBean> uploadList) {
        // uploadList never stays null after this call, so the loops in isAllUploaded and cancelUnfinishedUploads
        // can walk it directly.
        this.uploadList = uploadList == null ? new ArrayList<UploadBean>() : uploadList;
        notifyDataSetChanged();
    }

    @Override
    protected int getGroupCount() {
        // An empty list yields zero sections, so no child or footer queries follow.
        return CommonUtils.isListEmpty(uploadList) ? 0 : uploadList.size();
    }

    @Override
    protected int getChildCount(int groupPosition) {
        // A group whose tagInfoList is empty reports zero rows, and hasFooter then gives it a
        // footer instead.
        return CommonUtils.isListEmpty(uploadList.get(groupPosition).tagInfoList) ? 0 : uploadList.get(groupPosition).tagInfoList.size();
    }

    @Override
    protected boolean hasFooter(int groupPosition) {
        // True exactly when the section has no info rows to show, including a null group bean, so
        // an empty section still renders a footer.
        return CommonUtils.isListEmpty(uploadList) || uploadList.get(groupPosition) == null || CommonUtils.isListEmpty(uploadList.get(groupPosition).tagInfoList);
    }

    protected GroupViewHolder createGroupViewHolder(ViewGroup parent, int type) {
        // The three create methods each inflate their own layout and ignore the view type.
        return new GroupViewHolder(inflater.inflate(R.layout.item_upload_group, parent, false));
    }

    protected FooterViewHolder createFooterHolder(ViewGroup parent, int type) {
        return new FooterViewHolder(inflater.inflate(R.layout.item_upload_footer, parent, false));
    }

    protected ItemViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_upload_item, parent, false));
    }

    protected void bindGroup(GroupViewHolder groupViewHolder, final int groupPosition) {
        // Guards against a header position past the end of the list.
        if (uploadList.size() > groupPosition) {
            UploadBean groupBean = uploadList.get(groupPosition);
            if (groupBean != null) {
                groupViewHolder.titleText.setText(groupBean.groupName);
            }
        }
    }

    /**
     * Nothing is bound; the footer is shown as inflated.
     */
    protected void bindFooterView(FooterViewHolder footerViewHolder, final int groupPosition) {
    }

    protected void bindItem(final ItemViewHolder itemViewHolder, final int groupPosition, final int childPosition) {
        //开始对bean进行绑定
        final UploadInfoBean infoBean;
        {
            // Any missing group, list or bean at this position returns before the holder is
            // touched.
            UploadBean uploadBean = uploadList.get(groupPosition);
            if (uploadBean != null && uploadBean.tagInfoList != null && uploadBean.tagInfoList.size() > childPosition && uploadBean.tagInfoList.get(childPosition) != null) {
                infoBean = uploadBean.tagInfoList.get(childPosition);
            } else {
                return;
            }
        }
        if (infoBean != null) {
            itemViewHolder.titleView.setText(infoBean.title);
            // The tag records which bean this holder shows, so the background decode can tell
            // whether the row was rebound while it ran.
            itemViewHolder.coverView.setTag(infoBean);
            if (!CommonUtils.isStringEmpty(infoBean.cover)) {

                // Decoding runs on an xUtils background task, and the result is posted back to the
                // main thread for the view update.
                x.task().run(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("查看图片信息", infoBean.cover);
                        // The type is picked by a case-insensitive suffix match.
                        String coverPath = infoBean.cover.toLowerCase(Locale.US);
                        Bitmap decoded;
                        // After lowercasing, "a/B.JPG" becomes "a/b.jpg" and is decoded scaled to
                        // 120 by 100, ".mp4" paths get a video thumbnail, and any other suffix
                        // gets the placeholder image.
                        if (coverPath.endsWith("jpg") || coverPath.endsWith("png")) {
                            decoded = BitmapUtils2.decodeScaledBitmap(infoBean.cover, 120, 100);
                        } else if (coverPath.endsWith("mp4")) {
                            decoded = BitmapUtils2.decodeScaledBitmap(infoBean.cover, 120, 100);
                            decoded = BitmapUtils2.getVideoThumbnail(infoBean.cover);
                        } else {
                            decoded = BitmapFactory.decodeResource(context.getResources(), R.mipmap.sync_no_imgae);
                        }
                        final Bitmap bitmap = decoded;
                        x.task().post(new Runnable() {
                            @Override
                            public void run() {
                                // A result for a bean this row no longer shows is recycled
                                // instead of displayed.
                                if (itemViewHolder.coverView.getTag() == infoBean) {
                                    itemViewHolder.coverView.setImageBitmap(bitmap);
                                } else if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            }
                        });
                    }
                });
            } else {
                // The placeholder is set at once; because the tag was already switched to this
                // bean, a late decode for an earlier bean on this holder is recycled rather than
                // shown.
                itemViewHolder.coverView.setImageResource(R.mipmap.sync_no_imgae);
            }
            itemViewHolder.statusView.setText(infoBean.state);
            // Only the done state is drawn in the success color; every other state, including in
            // progress, uses the failure color.
            itemViewHolder.statusView.setTextColor(infoBean.state.equals("上传完成") ? ContextCompat.getColor(context, R.color.text_success) : ContextCompat.getColor(context, R.color.text_fail));
            //状态框的点击事件
            itemViewHolder.statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The info-failure state cancels any still-live request, shows the in-progress
                    // label and posts the info request again.
                    if (infoBean.state.equals("上传任务失败,点击重试")) {
                        //此处我们要进行一次全部的初始化
                        if (infoBean.cancel != null && !infoBean.cancel.isCancelled()) {
                            infoBean.cancel.cancel();
                        }
                        infoBean.state = "上传中";
                        infoBean.cancel = startInfoUpload(infoBean);
                    }
                    // The attachment-failure state reposts only the files not yet uploaded,
                    // cancelling each old handle first, then returns the row to the attachments
                    // state.
                    if (infoBean.state.equals("上传附件失败,点击重试") && !CommonUtils.isListEmpty(infoBean.mFileParams)) {
                        for (UploadFileBean fileBean : infoBean.mFileParams) {
                            if (fileBean != null && !fileBean.isUpload) {
                                if (fileBean.cancel != null && !fileBean.cancel.isCancelled()) {
                                    fileBean.cancel.cancel();
                                }
                                fileBean.cancel = startFileUpload(fileBean, infoBean);
                            }
                        }
                        infoBean.state = "正在上传附件";
                    }
                    // Rebinds so the new label and color show at once.
                    notifyDataSetChanged();
                }
            });

            // Each bind starts the info request unless the bean already holds a Cancelable, so
            // scrolling a row back into view does not post it twice.
            if (infoBean.cancel == null) {
                // A failed request keeps its non-null handle, so after a failure the info request
                // is reposted only from the status click.
                infoBean.cancel = startInfoUpload(infoBean);
            }

            //此处开始开始上传
            if (infoBean.state.equals("正在上传附件") && !CommonUtils.isListEmpty(infoBean.mFileParams)) {
                // These posts start on the bind that follows info success, because doSuccess sets
                // this state and onFinished rebinds; files already uploaded or holding a handle
                // are skipped.
                for (UploadFileBean fileBean : infoBean.mFileParams) {
                    if (fileBean != null && !fileBean.isUpload && fileBean.cancel == null) {
                        fileBean.cancel = startFileUpload(fileBean, infoBean);
                    }
                }
            }
        }
    }

    private Callback.Cancelable startInfoUpload(final UploadInfoBean infoBean) {
        // The returned Cancelable is stored by callers in infoBean.cancel, which bindItem checks
        // to avoid posting twice.
        return x.http().post(infoBean.mRequestParams, new JsonCallback<String>() {
            @Override
            protected void doSuccess(String data) {
                super.doSuccess(data);
                if (CommonUtils.isListEmpty(infoBean.mFileParams)) {
                    infoBean.state = "上传完成";
                    if (listener != null) {
                        listener.onUploaded(infoBean);
                    }
                } else {
                    // The files are not posted here; the rebind triggered in onFinished starts
                    // them in bindItem.
                    infoBean.state = "正在上传附件";
                }
            }

            @Override
            protected void doFailure(String responseStr) {
                super.doFailure(responseStr);
                // This exact string is what the status click handler matches to offer a retry.
                infoBean.state = "上传任务失败,点击重试";
                ConfirmDialog.getInstance().showDialog(context, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }, "任务失败原因", "上传失败");
                // Appends the response with the request URI and its Class, Command, Attribute and
                // Mac parameters to the SD-card log.
                CommonUtils.writeLogToSd(responseStr + "\n:::::查看日志信息"
                        + infoBean.mRequestParams.getUri() + ":::" + infoBean.mRequestParams.getParams("Class") + ":::" + infoBean.mRequestParams.getParams("Command") + ":::" + infoBean.mRequestParams.getParams("Attribute") + ":::" + infoBean.mRequestParams.getParams("Mac"));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and failure, redrawing the label and letting bindItem
                // start any attachment posts.
                notifyDataSetChanged();
            }
        });
    }

    private Callback.Cancelable startFileUpload(final UploadFileBean fileBean, final UploadInfoBean infoBean) {
        return x.http().post(fileBean.mRequestParams, new JsonCallback<String>() {
            @Override
            protected void doSuccess(String data) {
                super.doSuccess(data);
                Log.e("巡查上传附件", data);
                // The row is done only when every file bean of the info is marked uploaded: with
                // three files of which two are done, the third success sets isFinished to true and
                // fires the listener.
                fileBean.isUpload = true;
                boolean isFinished = true;
                for (UploadFileBean bean : infoBean.mFileParams) {
                    Log.e("巡查上传附件", bean.isUpload + "");
                    if (!bean.isUpload) {
                        isFinished = false;
                    }
                }
                if (isFinished) {
                    infoBean.state = "上传完成";
                    if (listener != null) {
                        listener.onUploaded(infoBean);
                    }
                }
                if (!CommonUtils.isStringEmpty(fileBean.mFile)) {
                    Log.e("查看上传的图片wdmsxl", fileBean.mFile);
                }
            }

            @Override
            protected void doFailure(String responseStr) {
                super.doFailure(responseStr);
                // One failed file moves the whole row to the attachment-failure state, and
                // clearing isUpload makes the retry click repost this file.
                infoBean.state = "上传附件失败,点击重试";
                fileBean.isUpload = false;
                ConfirmDialog.getInstance().showDialog(context, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }, "附件失败原因", responseStr);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Rebinds so the row shows the done or failure state the callback just set.
                notifyDataSetChanged();
            }
        });
    }

    public boolean isAllUploaded() {
        // Starts at true, so a null or empty list, or groups with no rows, count as all uploaded;
        // a single bean in any state other than done makes it false.
        boolean allUploaded = true;
        if (!CommonUtils.isListEmpty(uploadList)) {
            for (UploadBean uploadBean : uploadList) {
                if (uploadBean != null && uploadBean.tagInfoList != null && uploadBean.tagInfoList.size() > 0) {
                    for (UploadInfoBean infoBean : uploadBean.tagInfoList) {
                        if (!infoBean.state.equals("上传完成")) {
                            allUploaded = false;
                        }
                    }
                }
            }
        }
        return allUploaded;
    }

    public void cancelUnfinishedUploads() {
        // cancels every upload that has not finished yet
        for (UploadBean uploadBean : uploadList) {
            // Beans already done are skipped whole, file handles included; for the rest, the info
            // handle and every file handle still live are cancelled.
            if (uploadBean != null && uploadBean.tagInfoList != null && uploadBean.tagInfoList.size() > 0) {
                for (UploadInfoBean infoBean : uploadBean.tagInfoList) {
                    if (infoBean.state.equals("上传完成")) {
                        continue;
                    }
                    // The state strings are left as they were, and the handles stay non-null, so a
                    // later bind does not repost the info request.
                    if (infoBean.cancel != null && !infoBean.cancel.isCancelled()) {
                        infoBean.cancel.cancel();
                    }
                    if (!CommonUtils.isListEmpty(infoBean.mFileParams)) {
                        for (UploadFileBean fileBean : infoBean.mFileParams) {
                            if (fileBean != null && fileBean.cancel != null && !fileBean.cancel.isCancelled()) {
                                fileBean.cancel.cancel();
                            }
                        }
                    }
                }
            }
        }
    }
}
