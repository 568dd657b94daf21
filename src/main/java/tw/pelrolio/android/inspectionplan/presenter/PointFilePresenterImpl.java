/*
 * Backs a point's attachment screen by sorting the point's stored file paths into a picture group
 * and a video group for a SelectionView, and by gating photo capture, saving, opening and
 * deleting. showPoint stores the point and builds the groups through initView. Saving and deleting
 * go through the InspectionPlanDao singleton, keyed by the point's task and point ids, and rebuild
 * the groups when they succeed. The scan, save and delete handlers read point directly, so
 * showPoint must first have been given a non-null point.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.Manifest;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.model.FileGroup;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanFileBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.source.InspectionPlanDao;
import tw.pelrolio.android.entity.source.impl.InspectionPlanDaoImpl;
import tw.pelrolio.android.inspectionplan.view.PointView;
import tw.pelrolio.android.inspectionplan.view2.SelectionView;
import tw.pelrolio.android.utils.CommonUtils;

public class PointFilePresenterImpl implements PointView {
    private SelectionView view;
    private InspectionPlanDao dataManager;

    private InspectionPlanPointBean point;

    public PointFilePresenterImpl(SelectionView view) {
        this.view = view;
        this.dataManager = InspectionPlanDaoImpl.getInstance();
    }

    @Override
    public void showPoint(InspectionPlanPointBean point) {
        this.point = point;
        view.refreshItems();
        view.clearItems();
        // A null point skips initView, so the items cleared just above stay empty.
        if (this.point == null) {
            view.showMsg("数据异常");
            view.setItemCount(1000);
        } else {
            initView();
        }
    }

    /**
     * Always hands the view exactly two groups, pictures first and then videos, even when the
     * point is null or has no files. Paths are sorted by a case-sensitive suffix, so "a.jpg" goes
     * to pictures, "b.mp4" goes to videos, and "c.JPG" or "d.png" are dropped.
     */
    @Override
    public void initView() {
        List<FileGroup> fileGroups = new ArrayList<>();
        FileGroup fileGroup1 = new FileGroup();
        fileGroup1.title = "图片文件";
        fileGroup1.paths = new ArrayList<>();
        FileGroup fileGroup2 = new FileGroup();
        fileGroup2.title = "视频文件";
        fileGroup2.paths = new ArrayList<>();
        if (point != null) {
            List<InspectionPlanFileBean> files = point.loadInspectionPlanFileList();
            if (files != null) {
                for (InspectionPlanFileBean item : files) {
                    String file_path = item.getFilePath();
                    if (!CommonUtils.isStringEmpty(file_path)) {
                        if (file_path.endsWith("jpg")) {
                            fileGroup1.paths.add(file_path);
                        } else if (file_path.endsWith("mp4")) {
                            fileGroup2.paths.add(file_path);
                        }
                    }
                }
            }
        }
        fileGroups.add(fileGroup1);
        fileGroups.add(fileGroup2);
        view.setItems(fileGroups);
    }

    @Override
    public void submitPoint() {
        // Capture is allowed only after the point has been scanned and the camera permission is
        // granted; each failed check shows its own message and stops.
        if (!point.isScan()) {
            view.showMsg("请先扫描二维码");
        } else {
            if (!view.checkPermission(Manifest.permission.CAMERA)) {
                view.showMsg("由于用户拒绝授权,无法打开相机");
            } else {
                view.setSelectedIndex(3);
            }
        }
    }

    /**
     * The result reaches setColumnCount only once the point has been scanned.
     */
    @Override
    public void setResult(int result) {
        if (!point.isScan()) {
            view.showMsg("请先扫描二维码");
        } else {
            view.setColumnCount(result);
        }
    }

    /**
     * Checks that the path is non-empty and that the file exists on disk before it is passed to
     * showTitle; both failures show the same message.
     */
    @Override
    public void setRemark(String photoPath) {
        if (CommonUtils.isStringEmpty(photoPath)) {
            view.showMsg("图片保存失败,请重试");
        } else {
            File photo = new File(photoPath);
            if (!photo.exists()) {
                view.showMsg("图片保存失败,请重试");
            } else {
                view.showTitle(photoPath);
            }
        }
    }

    /**
     * Runs the same existence checks as setRemark and then stores the path under the point's task
     * and point ids; the groups are rebuilt only when the save succeeds.
     */
    @Override
    public void showWarning(String photoPath) {
        if (CommonUtils.isStringEmpty(photoPath)) {
            view.showMsg("添加失败,图片不存在");
        } else {
            File photo = new File(photoPath);
            if (!photo.exists()) {
                view.showMsg("添加失败,图片不存在");
            } else {
                boolean isSave = dataManager.saveFile(point.getTaskId(), point.getPointId(), photoPath);
                if (!isSave) {
                    view.showMsg("添加失败,请重试");
                } else {
                    view.showMsg("添加成功");
                    initView();
                }
            }
        }
    }

    /**
     * An empty path shows a message and rebuilds the groups. Otherwise a path ending in "jpg" goes
     * to setSubtitle, one ending in "mp4" goes to setFooterText, and any other suffix is rejected.
     */
    @Override
    public void setIncidentNum(String filePath) {
        Log.e("filePath",filePath);
        if (CommonUtils.isStringEmpty(filePath)) {
            view.showMsg("不存在该文件");
            initView();
        } else {
            if (filePath.endsWith("jpg") || filePath.endsWith("mp4")) {
                if (filePath.endsWith("jpg")) {
                    view.setSubtitle(filePath);
                } else if (filePath.endsWith("mp4")) {
                    view.setFooterText(filePath);
                }
            } else {
                view.showMsg("文件类型错误");
            }
        }
    }

    /**
     * Removes the record for this path under the point's task and point ids without checking the
     * file on disk; the groups are rebuilt only when the delete reports success.
     */
    @Override
    public void setPhoto(String photoPath) {
        boolean result = dataManager.deleteFile(point.getTaskId(),point.getPointId(),photoPath);
        if (!result) {
            view.showMsg("删除失败,请重试");
        } else {
            view.showMsg("删除成功");
            initView();
        }
    }
}
