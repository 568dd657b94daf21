/*
 * Names a group of DownloadInfoBean tasks for GroupBean; every constructor ends in the
 * three-argument one, so tagInfoList is never null after construction.
 */
package tw.pelrolio.android.bean.Download;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.base.GroupBean;

/**
 * @explain：下载标签
 */

public class DownloadBean extends GroupBean<DownloadInfoBean> {

    public DownloadBean() {
        this("");
    }

    public DownloadBean(String groupName) {
        this(groupName, null);
    }

    public DownloadBean(String groupName, List<DownloadInfoBean> tagInfoList) {
        this.groupName = groupName;
        this.tagInfoList = tagInfoList != null? tagInfoList :new ArrayList<>();
    }
}
