/*
 * Lets a presenter clear or fill the check-in list, or open the detail of one QualityCheckIn.
 */
package tw.pelrolio.android.ui.Quality.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.quality.QualityCheckIn;

/**
 * 质量稽查签到View接口
 */

public interface QualityCheckInView {
    void clearCheckIns();

    void setCheckInList(List<QualityCheckIn> list);

    void showCheckInDetail(QualityCheckIn qualityCheckIn);
}
