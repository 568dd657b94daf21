package com.taltarix.android.base.activity.view;

/**
 * Activity中可执行的基本操作
 * 用于显示Toast和检查权限
 */
public interface ActivityContract {
    /**
     * 显示Toast
     *
     * @param message 要显示的消息
     */
    public void showMsg(String message);


    /**
     * 检查权限
     */
    public boolean checkPermission(String permission);


}
