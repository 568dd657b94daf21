/*
 * Pairs one ObjectStandardBean with its StandardBean entries. StandardContract uses lists of these
 * groups for the view's setStandards and for the presenter's saveStandards and removeStandards.
 * Both fields hold whatever reference was set and stay null until set.
 */
package com.example.bht.lineroominspection.bean;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.ObjectStandardBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.StandardBean;

public class ObjectStandardGroupBean {
    private ObjectStandardBean objectStandard;
    private List<StandardBean> standardList;

    public ObjectStandardBean getObjectStandard() {
        return objectStandard;
    }

    public void setObjectStandard(ObjectStandardBean objectStandard) {
        this.objectStandard = objectStandard;
    }

    public List<StandardBean> getStandardList() {
        return standardList;
    }

    public void setStandardList(List<StandardBean> standardList) {
        this.standardList = standardList;
    }
}
