package tw.pelrolio.android.ui.Report.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Report.DictionaryBean;

/**
 * 一呼百应字典信息view类
 */
public interface DictionaryView {
    /**
     * 初始化
     */
    void init();
    /**
     * 显示信息
     * @param msg
     */
    void showMessage(String msg);
    /**
     * 显示字典信息
     * @param data 字典信息bean
     */
    void showDictionaries(List<DictionaryBean> data);
    /**
     * 显示字典信息
     * @param data 字典信息bean
     */
    void showDictionary(DictionaryBean data);
    /**
     * 刷新
     */
    void refresh();
    /**
     * 添加字典信息
     * @param data 字典信息bean
     */
    void addDictionaries(List<DictionaryBean> data);
    /**
     * 添加字典信息
     * @param dictionary 字典信息bean
     */
    void addDictionary(DictionaryBean dictionary);
    /**
     * 打开意图
     * @param intent
     */
    void openIntent(Intent intent);
}
