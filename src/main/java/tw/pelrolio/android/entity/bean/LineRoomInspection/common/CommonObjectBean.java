/*
 * Holds one record that pairs a room and an object with a responsible unit ID and a rectification
 * unit ID, plus a database id. All four IDs are Strings stored as given, and, unlike the room
 * beans, the class does not implement Serializable.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

/**
 * 对象以及责任整改单位
 */
public class CommonObjectBean {
    // 数据库id
    private Long dbId;
    // 房屋標識ID
    private String RoomID;
    // 對象標識ID
    private String ObjectID;
    // 責任單位標識ID
    private String ResponsibleUnitID;
    // 整改單位標識ID
    private String RectificationUnitID;

    /**
     * All four ID parameters are String, so passing ResponsibleUnitID and RectificationUnitID in
     * swapped order compiles and stores each value in the other's field.
     */
    public CommonObjectBean(Long dbId, String RoomID, String ObjectID,
            String ResponsibleUnitID, String RectificationUnitID) {
        this.dbId = dbId;
        this.RoomID = RoomID;
        this.ObjectID = ObjectID;
        this.ResponsibleUnitID = ResponsibleUnitID;
        this.RectificationUnitID = RectificationUnitID;
    }
    public CommonObjectBean() {
    }

    public String getRectificationUnitID() {
        return RectificationUnitID;
    }

    public void setRectificationUnitID(String rectificationUnitID) {
        RectificationUnitID = rectificationUnitID;
    }

    public String getResponsibleUnitID() {
        return ResponsibleUnitID;
    }

    public void setResponsibleUnitID(String responsibleUnitID) {
        ResponsibleUnitID = responsibleUnitID;
    }

    public String getObjectID() {
        return ObjectID;
    }

    public void setObjectID(String objectID) {
        ObjectID = objectID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }
}
