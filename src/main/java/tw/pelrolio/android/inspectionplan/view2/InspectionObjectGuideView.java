/*
 * Declares the screen side of a standard guide: it receives FilesBean items, a list of strings for
 * files, and the number, category, major, content and means texts. Its getStandardSampleGuide
 * takes one standard id, as RectificationApi.getStandardSimpleGuide does.
 */
package tw.pelrolio.android.inspectionplan.view2;

import com.taltarix.android.base.activity.view.ActivityContract;

import java.util.List;

import tw.pelrolio.android.inspectionplan.bean.FilesBean;

/**
 * 页面实现接口
 */

public interface InspectionObjectGuideView extends ActivityContract {
    void setList(List<FilesBean> list);

    void setFileList(List<String> list);

    void setTvNumberText(String string);

    void setTvCategoryText(String string);

    void setTvMajorText(String string);

    void setTvContentText(String string);

    void setTvMeansText(String string);

    void exit();

    void initRecycleView();

    void initActionBar();

    void getStandardSampleGuide(String standardid);
}
