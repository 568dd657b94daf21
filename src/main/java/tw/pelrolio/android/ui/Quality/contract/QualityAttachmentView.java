/*
 * Callbacks that drive the attachment screen: open one file by path, add or clear files, pass a
 * grouped file list, and report progress and messages.
 */
package tw.pelrolio.android.ui.Quality.contract;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;

/**
 * 质量稽查附件页面View接口
 */

public interface QualityAttachmentView {
    void openFile(String path);

    void clearList();

    void addFile(String path);

    void setFileList(List<FileGroup> fileList);

    void setProgressVisible(boolean visible);

    void showMsg(String msg);
}
