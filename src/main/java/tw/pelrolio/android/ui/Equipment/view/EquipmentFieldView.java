package tw.pelrolio.android.ui.Equipment.view;

/**
 * Read-only equipment details. Every field arrives as text already formatted, and the space and
 * status rows can be shown or hidden.
 */
public interface EquipmentFieldView {

    void setEquipmentName(String text);
    void setEquipmentCode(String text);

    void setLocation(String text);
    void setOwner(String text);

    void setModel(String text);
    void setBrand(String text);

    void setState(String text);
    void setDate(String text);
    void setRemark(String text);

    void setLevel(String text);
    void setType(String text);
    void setCategory(String text);
    void setSerial(String text);

    void setSpaceVisible(int visible);
    void showSpaceName(String text);
    void setStatusVisible(int visible);
    void showStatusName(String text);

}
