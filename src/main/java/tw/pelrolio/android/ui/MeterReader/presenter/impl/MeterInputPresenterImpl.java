/*
 * Runs the reading-entry page for a single meter, which is either a public-area meter or a
 * customer's room meter. initPage reads the meter, the customer ID and the area flag from the
 * Intent, fills the labels, and closes the page if required extras are missing. validateAndSubmit
 * checks the typed values in a fixed order and then either asks the view to upload the stored
 * pictures or submits directly. The picture list is a single comma-joined string that addPicture
 * and removePicture edit, and refreshPictureList turns it into the one file group the view
 * displays.
 */
package tw.pelrolio.android.ui.MeterReader.presenter.impl;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.ui.MeterReader.presenter.MeterInputPresenter;
import tw.pelrolio.android.ui.MeterReader.view.MeterInsertView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

import com.taltarix.android.base.storage.AppConfig;
import com.taltarix.android.base.model.FileGroup;

/**
 * Presenter for entering a reading. validateAndSubmit keeps the inputs in fields so submitMeter
 * can send them when it is called later, for example after uploadFiles. picPaths holds the
 * picture paths joined by commas.
 */
public class MeterInputPresenterImpl implements MeterInputPresenter {
    private MeterInsertView view;
    /**
     * Taken from the "RoomBean" extra. The later methods read its meter ID and last end reading.
     */
    private MeterReaderRoomBean meterRoom;
    /**
     * Needed only for room meters; submitMeter passes it to the customer update call.
     */
    private String custId;
    /**
     * Chooses between the public-area update and the customer update in submitMeter, and is also
     * passed to the action bar.
     */
    private boolean isArea;

    /**
     * Copies of the last values given to validateAndSubmit. submitMeter reads them, so it must be
     * called after validateAndSubmit has stored them.
     */
    private String endDegree;
    private String newStartDegree;
    private String newEndDegree;
    private String lossValue;
    private String picPaths;

    public MeterInputPresenterImpl(MeterInsertView view) {
        this.view = view;
    }

