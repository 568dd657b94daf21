/*
 * Contract for the improvement list screen: two work counts passed as strings, separate background
 * setters for rectification and acceptance, the list itself, capture views opened by request code,
 * and navigation to a check-in by its ID.
 */
package tw.pelrolio.android.ui.Quality.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.quality.QualityImprovement;

/**
 * 质量改进列表页面View接口
 */

public interface QualityImproveListView {
    void initRecyclerView();

    void initActionBar();

    void initWorkCount(String rectificationCount, String acceptanceCount);

    void setRectificationBg(int bg);

    void setAcceptanceBg(int bg);

    void setList(List<QualityImprovement> list);

    void setNoContentVisible(int visible);

    void toCheckIn(String checkInId);

    void toPictureEditerView(String path);

    void toCameraView(int requestCode);

    void toRecordView(int requestCode);

    void setFabSrc(int src);

    void showMsg(String msg);

    void setProgressVisible(boolean visible);

    boolean checkPermission(String permission);
}
