/*
 * Lists a room's files and opens or replaces a file's drawing. uploadFiles stores the task and
 * room, and loadData queries the model for that room's files. openFile opens the drawing of a file
 * titled "查验", downloading it first when the path contains "http", and remembers the file.
 * removeFile then writes a new local image path into that remembered file, saves it and reloads
 * the list, so openFile must run before removeFile.
 */
package com.example.bht.lineroominspection.presenter;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.example.bht.lineroominspection.contract.FilesContract;
import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.ImageDownloader;

public class RoomFilePresenter implements FilesContract.FilesPresenter {

    private FilesContract.FilesView view;
    private LineRoomInspectionModel model;
    /**
     * Set by openFile, including for files it does not open, and changed and saved by removeFile.
     */
    private FilesBean file;
    private String taskId;
    private InspectionRoomBean room;

    public RoomFilePresenter(FilesContract.FilesView view, Context context) {
        this.view = view;
        model = new LineRoomInspectionModel(context);
    }

    @Override
    public void uploadFiles(String taskId, InspectionRoomBean room) {
        this.taskId = taskId;
        this.room = room;
        view.showLoading();
        view.hideLoading();
    }

    @Override
    public void loadData() {
        if (room != null) {
            // The query takes the task ID from the room object, not from the taskId field, and a
            // null result is shown as an empty list.
            List<FilesBean> files = model.getFileBeanList(room.getTaskId(), room.getRoomID(), room.getTitle());
            if (files == null) {
                files = new ArrayList<>();
            }
            view.setFiles(files);
        }
    }

    @Override
    public void openFile(FilesBean file, int position) {
        this.file = file;
        // Only files with a non-empty drawing and the title "查验" are opened; other files are only
        // remembered.
        if (!CommonUtils.isStringEmpty(file.getDrawing())) {
            if ("查验".equals(file.getTitle())) {
                Log.e("查看保存到本地路径s",file.getDrawing());
                // A path containing "http" is downloaded into the Drawing folder under external
                // storage. The callback shows the local path, or an error message if the download
                // fails. Any other path is shown directly.
                if (file.getDrawing().contains("http")) {
                    ImageDownloader.getInstance().download(file.getDrawing(), Environment.getExternalStorageDirectory() + "/Drawing", new ImageDownloader.DownloadCallback() {
                        @Override
                        public void onDownloaded(String path) {
                            RoomFilePresenter.this.view.showFileTitle(path);
                        }

                        @Override
                        public void onFailed(Exception e) {
                            RoomFilePresenter.this.view.showMsg("文件下载失败,请重试");
                        }
                    });
                } else {
                    view.showFileTitle(file.getDrawing());
                }
            }
        }
    }

    @Override
    public void removeFile(String path) {
        if (CommonUtils.isStringEmpty(path)) {
            view.showMsg("添加失败,图片不存在");
        } else {
            File imgFile = new File(path);
            if (!imgFile.exists()) {
                view.showMsg("添加失败,图片不存在");
            } else {
                // The remembered file gets the new path, is saved, and the list is reloaded so the
                // change shows.
                file.setDrawing(path);
                model.upDateFilesBean(file);
                loadData();
            }
        }
    }
}
