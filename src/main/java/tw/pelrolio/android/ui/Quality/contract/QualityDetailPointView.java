/*
 * Two calls for emptying the detail-point list or handing it a list of QualityDetailPoint items.
 */
package tw.pelrolio.android.ui.Quality.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;

/**
 * 质量稽查详情项
 */

public interface QualityDetailPointView {
    void clearPoints();

    void setPointList(List<QualityDetailPoint> list);
}
