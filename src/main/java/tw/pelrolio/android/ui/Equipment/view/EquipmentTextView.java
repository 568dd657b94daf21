package tw.pelrolio.android.ui.Equipment.view;

/**
 * Pure setters for the labels of one inspection record; each takes display text.
 */
public interface EquipmentTextView {

    void setSpaceName(String name);
    void setFloorName(String name);
    void setRoomName(String name);
    void setUnitName(String name);

    void setGenreName(String name);
    void setObjectName(String name);
    void setCauseName(String name);
    void setPersonName(String name);

    void setTimeText(String text);
    void setStatusText(String text);

}
