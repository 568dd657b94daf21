/*
 * Contract for a screen that records one equipment check: a true or false choice, an editable
 * note, an equipment number, attached file groups and line items. Besides the setters, it has
 * navigation to report, picture viewing, picture editing and camera screens. It also has a
 * permission check that returns a boolean, plus exit and save-done notifications.
 */
package tw.pelrolio.android.ui.Equipment.view;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;

public interface EquipmentFileView {

    void setRbTrueSelected(boolean selected);
    void setRbFalseSelected(boolean selected);
    void setDelFileEnable(boolean enable);
    void setTvEquipmentNumText(String text);
    void setEtNoteText(String text);
    void setEtNoteEnable(boolean enable);
    void setLlMenuVisible(int visible);


    void setFileList(List<FileGroup> files);
    void setmLineList(List<EquipmentLineBean> line);

    void initActionBar();
    void initRecyclerView();
    void initMenuTools();

    void toReport(String taskEqId, String equipmentId, String files);
    void toPictureView(String url);
    void toPictureEditerView(String path);
    void toCameraView(int code);
    void showMsg(String msg);
    boolean checkPermission(String name);
    void exit(boolean isFinished);
    void saveOk();
}
