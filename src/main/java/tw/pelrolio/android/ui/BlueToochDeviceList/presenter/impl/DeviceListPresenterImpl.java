/*
 * Drives the Bluetooth door-key list screen. It checks the logged-in user, finds that user's
 * current project in the community store, asks the view to fetch door keys for it, and caches
 * fetched keys in the door-key store. init must run first, because userInfo and currentProject are
 * set there and later requests check them. Opening doors only hands keys to the view's openDoor
 * methods.
 */
package tw.pelrolio.android.ui.BlueToochDeviceList.presenter.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.dao.CommunityDao;
import tw.pelrolio.android.dao.OpenDoorKeyDao;
import tw.pelrolio.android.dao.impl.CommunityDaoImpl;
import tw.pelrolio.android.dao.impl.OpenDoorKeyDaoImpl;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.BlueToochDeviceList.presenter.DeviceListPresenter;
import tw.pelrolio.android.ui.BlueToochDeviceList.view.DeviceListView;
import tw.pelrolio.android.utils.CommonUtils;

public class DeviceListPresenterImpl implements DeviceListPresenter {


    private UserDao userManager;
    private CommunityDao communityStore;
    private OpenDoorKeyDao doorKeyStore;
    private DeviceListView view;
    /**
     * Set only in init; null means no logged-in user, and requestDoorKeys then stops with a
     * message.
     */
    private UserInfo userInfo;
    /**
     * Project whose keys are shown; found in init from the user's CommID or set by
     * onProjectSelected. Its InPopedom value scopes both the key fetch and the cache lookups.
     */
    private Community currentProject;

    /**
     * Stores are obtained through getInstance rather than passed in; only the view comes from the
     * caller.
     */
    public DeviceListPresenterImpl(DeviceListView view) {
        this.view = view;
        this.userManager = UserDaoImpl.getInstance();
        this.communityStore = CommunityDaoImpl.getInstance();
        this.doorKeyStore = OpenDoorKeyDaoImpl.getInstance();
    }

    @Override
    public void init() {
        userInfo = userManager.findUserInfo();
        if (userInfo == null) {
            view.showMsg("身份信息认证失效,请重新登录");
            // The exit waits 1000 ms on the xUtils task controller so the message can be read
            // before the screen closes; the return skips all view setup.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        }
        // Reached only with a known user; the view is set up before any project lookup or key
        // request can touch it.
        view.initRefreshView();
        view.initListener();
        view.initRecyclerView();
        view.initMiaoDouSDK();
        // The user's numeric CommID is turned into a string for the lookup; with no match, the
        // view is asked to load the project list so one can be chosen.
        currentProject = communityStore.findByPopedom(String.valueOf(userInfo.getCommID()));
        if (currentProject == null) view.getProject();
    }


    @Override
    public void requestDoorKeys() {
        if (userInfo == null) {
            view.showMsg("身份信息认证失效,请重新登录");
            return;
        }
        // Without a project there is no key scope, so the user is prompted and the project list is
        // requested instead.
        if (currentProject == null) {
           view.showMsg("请选择一个项目");
            view.getProject();
            return;
        }
        // The project's InPopedom and the user's mobile number identify which keys the view
        // fetches.
        view.getOpenDoorKey(currentProject.getInPopedom(), userInfo.getMobileTel());
    }

    @Override
    public void onProjectsLoaded(List<Community> projectList) {
        if (CommonUtils.isListEmpty(projectList)) {
            view.showMsg("没有机构可以切换");
        } else {
            view.showProjectList(projectList);
        }
    }

    @Override
    public void onProjectSelected(Community project) {
        // A null choice is ignored and the previous project stays; otherwise keys for the new
        // project are requested at once, repeating requestDoorKeys' user check.
        if (project == null) return;
        this.currentProject = project;
        requestDoorKeys();
    }

    @Override
    public void chooseProject() {
        view.getProject();
    }

    @Override
    public void onDoorKeysLoaded(List<ZdylOpenDoorKeyBean> doorKeyList, boolean isLocal) {
        List<ZdylOpenDoorKeyBean> doorKeyListAdapter;
        // For a local load the passed list is ignored and the cache is read for the current
        // project, so currentProject must be set before this call.
        if (isLocal) {
            doorKeyListAdapter = doorKeyStore.findByCommId(currentProject.getInPopedom());
        }else {
            // A remote result replaces the whole cache, not just this project's entries: deleteAll
            // runs before saveAll, and the same list is shown.
            doorKeyStore.deleteAll();
            doorKeyStore.saveAll(doorKeyList);
            doorKeyListAdapter = doorKeyList;
        }
        // The view never receives null: a missing list becomes empty, and then the no-content
        // layout is made VISIBLE, otherwise GONE.
        if (doorKeyListAdapter == null) {
            doorKeyListAdapter = new ArrayList<>();
        }
        view.setNoContentVisible(CommonUtils.isListEmpty(doorKeyListAdapter) ? View.VISIBLE : View.GONE);
        view.setOpenDoorKeyList(doorKeyListAdapter);
    }

    @Override
    public void openDoor(ZdylOpenDoorKeyBean key) {
        if (key == null) return;
        view.openDoor(key);
    }

    @Override
    public void openAllDoors() {
        if (currentProject == null) {
            view.showMsg("请选择一个项目");
            view.getProject();
            return;
        }
        // Keys come from the cache for the current project, not from the displayed list; a null or
        // empty result stops with a message.
        List<ZdylOpenDoorKeyBean> openDoorKeyList = doorKeyStore.findByCommId(currentProject.getInPopedom());
        if (openDoorKeyList == null || openDoorKeyList.size() == 0) {
            view.showMsg("没有门禁可供打开");
            return;
        }
        view.openDoor(openDoorKeyList);
    }


}
