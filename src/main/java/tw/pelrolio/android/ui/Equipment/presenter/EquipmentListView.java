/*
 * Declares the operations an equipment-line screen exposes: taking, adding, opening and deleting
 * photos by path, saving lines and notes, completing the equipment, opening the repair report,
 * polling and repair results, camera requests, intent handling and back navigation. The interface
 * fixes no call order or shared state, and each method takes at most one argument.
 */
package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;

public interface EquipmentListView {

    void onPhotoTaken(String path);

    /**
     * The reportId is marked nullable, so implementations must accept null.
     */
    void setRepairResult(@Nullable String reportId);

    void saveLines(List<EquipmentLineBean> equipmentLine);

    void loadFiles();

    void handleIntent(Intent intent);

    void onBack();

    void openRepairReport();

    void openPicture(String path);

    void deletePicture(String path);

    void setPollingResult(String result);

    void openCamera(int requestCode);

    void completeEquipment(String note);

    void saveNote(String note);

    void addPhoto(String path);
}
