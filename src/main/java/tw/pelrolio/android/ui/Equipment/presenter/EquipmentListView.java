package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;

/**
 * Screen contract for the equipment line list, covering search, filter, paging and errors.
 */
public interface EquipmentListView {

    void onPhotoTaken(String title);

    /**
     * The keyword is marked nullable, so implementations must accept null.
     */
    void setRepairResult(@Nullable String keyword);

    void saveLines(List<EquipmentLineBean> equipmentLine);

    void loadFiles();

    void handleIntent(Intent intent);

    void onBack();

    void openRepairReport();

    void openPicture(String filter);

    void deletePicture(String filter);

    void setPollingResult(String equipmentLineId);

    void openCamera(int total);

    void completeEquipment(String error);

    void saveNote(String id);

    void addPhoto(String message);
}
