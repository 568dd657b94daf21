/*
 * Names a group of DownloadInfoNewBean tasks, built like DownloadBean: each constructor ends in
 * the three-argument one, which replaces a null list with an empty list.
 */
package tw.pelrolio.android.bean.Download;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.base.GroupBean;

/**
 * @explain：下载标签
 */

public class DownloadNewBean extends GroupBean<DownloadInfoNewBean> {

    public DownloadNewBean() {
        this("");
    }

    public DownloadNewBean(String groupName) {
        this(groupName, null);
    }

    public DownloadNewBean(String groupName, List<DownloadInfoNewBean> tagInfoList) {
        this.groupName = groupName;
        this.tagInfoList = tagInfoList != null? tagInfoList :new ArrayList<>();
    }
}
