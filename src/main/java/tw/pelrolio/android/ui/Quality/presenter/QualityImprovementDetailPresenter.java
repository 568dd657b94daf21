/*
 * Declares an improvement-detail presenter that starts from an Intent, loads the detail, keeps a
 * reduce remark and submits a result with an acceptance remark. It also handles files by path:
 * capture, edit, add, open and delete. A person pick comes back through onPersonSelected.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.content.Intent;

import tw.pelrolio.android.bean.Other.Person;

/**
 * 品质整改详情Presenter
 */
public interface QualityImprovementDetailPresenter {
    void initData(Intent intent);

    void loadDetail();

    void setReduceRemark(String remark);

    void submitTask(String result, String acceptanceRemark);

    void openCamera(int requestCode);

    void openRecorder(int requestCode);

    void editPicture(String picPath);

    void addFile(String picPath);

    void openFile(String filePath);

    void deleteFile(String filePath);

    void selectPerson();

    void onPersonSelected(Person person);
}
