/*
 * Presenter and view pair for a follow-up form. The presenter receives an Intent and then one call
 * for each edited field. The view has a text setter for each displayed field, visibility and
 * enable toggles, a list of FileGroup for attached images, and navigation to camera, picker or
 * picture editor.
 */
package com.example.bht.lineroominspection.contract;

import android.content.Intent;

import java.util.List;

import com.taltarix.android.base.model.FileGroup;

public interface FollowContract {
    interface FollowPresenter{
        void loadData();

        /**
         * The Intent carries the screen's input, and field edits arrive afterwards one call at a
         * time.
         */
        void handleIntent(Intent intent);

        /**
         * checkTime and degree arrive as ints, while the other fields arrive as Strings.
         */
        void selectCheckTime(int checkTime);

        void inputFollow(String old);

        void selectDegree(int degree);

        void inputRemark(String remark);

        void inputCompanyReform(String company);

        void inputCompanyLiable(String liable);

        void inputCompleteTime(String time);

        void save();
    }
    interface FollowView{
        void initActionBar(String title);

        void exit();

        void setTvObjectNameText(String text);

        void setTvQuestionTypeText(String text);

        void setTvPlanDataText(String text);

        void setTvFolowText(String text);

        void setTvCheckTimeText(String text);

        void setTvDegreeText(String text);

        void setEdFollowText(String text);

        void setTvRemarkText(String text);

        void setTvCompanyReformText(String text);

        /**
         * Visibility is passed as an int, like the other visibility setters in this interface.
         */
        void setTvCheckTimeVisible(int visible);

        void setTvCompanyLiableText(String text);

        void setTvCompleteTimeText(String text);

        void setTvCompleteExplainText(String text);

        void setList(List<FileGroup> list);

        void initRecycleView();

        void initListener();

        void setLlSaveVisible(int visible);

        void setEdFolowEnable(boolean enable);

        void setBtnCameraVisible(int visible);

        void showSelectCamera();

        void showMsg(String msg);

        void showDialog();

        void postDelayed(Runnable runnable, long delayMillis);

        /**
         * The boolean result gives the presenter a synchronous permission answer from the view,
         * which holds the Android context.
         */
        boolean checkPermission(String permission);

        /**
         * The int argument is passed straight to the view, and its meaning is left to
         * implementations.
         */
        void toCameraView(int i);

        void toSelectView(int i);

        /**
         * The picture editor is addressed by a file path string, not by a FileGroup.
         */
        void toPictureEditerView(String path);
    }
}
