/*
 * Setters that fill a patrol record's text fields: status, names, content, start and end times,
 * remark, user and patrol time.
 */
package tw.pelrolio.android.ui.Equipment.view;

public interface EquipmentTextView {

    void setTaskStatus(String name);
    void setCommName(String name);
    void setPatrolContent(String name);
    void setMacroName(String name);

    void setRoleName(String name);
    void setBeginTime(String name);
    void setEndTime(String name);
    void setRemark(String name);

    void setUserName(String text);
    void setPatrolTime(String text);

}
