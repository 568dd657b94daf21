/*
 * Presenter and view pair for a file list. The presenter loads, removes by id, opens and uploads
 * files. The view toggles loading, shows a title and list, and displays messages.
 */
package com.example.bht.lineroominspection.contract;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.InspectionRoomBean;

public interface FilesContract {
    interface FilesPresenter{
        void loadData();

        void removeFile(String id);

        /**
         * The list position is passed along with the bean, so an implementation can act on that
         * row without searching for it.
         */
        void openFile(FilesBean file,int position);

        /**
         * Uploads take a type string and the room the files belong to.
         */
        void uploadFiles(String type, InspectionRoomBean roomBean);
    }
    interface FilesView{
        void showLoading();

        void showFileTitle(String title);

        void setFiles(List<FilesBean> list);

        void hideLoading();

        void showMsg(String msg);
    }
}
