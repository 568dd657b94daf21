/*
 * Checks for a stored user and a selected community, asks the view to fetch projects or door
 * cards, and reacts to the lists handed back. init must run first, because it sets userInfo, which
 * loadDoorCards checks. A non-empty card list sets up the BLE client from its first card.
 * startScan goes ahead only when cards are held and the view reports Bluetooth ready.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ble.service.client.JsBleClient;

import org.xutils.x;

import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.dao.CommunityDao;
import tw.pelrolio.android.dao.impl.CommunityDaoImpl;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter.DeviceListPresenter;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.view.DeviceListView;
import tw.pelrolio.android.utils.CommonUtils;

public class DeviceListPresenterImpl implements DeviceListPresenter {

    private CommunityDao communityRepository;

    private DeviceListView view;
    private UserDao userManager;

    private UserInfo userInfo;
    /**
     * Null until init finds a stored community or selectProject receives a non-null one; its
     * permission code keys the card request.
     */
    private Community selectedCommunity;

    /**
     * Starts empty, so startScan refuses to scan before any cards arrive.
     */
    private List<YindaOpenDoorBean> doorList = new ArrayList<>();

    public DeviceListPresenterImpl(DeviceListView view) {
        this.view = view;
        userManager = UserDaoImpl.getInstance();
        communityRepository = CommunityDaoImpl.getInstance();
    }

    @Override
    public void init() {
        userInfo = userManager.findUserInfo();
        if (userInfo == null) {
            view.showMsg("身份信息认证失效,请重新登录");
            // view.exit() is delayed by 1000 ms so the message shows before the screen closes.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        } else {
            view.initTitleBar();
            view.initRefreshView();
            view.initListener();
            view.initRecyclerView();
            view.initJsSDK();
            // Looks up a stored community by the user's community ID; when none is found, the view
            // is asked to fetch projects.
            selectedCommunity = communityRepository.findByPopedom(String.valueOf(userInfo.getCommID()));
            if (selectedCommunity == null) {
                view.getProject();
            }
        }
    }

    @Override
    public void loadDoorCards() {
        if (userInfo == null) {
            view.showMsg("身份信息认证失效,请重新登录");
        } else if (selectedCommunity == null) {
            view.showMsg("请选择一个项目");
            view.getProject();
        } else {
            view.getDoorCardList(selectedCommunity.getInPopedom(),userInfo.getMobileTel());
        }
    }

    @Override
    public void onProjectsLoaded(List<Community> list) {
        if (CommonUtils.isListEmpty(list)) {
            view.showMsg("没有机构可以切换");
        } else {
            view.showProjectList(list);
        }
    }

    @Override
    public void selectProject(Community community) {
        if (community != null) {
            selectedCommunity = community;
            loadDoorCards();
        }
    }

    @Override
    public void onDoorCardsLoaded(List<YindaOpenDoorBean> cards) {
        // A null result becomes an empty list, so the view still gets a list and the empty
        // placeholder shows.
        if (cards == null) {
            cards = new ArrayList<>();
        }
        doorList = cards;
        view.setYindaOpenDoorList(cards);
        if (cards.size() > 0) {
            view.setIncludeContentVisible(View.GONE);
            // Only the first card's secret key and physical number set up the BLE client; with
            // three cards, the second and third go unused here.
            initBle(cards.get(0));
        } else {
            view.setIncludeContentVisible(View.VISIBLE);
        }
    }

    private void initBle(YindaOpenDoorBean bean) {
        if (bean != null) {
            JsBleClient.setBleInitData(0, bean.getSecretKey(), bean.getPhysicalNo());
        }
    }

    @Override
    public void reloadProjects() {
        view.getProject();
    }

    @Override
    public void startScan() {
        if (CommonUtils.isListEmpty(doorList)) {
            view.showMsg("未获取到门禁信息,请下拉刷新");
        } else if (view.checkBleStatus()) {
            view.setProgressVisible(true);
            view.startJsScan();
        }
    }
}