    @Override
    public void initPage(Intent intent) {
        meterRoom = intent.getParcelableExtra("RoomBean");
        custId = intent.getStringExtra("custId");
        isArea = intent.getBooleanExtra("Area", false);
        view.initActionBar(isArea);
        view.initRecycleView();
        view.initOnclick();
        // A missing meter bean shows an error and stops setup before any label is filled. The exit
        // is posted with a 1000 ms delay, so the message stays on screen for a second before the
        // page closes.
        if (meterRoom == null) {
            view.showMsg("参数错误");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
            return;
        } else {
            // Room meters also need a customer ID; area meters do not.
            if (!isArea) {
                if (CommonUtils.isStringEmpty(custId)) {
                    view.showMsg("参数错误");
                    x.task().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.exit();
                        }
                    }, 1000);
                }
            }
        }

        // The hint shows the last end reading as the minimum for the new value, and
        // validateAndSubmit enforces the same bound.
        view.setTvThisEndHint(">=" + meterRoom.getEndDegree());
        view.setTvNameText("名称: " + meterRoom.getMeterName());
        String type = "";
        if (!CommonUtils.isStringEmpty(meterRoom.getMeterType())) {
            switch (meterRoom.getMeterType()) {
                case "1":
                    type = "水";
                    break;
                case "2":
                    type = "电";
                    break;
                case "3":
                    type = "气";
                    break;
            }
        }
        view.setTvStyleText("类型: " + type);
        view.setTvRatioText("变比: " + meterRoom.getRatio());
        view.setTvStartCountText("上次止数: " + meterRoom.getStartDegree());
        view.setTvEndCountText("本次止数: " + meterRoom.getEndDegree());
        String dateDesce = "";

        // The same age calculation the list screens use. A parse failure here is silent and leaves
        // the age text empty.
        try {
            boolean isSlash = meterRoom.getListDate().contains("/");
            long start = DateUtils.parseToMillis(meterRoom.getListDate(), isSlash ? "yyyy/MM/dd HH:mm" : "yyyy-MM-dd HH:mm");
            long end = System.currentTimeMillis();
            long result = DateUtils.getDaysBetween(DateUtils.formatMillis(start, "yyyy-MM-dd HH:mm"), DateUtils.formatMillis(end, "yyyy-MM-dd HH:mm"));
            dateDesce = result > 30 ? "大于30天" : (result == 0 ? "当天" : result + "天前");
        } catch (Exception e) {
        }
        view.setMeterDataText("上次抄表日期: " + meterRoom.getListDate() + "(" + dateDesce + ")");
        view.setTvLossText(meterRoom.getExtraDosage());

        // The picture list is drawn at start only when the VERSION_TYPE string resource equals
        // "pa".
        if ("pa".equals(x.app().getString(R.string.VERSION_TYPE))) {
            refreshPictureList();
        }
    }

    @Override
    public void validateAndSubmit(String endDegree, String newStartDegree, String newEndDegree, String lossValue) {
        // The values are stored before validation, so even a rejected attempt overwrites the
        // fields.
        this.endDegree = endDegree;
        this.newStartDegree = newStartDegree;
        this.newEndDegree = newEndDegree;
        this.lossValue = lossValue;

        if (CommonUtils.isStringEmpty(endDegree)) {
            view.showMsg("请输入本次止数");
        } else {
            if (Double.valueOf(endDegree) < Double.valueOf(meterRoom.getEndDegree())) {
                view.showMsg("本次止数必须大于等于上次止数");
            } else {
                // New-meter readings are compared as doubles, like the end reading.
                if (!CommonUtils.isStringEmpty(newStartDegree) && !CommonUtils.isStringEmpty(newEndDegree) && (Double.valueOf(newEndDegree) < Double.valueOf(newStartDegree))) {
                    view.showMsg("新表止数必须大于等于新表起数");
                } else {
                    if (CommonUtils.isStringEmpty(lossValue)) {
                        view.showMsg("请输入损耗");
                    } else {
                        // With pictures attached, the view uploads the split paths. Otherwise
                        // submitMeter is called at once with an empty picture string.
                        if (!CommonUtils.isStringEmpty(picPaths)) {
                            view.uploadFiles(picPaths.split(","));
                        } else {
                            submitMeter("");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void submitMeter(String picPaths) {
        if (isArea) {
            view.publicMeterInsUpdate(meterRoom.getMeterID(), meterRoom.getEndDegree(), endDegree, CommonUtils.isStringEmpty(newStartDegree) ? "" : newStartDegree,
                    CommonUtils.isStringEmpty(newEndDegree) ? "" : newEndDegree, lossValue, picPaths);
        } else {
            view.custMeterInsUpdate(meterRoom.getMeterID(), custId, meterRoom.getEndDegree(), endDegree, CommonUtils.isStringEmpty(newStartDegree) ? "" : newStartDegree,
                    CommonUtils.isStringEmpty(newEndDegree) ? "" : newEndDegree, lossValue, picPaths);
        }
    }

    @Override
    public void removePicture(String path) {
        if (!CommonUtils.isStringEmpty(picPaths)) {
            if (picPaths.contains(path)) {
                // The list is rebuilt without any entry equal to the path and without blank
                // entries. For example, "a.jpg,b.jpg" with "a.jpg" removed becomes "b.jpg," and
                // the trailing comma is then cut, leaving "b.jpg".
                String[] strings = picPaths.split(",");
                String result = "";
                for (String string : strings) {
                    if (!string.equals(path) && !CommonUtils.isStringEmpty(string)) {
                        result += string + ",";
                    }
                }
                // When nothing remains, picPaths becomes an empty string.
                if (!CommonUtils.isStringEmpty(result)) {
                    result = result.substring(0, result.length() - 1);
                }
                picPaths = result;
                refreshPictureList();
            } else {
                // The list is redrawn even when no path was removed, so the view shows the current
                // state.
                view.showMsg("不存在该文件");
                refreshPictureList();
            }
        } else {
            view.showMsg("不存在该文件");
            refreshPictureList();
        }
    }

    @Override
    public void openCamera(int type) {
        view.toCameraView(type);
    }

    @Override
    public void openSelectView(int type) {
        view.toSelectView(type);
    }

    @Override
    public void previewPicture(String path) {
        // An empty path or a file missing on disk is reported as a failed save, and the editor
        // does not open.
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("图片保存失败,请重试");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                view.showMsg("图片保存失败,请重试");
            } else {
                view.toPictureEditerView(path);
            }
        }
    }

    @Override
    public void addPicture(String path) {
        // The path is added only if the file exists on disk. The first path is stored on its own,
        // and later ones are added after a comma.
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("添加失败,图片不存在");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                view.showMsg("添加失败,图片不存在");
            } else {
                if (CommonUtils.isStringEmpty(picPaths)) {
                    picPaths = path;
                } else {
                    picPaths += "," + path;
                }
                refreshPictureList();
            }
        }
    }

    /**
     * Builds one group titled for the reading pictures from picPaths and hands it to the view. An
     * empty picPaths yields a group with no paths.
     */
    public void refreshPictureList() {
        List<FileGroup> mFileGroups = new ArrayList<>();
        FileGroup fileGroup = new FileGroup();
        fileGroup.title = "抄表图片（最多1张）";
        List<String> fileList = new ArrayList<>();
        if (!CommonUtils.isStringEmpty(picPaths)) {
            String[] files = picPaths.split(",");
            for (String files1 : files) {
                if (!CommonUtils.isStringEmpty(files1)) {
                    // 服务器上的相对路径补全为完整地址
                    if (files1.contains(("M_Main").toLowerCase())) {
                        if (!CommonUtils.isStringEmpty(AppConfig.getInstance().getUrl())) {
                            String[] keys = AppConfig.getInstance().getUrl().split("/Hm/M_Main/");
                            files1 = keys[0] + files1;
                        }
                    }
                    // Only entries whose text ends in "jpg" are listed; all others are dropped
                    // from the display but stay in picPaths.
                    if (files1.endsWith("jpg")) {
                        fileList.add(files1);
                    }
                }
            }
        }
        fileGroup.paths.addAll(fileList);
        //填充数据
        mFileGroups.add(fileGroup);
        view.setFileList(mFileGroups);
    }
}
