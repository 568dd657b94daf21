/*
 * Plain holder for a title and a list of inspection rooms, and the item type that
 * RoomListContract's view receives through setList. The setters store the references they are
 * given, with no copying or null handling.
 */
package com.example.bht.lineroominspection.bean;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

public class InspectionBatchBean {
    private String title;
    private InspectionRoomBean roomBean;
    private List<InspectionRoomBean> roomList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<InspectionRoomBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<InspectionRoomBean> roomList) {
        this.roomList = roomList;
    }

    @Override
    public String toString() {
        // Null fields print as "null" because of string concatenation.
        return "InspectionBatchBean{" +
                "title='" + title + '\'' +
                ", roomBean=" + roomBean +
                ", roomList=" + roomList +
                '}';
    }
}
