/*
 * Setters that fill a maintenance record's detail fields from strings, such as content, roles,
 * start and end times, entrust and acceptance data. Two setters take an int instead of text and
 * control whether the entrust-company and acceptance sections are visible.
 */
package tw.pelrolio.android.ui.Equipment.view;

public interface EquipmentFieldView {

    void setMaintenanceContent(String text);
    void setMacroName(String text);

    void setRoleName(String text);
    void setBeginTime(String text);

    void setEndTime(String text);
    void setEntrust(String text);

    void setEntrustCompany(String text);
    void setAcceptanceRole(String text);
    void setRemark(String text);

    void setUserName(String text);
    void setMaintenanceTime(String text);
    void setAcceptancePeople(String text);
    void setAcceptanceTime(String text);

    void setEntrustCompanyVisible(int visible);
    void setTaskStatus(String text);
    void setAcceptanceVisible(int visible);
    void setCommName(String text);

}
