/*
 * Drives one equipment's detail screen within a task. handleIntent reads the EquipmentBean and
 * Type from the intent and must run first, because most other methods read the bean without a null
 * check. The photo list is one comma-separated path string on the bean; addPhoto and deletePicture
 * rewrite it, save it through the repository and redraw it with loadFiles. saveLines stores the
 * line values, saves each one and works out pollingResult. completeEquipment then checks the lines
 * against the photos and the repair result before it saves the record. Each time a method asks the
 * repository whether the task is finished, a yes blocks editing.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.taltarix.android.base.storage.AppConfig;
import com.taltarix.android.base.model.FileGroup;
import tw.pelrolio.android.dao.EquipmentDao;
import tw.pelrolio.android.dao.impl.EquipmentInspectionDao;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.ui.Equipment.presenter.EquipmentListView;
import tw.pelrolio.android.ui.Equipment.view.EquipmentFileView;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 设备明细页
 */
public class EquipmentTaskPresenter implements EquipmentListView {

    /**
     * Defaults to 1 when the intent carries no "Type". In completeEquipment, 1 asks for a maintenance
     * result, 2 for an inspection result, and any other value reports a data error.
     */
    private int type = 1;
    /**
     * 检验工艺线路
     */
    private List<EquipmentLineBean> lines;

    /**
     * Set only in handleIntent. openRepairReport and setRepairResult are the only methods that
     * test it for null.
     */
    private EquipmentBean equipment;
    private EquipmentFileView view;
    /**
     * The EquipmentInspectionDao instance is fetched once in the constructor. Every read and write
     * below goes through it.
     */
    private EquipmentDao repository;
    /**
     * 巡检结果选项值
     */
    private String pollingResult;
    /**
     * 报修结果
     */
    private String repairResult;


    public EquipmentTaskPresenter(EquipmentFileView view) {
        this.view = view;
        repository = EquipmentInspectionDao.getInstance();
    }

    @Override
    public void handleIntent(Intent intent) {
        // The bean is passed as a Serializable extra under the key "EquipmentBean". If the extra
        // is missing, the result is null.
        equipment = (EquipmentBean) intent.getSerializableExtra("EquipmentBean");
        // If the intent has no "Type" extra, the field falls back to 1, which matches the field's
        // own default.
        type = intent.getIntExtra("Type", 1);

        // On this path only a message and exit(false) happen. The action bar, the lists and the
        // radios are not set up.
        if (equipment == null) {
            view.showMsg("数据异常");
            view.exit(false);
        } else {
            view.initActionBar();
            view.initMenuTools();
            view.initRecyclerView();
            // An empty equipment number is shown as placeholder text, so the label is never left
            // blank.
            String equipmentNo = CommonUtils.isStringEmpty(equipment.getEquipmentNO()) ? "无设备编号" : equipment.getEquipmentNO();
            view.setTvEquipmentNumText("设备编号:" + equipmentNo);

            // The note field is written only when a stored note exists. Otherwise the view keeps
            // whatever text it already had.
            if (!CommonUtils.isStringEmpty(equipment.getPollingNote())) {
                view.setEtNoteText(equipment.getPollingNote());
            }
            // When this call returns true, the task is treated as locked: the menu is hidden and
            // the note can't be edited. loadFiles, onBack, openCamera and deletePicture repeat
            // the same call and gate on the same result.
            boolean finished = repository.isTaskFinished(equipment.getTaskId(), EquipmentMaintenance.class);
            if (finished) {
                view.setLlMenuVisible(View.GONE);
                view.setEtNoteEnable(false);
            } else {
                view.setLlMenuVisible(View.VISIBLE);
                view.setEtNoteEnable(true);
            }

            List<EquipmentLineBean> equipmentLines = equipment.getEquipmentLines();
            // The method does not return after exit(false). sortLines still runs on the empty or
            // null list and hands it back unchanged, and setmLineList receives it.
            if (CommonUtils.isListEmpty(equipmentLines)) {
                view.showMsg("没有任何工艺线路");
                view.exit(false);
            }
            //按sort本地排序
            List<EquipmentLineBean> linesSorted = sortLines(equipmentLines);
            // sortLines sorts the list it was given in place and returns that same list object.
            view.setmLineList(linesSorted);

            // The radios are touched only when a result is stored. Any stored value other than the
            // two known strings clears both radios.
            if (!CommonUtils.isStringEmpty(equipment.getPollingResult())) {
                if ("正常".equals(equipment.getPollingResult())) {
                    view.setRbTrueSelected(true);
                    view.setRbFalseSelected(false);
                } else if ("不正常".equals(equipment.getPollingResult())) {
                    view.setRbTrueSelected(false);
                    view.setRbFalseSelected(true);
                } else {
                    view.setRbTrueSelected(false);
                    view.setRbFalseSelected(false);
                }
            }
        }
    }

