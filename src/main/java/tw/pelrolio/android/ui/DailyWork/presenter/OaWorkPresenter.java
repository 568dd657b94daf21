/*
 * OA work contract: set up the screen, request and receive the list, select an item, then handle
 * the external editor's result intent.
 */
package tw.pelrolio.android.ui.DailyWork.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.Other.OaWorkBean;

public interface OaWorkPresenter {

    void init();

    void loadOaWorks();

    void onLoadOaWorks(List<OaWorkBean> items);

    void onSelectOaWork(OaWorkBean item);

    void onWpsResult(Intent data);
}
