/*
 * Presenter and view pair for recording an issue. The presenter reads an Intent, receives the
 * loaded unit and type lists through callbacks, and then gets one call for each user choice or
 * text field. The view offers text setters, three picker lists each with its own dialog (units,
 * types, causes), a FileGroup list for photos, a permission check, and navigation to camera,
 * picker, picture viewer and picture editor.
 */
package com.example.bht.lineroominspection.contract;

import android.content.Intent;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;

public interface IssueContract {
    interface IssuePresenter{
        void loadData();

        void handleIntent(Intent intent);

        /**
         * These two callbacks hand whole lists back into the presenter, unlike the other input
         * methods, which take a single value.
         */
        void onUnitsLoaded(List<CommonUnitBean> list);

        void onTypesLoaded(List<CommonGenreBean> list);

        /**
         * Type, unit and cause selections arrive as ints, not beans.
         */
        void selectType(int type);

        void selectUnit(int unit);

        void selectCause(int cause);

        void inputObjectContent(String content);

        void inputCompanyReform(String company);

        void inputCompanyLiable(String liable);

        /**
         * selectCompleteTime takes no argument, and the chosen value arrives separately through
         * inputCompleteTime.
         */
        void selectCompleteTime();

        void inputCompleteTime(String time);

        void save();

        /**
         * Object search is driven by a number string.
         */
        void searchObject(String number);
    }
    interface IssueView{
        void initActionBar();

        void exit();

        void initRecycleView();

        void setEdQueryText(String text);

        void setTvObjectNameText(String text);

        void setTvObjectContentText(String text);

        void setTvQuestionTypeText(String text);

        void setTvCompanyReformText(String text);

        void setTvCompanyLiableText(String text);

        void setTvCompleteTimeText(String text);

        void setList(List<FileGroup> list);

        void initListener();

        void postDelayed(Runnable runnable, long delay);

        void setUnitList(List<CommonUnitBean> list);

        void setTypeList(List<CommonGenreBean> list);

        /**
         * Causes have a view setter here, but the presenter has no matching onCausesLoaded
         * callback.
         */
        void setCauseList(List<LineRoomCause> list);

        void showUnitDialog();

        void showTypeDialog();

        void showCauseDialog();

        void showMsg(String msg);

        /**
         * The boolean result lets the presenter ask about a permission synchronously through the
         * view.
         */
        boolean checkPermission(String permission);

        void showSelectCamera();

        void toCameraView(int id);

        void toSelectView(int id);

        /**
         * Viewing and editing a picture both take a file path string.
         */
        void toPictureView(String filePath);

        void toPictureEditerView(String filePath);

        void setBtSaveVisible(int visible);
    }
}