    /**
     * 本地按sort排序
     */
    private List<EquipmentLineBean> sortLines(List<EquipmentLineBean> list) {
        // A null or empty list is returned as it is, without sorting.
        if (list != null && list.size() > 0) {
            Collections.sort(list, new Comparator<EquipmentLineBean>() {
                @Override
                public int compare(EquipmentLineBean object1, EquipmentLineBean object2) {//实现排序方法
                    int flag;
                    Log.e("sort", object1.getSort() + ";" + object2.getSort());
                    // The sort keys are compared as numbers when both parse, otherwise as text
                    // with a Chinese collator.
                    String sort1 = String.valueOf(object1.getSort());
                    // String.valueOf makes both keys text, so a numeric key and a text key pass
                    // through the same parse-then-collate path.
                    String sort2 = String.valueOf(object2.getSort());
                    try {
                        // Example: keys "2" and "10" parse to 2.0 and 10.0, so "2" sorts first. A
                        // plain text comparison would put "10" first. If only one key of a pair
                        // parses, the pair is compared as text.
                        return Double.compare(Double.parseDouble(sort1), Double.parseDouble(sort2));
                    } catch (NumberFormatException ex) {
                    }
                    // The collator is created anew for every comparison that reaches this point,
                    // and compare may be called twice for one pair.
                    Collator instance = Collator.getInstance(Locale.CHINA);
                    if (instance.compare(sort1, sort2) < 0) {
                        flag = -1;
                    } else if (instance.compare(sort1, sort2) > 0) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    return flag;
                }
            });
        }
        return list;
    }

    @Override
    public void loadFiles() {

        // The result always holds exactly one group, even when that group has no paths, so the
        // view always gets one section.
        List<FileGroup> groups = new ArrayList<>();

        FileGroup group = new FileGroup();
        group.title = "图片文件";
        // The photo paths are read from the bean's in-memory string, which addPhoto and
        // deletePicture keep in step with what they save.
        String files = equipment.getFiles();
        if (!CommonUtils.isStringEmpty(files)) {
            // Empty pieces, such as the one left by a doubled comma, are skipped by the check
            // below.
            String[] strings = files.split(",");//分割得到每一个文件地址
            for (String string : strings) {
                if (!CommonUtils.isStringEmpty(string)) {
                    // "M_Main".toLowerCase() is "m_main", so only paths that contain the
                    // lower-case form are treated as server-relative and get the server root put
                    // in front.
                    if (string.contains("M_Main".toLowerCase()) && !CommonUtils.isStringEmpty(AppConfig.getInstance().getUrl())) {
                        // The configured URL is cut at "/Hm/M_Main/" and the part before it is
                        // kept. Example: a URL "A/Hm/M_Main/B" gives "A", so the path "p" becomes
                        // "Ap".
                        String[] strings1 = AppConfig.getInstance().getUrl().split("/Hm/M_Main/");//得到url地址的服务器ip和端口号
                        string = strings1[0] + string; //相对路径前拼接服务器地址
                    }


                    // Only paths ending in "jpg" are listed. Other entries stay in the stored
                    // string but are not shown.
                    if (string.endsWith("jpg")) {
                        group.paths.add(string);
                    }
                }
            }
        }

        // Deleting is allowed only while the task is unfinished. The same repository check drives
        // the note and menu locks in handleIntent.
        boolean canDeleteFiles = !repository.isTaskFinished(equipment.getTaskId(), EquipmentMaintenance.class);
        view.setDelFileEnable(canDeleteFiles);

        groups.add(group);

        view.setFileList(groups);
    }

