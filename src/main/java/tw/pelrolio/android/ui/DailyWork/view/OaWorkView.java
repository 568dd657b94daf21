/*
 * Contract for the OA work screen: setting up the toolbar and list, fetching and setting
 * OaWorkBean items, downloading a file by name, and uploading a file given both its path and its
 * File object.
 */
package tw.pelrolio.android.ui.DailyWork.view;

import java.io.File;
import java.util.List;

import tw.pelrolio.android.bean.Other.OaWorkBean;

public interface OaWorkView {
    /**
     * 初始化Toolbar
     */
    void initActionBar();

    /**
     * 初始化RecyclerView
     */
    void initRecyclerView();

    /**
     * 设置OA工作
     */
    void setOaWorkList(List<OaWorkBean> items);

    /**
     * 获取OA工作
     */
    void getOaWorkList();

    /**
     * 下载文件
     */
    void download(String fileName);

    /**
     * 上传文件
     */
    void uploadFile(String filePath, File file);

    void showMsg(String msg);
}
