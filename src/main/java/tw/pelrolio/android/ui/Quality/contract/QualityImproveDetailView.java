/*
 * Contract for the improvement detail screen, which shows a task's points, problem type, notes,
 * rectification period and time, and conclusion. It also holds remark fields for the reduction and
 * acceptance parts. Each of those two remark fields is set through three calls, an enable flag, a
 * hint and a background Drawable, which together decide whether and how it can be edited. The
 * contract also covers person selection, file lists, camera, recording, video and picture
 * navigation, a permission check and exit.
 */
package tw.pelrolio.android.ui.Quality.contract;

import android.graphics.drawable.Drawable;

import java.util.List;

import tw.pelrolio.android.bean.Other.Person;
import com.taltarix.android.base.model.FileGroup;

/**
 * 质量改进详情页面View接口
 */

public interface QualityImproveDetailView {
    void initActionBar();

    void initRecyclerView();

    void initMenuTools();

    void setRgConclusionVisible(int visible);

    void setRlAcceptanceResultVisible(int visible);

    void setTvPointsText(String text);

    void setTvProblemTypeText(String text);

    void setTvAbarNameText(String text);

    void setTvTaskNoText(String text);

    void setTvCheckNoteText(String text);

    void setTvRectificationNoteText(String text);

    void setTvRectificationPeriodText(String text);

    void setTvRectificationTimeText(String text);

    void setDelFileEnable(boolean enable);

    void setTvConclusionText(String text);

    void setTvReduceNameText(String text);

    void setTvReducePointText(String text);

    void setEtReduceCheckResultText(String text);

    void setEtReduceResultText(String text);

    void setEtReduceRemarkEnable(boolean enable);

    void setEtReduceRemarkHint(String text);

    void setEtReduceRemarkBg(Drawable drawable);

    void setEtAcceptanceRemarkEnable(boolean enable);

    void setEtAcceptanceRemarkHint(String text);

    void setEtAcceptanceRemarkBg(Drawable drawable);

    void setTvApprovedInfoText(String text);

    void setTvApprovedVisible(int visible);

    void setFileList(List<FileGroup> fileList);

    void setTvCheckResult(String value);

    void setTvCheckRemark(String value);

    /**
     * Takes a Person alongside the list, where the check detail view's showPersonList takes a
     * boolean flag instead.
     */
    void showPersonList(List<Person> list, Person person);

    void toCameraView(int requestCode);

    void toRecordView(int requestCode);

    void toVideoView(String uri);

    void toPictureEditerView(String uri);

    void toPictureView(String url);

    void showMsg(String msg);

    boolean checkPermission(String permission);

    void exit();
}
