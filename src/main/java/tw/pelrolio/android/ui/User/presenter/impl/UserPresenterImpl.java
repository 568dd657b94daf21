/*
 * Implements the user-screen presenter: each method checks or computes locally, then tells the
 * UserView what to show or where to go. Account state comes from the user DAO, and the result of
 * its deleteUserInfo decides whether logout and the missing-user path reach the login screen.
 * handleUpdateInfo stores the first update entry in a field that checkUpdate later reads, so it
 * must run first for checkUpdate to offer an update. Cache sizing and cache clearing share one
 * rule: they count or delete only files last modified before today's midnight.
 */
package tw.pelrolio.android.ui.User.presenter.impl;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.util.FileUtil;
import org.xutils.x;

import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.source.ErrorLogDao;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.UserDao;
import tw.pelrolio.android.entity.source.impl.ErrorLogDaoImpl;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.entity.source.impl.UserDaoImpl;
import tw.pelrolio.android.ui.User.presenter.UserPresenter;
import tw.pelrolio.android.ui.User.view.UserView;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class UserPresenterImpl implements UserPresenter{
    private UserView view;
    private UserDao userSession;
    private QualityDao cacheCleaner;
    private EquipmentDao dataCleaner;
    private ErrorLogDao versionStore;
    private InspectionPlanDao dbHelper;
    private String initialText = "";
    /**
     * Set by handleUpdateInfo from a non-null first entry and null until then; a later empty list
     * does not reset it, so checkUpdate keeps using the last stored entry.
     */
    private UpdateInfo updateInfo;

    public UserPresenterImpl(UserView view) {
        this.view = view;
        userSession = UserDaoImpl.getInstance();
        cacheCleaner = QualityRepository.getInstance();
        dataCleaner = EquipmentInspectionDao.getInstance();
        versionStore = ErrorLogDaoImpl.getInstance();
        dbHelper = InspectionPlanDaoImpl.getInstance();
    }

    @Override
    public void init() {
        view.initActionBar();
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword, String confirmPassword) {
        // The checks run in a fixed order, and the first failing one shows its message and stops:
        // any empty field, then Chinese characters, then a mismatch between the new and confirm
        // passwords.
        if (CommonUtils.isStringEmpty(oldPassword)||CommonUtils.isStringEmpty(newPassword)||CommonUtils.isStringEmpty(confirmPassword)) {
            view.showMsg("填写错误,密码不能为空");
            return;
        }
        if (CommonUtils.containsChinese(oldPassword)||CommonUtils.containsChinese(newPassword)||CommonUtils.containsChinese(confirmPassword)) {
            view.showMsg("填写错误,密码不能包含中文");
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            view.showMsg("两次填写的新密码不一致");
            return;
        }
        // With no stored login user the session is wiped, and the user is sent to login only if
        // that delete succeeds; otherwise a retry message is shown.
        LoginUser user = userSession.findLoginUser();
        if (user==null) {
            if (userSession.deleteUserInfo()) {
                view.showMsg("请先登录");
                view.toLogin();
            }else {
                view.showMsg("操作失败,请重试");
            }
        }else {
            // The old password is only compared with the stored user's password here; the actual
            // change is left to the view's modifyPassword.
            if (!user.getPassword().equals(oldPassword)) {
                view.showMsg("旧密码错误");
            }else {
                view.modifyPassword(oldPassword,newPassword);
            }
        }
    }

    @Override
    public void logout() {
        // The screen moves to login only after the stored user info is deleted successfully.
        if (!userSession.deleteUserInfo()) {
            view.showMsg("退出失败,请手动退出");
        }else {
            view.toLogin();
        }
    }

    @Override
    public void handleUpdateInfo(List<UpdateInfo> updateInfos) {
        // null is treated like an empty list. An empty list and a null first entry both show a
        // blank version name and call initUpdateBtn(0). Only index 0 is read, and any further
        // entries are ignored.
        if (updateInfos==null) {
            updateInfos = new ArrayList<>();
        }
        if (updateInfos.size()==0) {
            view.setNewVersion("");
            view.initUpdateBtn(0);
        }else {
            UpdateInfo info = updateInfos.get(0);
            if (info==null) {
                view.setNewVersion("");
                view.initUpdateBtn(0);
            }else {
                updateInfo = info;
                view.setNewVersion(info.Name);
                view.initUpdateBtn(info.Version);
            }
        }
    }

    @Override
    public void checkUpdate() {
        // Without a stored update entry the view only reloads version info; otherwise it starts
        // the update with that entry.
        if (updateInfo==null) {
            view.initVersionInfo();
        }else {
            view.update(updateInfo);
        }
    }

    /**
     * 删除今天零点之前修改的缓存文件
     */
    @Override
    public void clearCache(File file) {
        // Builds today's midnight by zeroing the hour, minute and second of the current time. A
        // file last modified yesterday at 23:00 is deleted; one modified today at 08:00 is kept.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY,0);
        instance.set(Calendar.MINUTE,0);
        instance.set(Calendar.SECOND,0);
        long time = instance.getTimeInMillis();
        // Directories themselves are never deleted; only the regular files collected from the
        // whole tree are tested.
        List<File> files = collectFiles(file);
        for (File file1 : files) {
            if (file1!=null&&file1.exists()&&!file1.isDirectory()) {
                if (time>file1.lastModified()) {
                    BitmapUtils.deleteFile(file1);
                }
            }
        }
        view.showMsg("清理完成");
        // Asks the view to recompute the displayed cache size after deletion.
        view.initResourceSize();
    }

    /**
     * Walks the tree depth-first and returns every non-directory path; an argument that is not a
     * directory yields a one-element list.
     */
    private List<File> collectFiles(File file) {
        List<File> files = new ArrayList<>();
        if (file.isDirectory()) {
            File[] files1 = file.listFiles();
            for (File file1 : files1) {
                files.addAll(collectFiles(file1));
            }
        }else {
            files.add(file);
        }
        return files;
    }

    @Override
    public long getCacheSize(File file) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY,0);
        instance.set(Calendar.MINUTE,0);
        instance.set(Calendar.SECOND,0);
        long time = instance.getTimeInMillis();
        long totalSize = 0;
        // Recurses into directories and sums only files older than today's midnight, so the total
        // matches what clearCache would remove; each recursion level recomputes midnight.
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                totalSize+=getCacheSize(file2);
            }
        }else {
            if (time>file.lastModified()) {
                totalSize+=FileUtil.getFileOrDirSize(file);
            }
        }
        return totalSize;
    }

    @Override
    public void clearData() {
        view.showMsg("正在清理数据");
        // The three clear calls run inside this runnable, and the completion message is posted
        // with a 1000 ms delay after they return.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                cacheCleaner.deleteAllChecks();
                dataCleaner.clearAllTasks();
                dbHelper.clearPlans();
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.showMsg("清理完成");
                    }
                },1000);
            }
        });
    }

    @Override
    public void refreshVersion() {
        view.initVersionInfo();
        view.initResourceSize();
        view.initVersionTitle();
    }

    @Override
    public void handleJPushState(boolean state) {
        // When connected, the alias and tags are shown; otherwise the view's initJPush is called
        // to set up the connection again.
        if (state) {
            Log.e("极光推送", "连接成功");
            view.showJPushAliasAndTags();
        } else {
            view.initJPush();
        }
    }

    @Override
    public void openUploadLog() {
        // The log path is fixed and named by today's date in yyyy-MM-dd followed by Upload.txt; if
        // that file is absent, nothing is opened and no message is shown.
        String fileName = DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd")+"Upload.txt";
        File file = new File("/sdcard/TwProperty/Log/"+fileName);
        if (file.exists()) {
            view.openFile(file);
        }
    }
}