    @Override
    public void completeEquipment(String note) {
        // A null list means saveLines has never run, so nothing has been filled in yet.
        if (lines == null) {
            view.showMsg("还有工艺线路没有填写结果(0)");
            return;
        } else {
            // saveLines always sets pollingResult to a non-empty value, and lines is non-null here
            // only after saveLines has run. So the type switch below is reached only if
            // setPollingResult later stores an empty value.
            if (!CommonUtils.isStringEmpty(pollingResult)) {
                //判断所有检验工艺线路是否全部填写，不填写不能提交
                boolean unWri = false;
                for (EquipmentLineBean line : lines) {
                    // Only lines whose getInputTypeIsControl() is 1 must be filled. A blank line
                    // of any other kind passes this check. The loop stops at the first blank
                    // required line.
                    if (CommonUtils.isStringEmpty(line.getValue()) && 1 == line.getInputTypeIsControl()) {
                        unWri = true;
                        break;
                    }
                }
                if (unWri) {
                    //提示未填完
                    view.showMsg("还有工艺线路没有填写结果");
                    return;
                }
                //逐条检验工艺线路，不合格的要求拍照并先报修
                Log.e("检验工艺线路", "开始");
                // The second pass returns at the first failing line that lacks a photo or a needed
                // repair. The save below runs only if no line stops it.
                for (EquipmentLineBean line : lines) {
                    if (line != null) {
                        String lineValue = line.getValue();
                        String lineTaskId = line.getTaskLineId();
                        Log.e("检验工艺线路value", String.valueOf(lineValue));
                        // Failure here uses exact values: "不正常" for input type 1, "未完成" for type 3
                        // and "否" for type 4. Unlike saveLines, a type-1 line that holds another
                        // non-normal value does not count as failed here.
                        if ((line.getInputType() == 1 && "不正常".equals(lineValue)) || (line.getInputType() == 3 && "未完成".equals(lineValue)) || (line.getInputType() == 4 && "否".equals(lineValue))) {
                            //工艺线路不合格
                            Log.e("检验工艺线路taskLineId", "不合格");
                            String files = equipment.getFiles();
                            Log.e("检验工艺线路files", "file:" + files);
                            // The photo rule needs a non-empty files string with at least one
                            // non-empty piece. For example, "," splits into no pieces and is
                            // rejected by the check below.
                            if (CommonUtils.isStringEmpty(files)) {
                                view.showMsg("有工艺线路异常(需要报修),要求至少拍一张照片");
                                return;
                            }
                            boolean isphoto = false;
                            // The loop never breaks. Any single non-empty piece is enough to set
                            // isphoto.
                            String[] photos = files.split(",");
                            for (String photo : photos) {
                                if (!CommonUtils.isStringEmpty(photo)) {
                                    isphoto = true;
                                }
                            }
                            if (!isphoto) {
                                view.showMsg("有工艺线路异常(需要报修),要求至少拍一张照片");
                                return;
                            }
                            // A repair is demanded only for lines whose getIsControl() is 1. A
                            // failed line of any other kind passes with photos alone.
                            if (CommonUtils.isStringEmpty(repairResult) && line.getIsControl() == 1) {
                                view.showMsg("有工艺线路异常(需要报修),请先报修");
                                return;
                            }
                        } else if (line.getInputType() == 2) {//数值类型，按参考值判断是否合格
                            String referenceValue = line.getReferenceValue();
                            //true表示不合格
                            boolean checkresult = false;
                            // If the value does not parse as a number, valueNum stays at 0 and is
                            // compared as 0.
                            double valueNum = 0d;
                            try {
                                valueNum = Double.parseDouble(line.getValue());
                            } catch (NumberFormatException ex) {
                            }

                            if (!CommonUtils.isStringEmpty(referenceValue)) {
                                // The reference value is read as "mode|bound". Anything that does
                                // not split into exactly two parts skips every check, so the line
                                // passes.
                                String[] strings = referenceValue.split("\\|");
                                if (strings.length == 2) {
                                    switch (strings[0]) {
                                        case "1":// 低于或等于参考值为不合格
                                            // Bounds go through extractNumber before parsing. If
                                            // that fails, lower bounds fall back to 0 and upper
                                            // bounds to 9999.99.
                                            double minvalueNum1 = 0d;
                                            try {
                                                minvalueNum1 = Double.parseDouble(CommonUtils.extractNumber(strings[1]));
                                            } catch (NumberFormatException ex) {
                                            }
                                            if (valueNum <= minvalueNum1) {
                                                checkresult = true;
                                            }
                                            break;
                                        case "2":// 高于或等于参考值为不合格
                                            // The comparison is inclusive. Example: "2|100" fails
                                            // a value of 100 as well as 150.
                                            double maxvalueNum1 = 9999.99d;
                                            try {
                                                maxvalueNum1 = Double.parseDouble(CommonUtils.extractNumber(strings[1]));
                                            } catch (NumberFormatException ex) {
                                            }
                                            if (valueNum >= maxvalueNum1) {
                                                checkresult = true;
                                            }
                                            break;
                                        case "3":// 低于参考值为不合格
                                            double minvalueNum2 = 0d;
                                            try {
                                                minvalueNum2 = Double.parseDouble(CommonUtils.extractNumber(strings[1]));
                                            } catch (NumberFormatException ex) {
                                            }
                                            if (valueNum < minvalueNum2) {
                                                checkresult = true;
                                            }
                                            break;
                                        case "4":// 高于参考值为不合格
                                            double maxvalueNum2 = 9999.99d;
                                            try {
                                                maxvalueNum2 = Double.parseDouble(CommonUtils.extractNumber(strings[1]));
                                            } catch (NumberFormatException ex) {
                                            }
                                            if (valueNum > maxvalueNum2) {
                                                checkresult = true;
                                            }
                                            break;
                                        // Closed range. Example: "5|10,20" passes 10, 15 and 20
                                        // and fails 9 and 21.
                                        case "5": // 在区间内为正常，否则不合格
                                            String[] valueStr = strings[1].split(",");

                                            double minvalueNum = 0d;
                                            try {
                                                minvalueNum = Double.parseDouble(CommonUtils.extractNumber(valueStr[0]));
                                            } catch (NumberFormatException ex) {
                                            }
                                            double maxvalueNum = 9999.99d;
                                            try {
                                                maxvalueNum = Double.parseDouble(CommonUtils.extractNumber(valueStr[1]));
                                            } catch (NumberFormatException ex) {
                                            }
                                            if (valueNum > maxvalueNum || valueNum < minvalueNum) {
                                                checkresult = true;
                                            }
                                            break;
                                        // Open range with no margin. Example: "6|10,20" fails 10
                                        // and 20 and passes 15. saveLines narrows the same bounds
                                        // by 0.01, so 10.005 is flagged there but passes here.
                                        case "6": // 在开区间内为正常，否则不合格
                                            String[] valueStr6 = strings[1].split(",");
                                            String returnThunderStr6 = valueStr6[0] + "＜?＜" + valueStr6[1];
                                            double minvalueNum6 = 0d;
                                            try {
                                                minvalueNum6 = Double.parseDouble(CommonUtils.extractNumber(valueStr6[0]));
                                            } catch (NumberFormatException ex) {
                                            }
                                            double maxvalueNum6 = 9999.99d;
                                            try {
                                                maxvalueNum6 = Double.parseDouble(CommonUtils.extractNumber(valueStr6[1]));
                                            } catch (NumberFormatException ex) {
                                            }
                                            if (valueNum >= maxvalueNum6 || valueNum <= minvalueNum6) {
                                                checkresult = true;
                                            }
                                            break;
                                    }
                                }
                            }
                            // A numeric line with an empty value never triggers the photo and
                            // repair checks, whatever the reference value is.
                            if (!CommonUtils.isStringEmpty(lineValue)) {
                                valueNum = Double.parseDouble(CommonUtils.extractNumber(lineValue));
                                if (checkresult) {
                                    //工艺线路不合格
                                    Log.e("检验工艺线路taskLineId", "不合格");
                                    String files = equipment.getFiles();
                                    Log.e("检验工艺线路files", "file:" + files);
                                    if (CommonUtils.isStringEmpty(files)) {
                                        view.showMsg("有工艺线路异常(需要报修),要求至少拍一张照片");
                                        return;
                                    }
                                    boolean isphoto = false;
                                    String[] photos = files.split(",");
                                    for (String photo : photos) {
                                        if (!CommonUtils.isStringEmpty(photo)) {
                                            isphoto = true;
                                        }
                                    }
                                    if (!isphoto) {
                                        view.showMsg("有工艺线路异常(需要报修),要求至少拍一张照片");
                                        return;
                                    }
                                    if (CommonUtils.isStringEmpty(repairResult) && line.getIsControl() == 1) {
                                        view.showMsg("有工艺线路异常(需要报修),请先报修");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // An empty note is saved as "". If the repository reports failure, a message is
                // shown and saveOk is not called, so the user can try again.
                if (!repository.updateEquipmentPollingWithRepair(equipment.getTaskId(), equipment.getEquiId(), CommonUtils.isStringEmpty(note) ? "" : note, pollingResult, repairResult)) {
                    view.showMsg("保存失败,请重试");
                    return;
                }
                view.saveOk();
            } else {
                // The message depends on type: 1 asks for a maintenance result, 2 for an
                // inspection result, and any other value gives a data error.
                switch (type) {
                    case 1:
                        view.showMsg("请选择维保结果");
                        break;
                    case 2:
                        view.showMsg("请选择巡检结果");
                        break;
                    default:
                        view.showMsg("数据异常");
                        break;
                }
            }
        }
    }

    @Override
    public void onBack() {
        boolean finished = repository.isTaskFinished(equipment.getTaskId(), EquipmentMaintenance.class);
        // The flag passed to exit is the opposite of the finished state: true while the task is
        // still open, false once it is finished.
        view.exit(!finished);

    }

    @Override
    public void openCamera(int requestCode) {
        // The finished check comes before the permission check, so a finished task never prompts
        // about the camera.
        boolean finished = repository.isTaskFinished(equipment.getTaskId(), EquipmentMaintenance.class);
        if (finished) {
            view.showMsg("不允许添加图片");
            return;
        }
        // checkPermission only reports the current grant. A refusal just shows a message; nothing
        // is requested from here.
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相机");
        } else {
            view.toCameraView(requestCode);
        }
    }

    @Override
    public void onPhotoTaken(String path) {
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("图片保存失败,请重试");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                view.showMsg("图片保存失败,请重试");
            } else {
                // The photo is not added to the bean here. Only addPhoto appends a path to the
                // stored list.
                view.toPictureEditerView(path);
            }
        }
    }

    @Override
    public void addPhoto(String path) {
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("添加失败,图片不存在");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                view.showMsg("添加失败,图片不存在");
            } else {
                // The new path is added at the end of the comma list. Example: "a.jpg" plus
                // "b.jpg" gives "a.jpg,b.jpg". Duplicates are not checked.
                String files = equipment.getFiles();
                if (!CommonUtils.isStringEmpty(files)) {
                    path = files + "," + path;
                }
                // The bean is updated before loadFiles runs, because loadFiles reads the in-memory
                // string.
                equipment.setFiles(path);
                repository.updateEquipmentFiles(equipment.getTaskId(), equipment.getEquiId(), path);
                loadFiles();
            }
        }
    }

    @Override
    public void openPicture(String path) {
        // An empty path still reloads the list, so the view is redrawn from the stored string.
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("不存在该文件");
            loadFiles();
        } else {
            // Only paths ending in "jpg" open in the picture viewer, which matches the filter in
            // loadFiles.
            if (path.endsWith("jpg")) {
                view.toPictureView(path);
            } else {
                view.showMsg("文件类型错误");
            }

        }
    }

