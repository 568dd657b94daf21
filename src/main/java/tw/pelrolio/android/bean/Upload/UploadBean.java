/*
 * Groups pending upload tasks under one group name for a grouped list.
 */
package tw.pelrolio.android.bean.Upload;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.base.GroupBean;

/**
 * 待上传列表
 */

public class UploadBean extends GroupBean<UploadInfoBean> {

    public UploadBean() {
        this("");
    }

    public UploadBean(String groupName) {
        this(groupName, null);
    }

    public UploadBean(String groupName, List<UploadInfoBean> tagInfoList) {
        this.groupName = groupName;
        // The shorter constructors chain here with an empty name and a null list; null becomes a
        // new empty ArrayList, so tagInfoList is non-null right after construction.
        this.tagInfoList = tagInfoList == null ? new ArrayList<UploadInfoBean>() : tagInfoList;
    }
}
