package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;

/**
 * Screen contract for the equipment line list, covering search, filter, paging and errors.
 */
public interface EquipmentListView {

    void showTitle(String title);

    /**
     * The keyword is marked nullable, so implementations must accept null.
     */
    void setKeyword(@Nullable String keyword);

    void showEquipmentLines(List<EquipmentLineBean> equipmentLine);

    void showProgress();

    void handleIntent(Intent intent);

    void dismissDialog();

    void refresh();

    void onSearch(String filter);

    void onFilter(String filter);

    void onSelect(String equipmentLineId);

    void showPage(int total);

    void showError(String error);

    void openDetail(String id);

    void showMessage(String message);
}