    @Override
    public void deletePicture(String path) {
        boolean finished = repository.isTaskFinished(equipment.getTaskId(), EquipmentMaintenance.class);
        if (finished) {
            view.showMsg("不允许删除图片");
        } else {
            // Server paths are shown with the server root in front (loadFiles); it comes off
            // again to find the stored path.
            path = CommonUtils.toStoredPath(path);
            String files = equipment.getFiles();

            // contains is a substring test, while the loop below removes only exact matches.
            // Example: files "a.jpg,ba.jpg" with path "a.jpg" leaves "ba.jpg". A path that is only
            // part of an entry passes this test but removes nothing, though empty pieces are still
            // dropped.
            if (!CommonUtils.isStringEmpty(files) && files.contains(path)) {
                String[] strings = files.split(",");
                String newFile = "";
                // Every entry equal to the path is removed, so duplicate entries all go at once.
                for (String string : strings) {
                    if (!string.equals(path)) {
                        if (!CommonUtils.isStringEmpty(string)) {
                            newFile += string + ",";
                        }
                    }
                }
                if (!CommonUtils.isStringEmpty(newFile)) {
                    // The trailing comma is cut off. If every entry was removed, "" is stored.
                    newFile = newFile.substring(0, newFile.length() - 1);
                }
                equipment.setFiles(newFile);
                repository.updateEquipmentFiles(equipment.getTaskId(), equipment.getEquiId(), newFile);
                loadFiles();
            } else {
                view.showMsg("不存在该文件");
                loadFiles();
            }
        }
    }

