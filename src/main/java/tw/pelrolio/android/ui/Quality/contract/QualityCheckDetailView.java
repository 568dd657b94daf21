/*
 * Setters and display callbacks for the inspection detail form. Most members come in pairs, one
 * setting a field's hint and one its text, for the term, penalty, type, point, person and
 * penalty-person fields. The sample, check and advice fields get hints only. Visibility setters
 * take an int, not a boolean. showPointList receives two lists of the same QualityDetailPoint
 * type, named types and points.
 */
package tw.pelrolio.android.ui.Quality.contract;

import java.util.List;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;

/**
 * 质量稽查详情页面View接口
 */

public interface QualityCheckDetailView {
    void setEtContentPenaltyTextHint(String text);

    void setEtContentTermTextHint(String text);

    void setEtContentTermText(String text);

    void setEtContentPenaltyText(String text);

    void setTvContentTypeTextHint(String text);

    void setTvContentTypeText(String text);

    void setTvContentPointTextHint(String text);

    void setTvContentPointText(String text);

    void setTvContentPersonTextHint(String text);

    void setTvContentPersonText(String text);

    void setTvContentPenaltyPersonTextHint(String text);

    void setTvContentPenaltyPersonText(String text);

    void setEtContentSampleTextHint(String text);

    void setEtContentCheckTextHint(String text);

    void setEtContentAdviceTextHint(String text);

    void setRgConclusionWeightSum(int weightSum);

    void setMoreViewVisible(int visible);

    void setRbConclusionNoneVisible(int visible);

    void initActionBar();

    void showPersonList(List<Person> list, boolean flag);

    void showPointList(List<QualityDetailPoint> types, List<QualityDetailPoint> points);

    void showProblemList(List<Problem> list);

    void showConfirmCheckIn(boolean flag);

    void showMsg(String msg);

    void exit(boolean isCheck);

}
