/*
 * Presents the quality improvement task list. It switches between two tabs and two task statuses,
 * and it reloads the list and both counts from the repository away from the UI thread. It also
 * forwards camera, recorder and picture-editing requests to the view. Between calls it keeps the
 * tab flag, the status, a load counter and the task id recorded by startCheckIn, which addFile
 * later uses to find the record it appends a picture path to. Each change of tab or status goes
 * through loadList, so the view is reset and refilled every time.
 */
package tw.pelrolio.android.ui.Quality.presenter;

import android.Manifest;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.QualityDao;
import tw.pelrolio.android.dao.impl.QualityRepository;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.ui.Quality.contract.QualityImproveListView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckListPresenter;
import tw.pelrolio.android.utils.CommonUtils;

public class QualityCheckListPresenterImpl implements QualityCheckListPresenter {

    private QualityDao repository;
    private QualityImproveListView view;
    /**
     * Starts at 4, which loadList treats as the rectification side. setTaskStatus with 5 switches
     * to acceptance, and any other value leaves both backgrounds untouched.
     */
    private int taskStatus = 4;
    private boolean acceptanceTab;
    private String taskId;
    /**
     * Counts loadList calls so a background result can tell whether a newer load has started since
     * it was issued.
     */
    private int loadGeneration;

    public QualityCheckListPresenterImpl(QualityImproveListView view) {
        this.view = view;
        repository = QualityRepository.getInstance();
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initRecyclerView();
    }

    @Override
    public void toggleTab() {
        // The flag starts false, so the first toggle moves to the acceptance tab and shows the
        // uncomplete icon.
        acceptanceTab = !acceptanceTab ;
        if (acceptanceTab){
            view.setFabSrc(R.mipmap.uncomplete);
        } else {
            view.setFabSrc(R.mipmap.complete);
        }
        loadList();
    }

    @Override
    public void loadList() {
        view.setProgressVisible(true);
        switch (taskStatus){
            case 4:
                view.setRectificationBg(Color.WHITE);
                view.setAcceptanceBg(Color.TRANSPARENT);
                break;
            case 5:
                view.setRectificationBg(Color.TRANSPARENT);
                view.setAcceptanceBg(Color.WHITE);
                break;
        }
        // Counts and list are blanked before the query so stale data is not shown while it runs.
        view.initWorkCount("加载中...", "加载中...");
        view.setList(null);

        // Tab and status are copied into finals so the background query uses the values current at
        // this call, even if the fields change before it runs.
        final int generation = ++loadGeneration;
        final boolean loadAcceptanceTab = acceptanceTab;
        final int loadTaskStatus = taskStatus;
        // query in the background, then update the view on the UI thread
        x.task().run(new Runnable() {
            @Override
            public void run() {
                final List<QualityImprovement> list = repository.findImprovementsByType(loadAcceptanceTab, loadTaskStatus) ;
                Log.e("品质整改数据", ""+list.size());
                final long rectificationCount = repository.countImprovementsByFlag(
                        4, loadAcceptanceTab);
                final long acceptanceCount = repository.countImprovementsByFlag(
                        5, loadAcceptanceTab);
                x.task().post(new Runnable() {
                    @Override
                    public void run() {
                        // If loadList ran again meanwhile, a stale result is dropped so it cannot
                        // overwrite the newer one. For example, a toggle then a setTaskStatus give
                        // generations 1 and 2, and result 1 is discarded.
                        if (generation != loadGeneration) {
                            return;
                        }
                        view.setNoContentVisible(CommonUtils.isListEmpty(list) ? View.VISIBLE:View.GONE);
                        view.initWorkCount(String.valueOf(rectificationCount), String.valueOf(acceptanceCount));
                        view.setList(list);
                        view.setProgressVisible(false);
                    }
                });
            }
        });
    }

    @Override
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus ;
        loadList();
    }

    @Override
    public void startCheckIn(String taskId) {
        // Remembered for addFile, which looks up the record by this id.
        this.taskId = taskId ;
        view.toCheckIn(taskId);
    }

    @Override
    public void openCamera(int requestCode) {
        if (!view.checkPermission(Manifest.permission.CAMERA)){
            view.showMsg("由于用户拒绝授权,无法打开相机");
        } else {
            view.toCameraView(requestCode);
        }
    }

    @Override
    public void openRecorder(int requestCode) {
        view.toRecordView(requestCode) ;
    }

    @Override
    public void editPicture(String picPath) {
        if (CommonUtils.isStringEmpty(picPath)){
            view.showMsg("图片保存失败,请重试");
            return;
        }

        File pic = new File(picPath) ;
        if (!pic.exists()){
            view.showMsg("图片保存失败,请重试");
            return;
        }

        view.toPictureEditerView(picPath);
    }

    @Override
    public void addFile(String picPath) {
        if (CommonUtils.isStringEmpty(picPath)){
            view.showMsg("添加失败,图片不存在");
            return;
        }

        File pic = new File(picPath) ;
        if (!pic.exists()){
            view.showMsg("添加失败,图片不存在");
            return;
        }

        // Paths accumulate as one comma-separated string: an existing a.jpg plus b.jpg is saved as
        // a.jpg,b.jpg.
        QualityImprovement improvement = repository.findImprovementById(taskId) ;
        if (improvement == null){
            view.showMsg("数据异常");
        } else {
            String picture = improvement.getFiles() ;
            if (CommonUtils.isStringEmpty(picture)){
                picture = picPath ;
            } else {
                picture = picture + "," + picPath ;
            }
            improvement.setFiles(picture);
            repository.saveImprovement(improvement);
        }
    }

    @Override
    public boolean isAcceptanceTab() {
        return acceptanceTab;
    }
}