    @Override
    public void setPollingResult(String result) {
        // Holds the radio choice until saveLines recomputes and overwrites it.
        pollingResult = result;
    }

    @Override
    public void openRepairReport() {
        // A repair report needs at least one stored photo, checked as a non-empty files string.
        // The task-equipment id, the equipment id and the raw file string are passed on.
        if (equipment == null) {
            view.showMsg("数据异常");
        } else {
            if (CommonUtils.isStringEmpty(equipment.getFiles())) {
                view.showMsg("报修必须要进行拍照");
            } else {
                //跳转报修页面
                view.toReport(equipment.getTaskEqId(), equipment.getEquiId(), equipment.getFiles());
            }
        }
    }

    @Override
    public void setRepairResult(@Nullable String reportId) {
        if (equipment == null) {
            view.showMsg("数据异常");
        } else {
            // A null result is accepted, which leaves controlled failed lines blocked in
            // completeEquipment.
            repairResult = reportId;
        }
    }

    @Override
    public void saveLines(List<EquipmentLineBean> lines) {
        // A null list becomes an empty one. completeEquipment then skips its "(0)" message, and
        // with no lines pollingResult ends up "正常".
        if (lines == null) {
            lines = new ArrayList<>();
        }
        this.lines = lines;

        //为了判断巡检结果是正常还是异常，标记作用
        boolean isfalse = false;
        // Each line's value is saved to the repository as it is visited, blank values included,
        // whether or not it is flagged. Lines of input types 3 and 4 are saved but never flagged
        // here.
        for (EquipmentLineBean line : this.lines) {
            if (line.getInputType() == 1) {
                //各检查类型对应的正常值
                String lineNow = "是";
                // The expected normal value depends on checkType, with "是" as the default.
                // Example: a line with checkType 2 that holds "正常" is flagged, because "合格" is
                // expected.
                if (line.getCheckType() == 1) {
                    lineNow = "正常";
                } else if (line.getCheckType() == 2) {
                    lineNow = "合格";
                } else if (line.getCheckType() == 3) {
                    lineNow = "完成";
                }

                // A blank value is not flagged. Only a filled value that differs from the expected
                // normal value is.
                if (!CommonUtils.isStringEmpty(line.getValue()) && !lineNow.equals(line.getValue())) {
                    //表示当前选择值和正常值不同，也即是选值为异常
                    isfalse = true;
                }
            } else if (line.getInputType() == 2) {
                // Blank numeric lines are skipped, so they never flag the result.
                if (!CommonUtils.isStringEmpty(line.getValue())) {
                    double valueNum = 0d;
                    try {
                        valueNum = Double.parseDouble(line.getValue());
                    } catch (NumberFormatException ex) {
                    }
                    String referenceValue = line.getReferenceValue();

                    // This evaluation sets the radio. Unlike completeEquipment, it parses bounds without
                    // extractNumber, and only mode 4 strips a "℃" suffix. An unparseable bound
                    // falls back to 0 or 9999.99.
                    if (!CommonUtils.isStringEmpty(referenceValue)) {
                        String[] strings = referenceValue.split("\\|");
                        if (strings.length == 2) {
                            switch (strings[0]) {
                                case "1":// 低于或等于参考值为不合格
                                    double minvalueNum1 = 0d;
                                    try {
                                        minvalueNum1 = Double.parseDouble(strings[1]);
                                    } catch (NumberFormatException ex) {
                                    }
                                    if (valueNum <= minvalueNum1) {
                                        isfalse = true;
                                    }
                                    break;
                                case "2":// 高于或等于参考值为不合格
                                    double maxvalueNum1 = 9999.99d;
                                    try {
                                        maxvalueNum1 = Double.parseDouble(strings[1]);
                                    } catch (NumberFormatException ex) {
                                    }
                                    if (valueNum >= maxvalueNum1) {
                                        isfalse = true;
                                    }
                                    break;
                                case "3":// 低于参考值为不合格
                                    double minvalueNum2 = 0d;
                                    try {
                                        minvalueNum2 = Double.parseDouble(strings[1]);
                                    } catch (NumberFormatException ex) {
                                    }
                                    if (valueNum < minvalueNum2) {
                                        isfalse = true;
                                    }
                                    break;
                                case "4":// 高于参考值为不合格
                                    double maxvalueNum2 = 9999.99d;
                                    try {
                                        maxvalueNum2 = Double.parseDouble(strings[1].contains("℃") ? strings[1].split("℃")[0] : strings[1]);
                                    } catch (NumberFormatException ex) {
                                    }
                                    if (valueNum > maxvalueNum2) {
                                        isfalse = true;
                                    }
                                    break;
                                case "5": // 在区间内为正常，否则不合格
                                    String[] valueStr = strings[1].split(",");
                                    double minvalueNum = 0d;
                                    try {
                                        minvalueNum = Double.parseDouble(valueStr[0]);
                                    } catch (NumberFormatException ex) {
                                    }
                                    double maxvalueNum = 9999.99d;
                                    try {
                                        maxvalueNum = Double.parseDouble(valueStr[1]);
                                    } catch (NumberFormatException ex) {
                                    }
                                    if (valueNum > maxvalueNum || valueNum < minvalueNum) {
                                        isfalse = true;
                                    }
                                    break;
                                case "6": // 在开区间内为正常，否则不合格
                                    String[] valueStr6 = strings[1].split(",");
                                    String returnThunderStr6 = valueStr6[0] + "＜?＜" + valueStr6[1];
                                    double minvalueNum6 = 0d;
                                    try {
                                        minvalueNum6 = Double.parseDouble(valueStr6[0]);
                                        // Mode 6 widens the rejected band by 0.01 on each side.
                                        // Example: "6|10,20" flags values at or below 10.01 and at
                                        // or above 19.99.
                                        minvalueNum6 = minvalueNum6 + 0.01;
                                    } catch (NumberFormatException ex) {
                                    }
                                    double maxvalueNum6 = 9999.99d;
                                    try {
                                        maxvalueNum6 = Double.parseDouble(valueStr6[1]);
                                        maxvalueNum6 = maxvalueNum6 - 0.01;
                                    } catch (NumberFormatException ex) {
                                    }
                                    if (valueNum >= maxvalueNum6 || valueNum <= minvalueNum6) {
                                        isfalse = true;
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            //保存每条工艺线路的值到本地
            repository.updateEquipmentLineValue(equipment.getTaskId(), equipment.getEquiId(), line.getTaskLineId(), line.getValue());
        }

        // A single flagged line makes the result "不正常". Either way, pollingResult and both radios
        // are overwritten, replacing any earlier setPollingResult choice.
        if (isfalse) {
            pollingResult = "不正常";
            view.setRbTrueSelected(false);
            view.setRbFalseSelected(true);
        } else {
            pollingResult = "正常";
            view.setRbTrueSelected(true);
            view.setRbFalseSelected(false);
        }
    }

    @Override
    public void saveNote(String note) {

        // The note is saved at once. An empty note is stored as "". completeEquipment sends the
        // note again in its own save.
        repository.updateEquipmentPollingNote(equipment.getTaskId(), equipment.getEquiId(), CommonUtils.isStringEmpty(note) ? "" : note);

    }
}
