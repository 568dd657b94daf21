/*
 * Contract for the inspection task list screen: setup hooks, counter texts and backgrounds, the
 * task list, and navigation to detail, check-in, camera, recording, scanning, picture editing and
 * screening views. Capture and scan views are opened with an int request code. checkPermission is
 * the only member that returns a value, a boolean for the given permission name.
 */
package tw.pelrolio.android.ui.Quality.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.quality.QualityCheck;

/**
 * 质量稽查列表页面View接口
 */

public interface QualityCheckListView {
    void initEtScanResult();

    void initRecyclerView();

    void initActionBar();

    void setPointId(String pointId);

    void setList(List<QualityCheck> list);

    void setNoContentVisible(int visible);

    void setTvDueExpireWorkText(String text);

    void setTvExecutableWorkText(String text);

    void setTvExecutableWorkBg(int color);

    void setTvDueExpireWorkBg(int color);

    void setProgressVisible(boolean visible);

    void toQualityDetailActivity(String taskId);

    void toQualityCheckInActivity(String taskId, String pointId);

    void toPictureEditerView(String path);

    void toRecordView(int requestCode);

    void toCameraView(int requestCode);

    void toScanView(int requestCode);

    void setFabSrc(int fabSrc);

    void showCameraOption();

    void showMsg(String msg);

    void toScreeningActivity(int source, boolean isReset);

    void showConfirmComplete();

    boolean checkPermission(String permission);
}
