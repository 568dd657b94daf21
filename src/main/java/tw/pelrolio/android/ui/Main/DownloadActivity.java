/*
 * Screen that lists downloadable task groups and stores each finished download locally through its
 * presenter. onCreate builds the presenter with this activity as both context and DownloadView, so
 * the presenter drives the screen through the view methods here. initDownloadWork fetches a task
 * summary and hands it to the presenter, and setDownloadWork loads groups into the adapter. The
 * adapter reports results through the DownloadListener methods, and each one forwards its list to
 * the matching presenter save method. The back key and the toolbar home button both go to the
 * presenter's exit, and the exit dialog cancels unfinished downloads before closing.
 */
package tw.pelrolio.android.ui.Main;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.pritario.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Download.DownloadNewBean;
import tw.pelrolio.android.bean.Download.DownloadWorkInfoBean;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.databinding.ToolbarRecyclerBinding;
import tw.pelrolio.android.download.adapter.DownloadAdapter;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Main.Presenter.DownloadPresenter;
import tw.pelrolio.android.ui.Main.Presenter.Impl.DownloadPresenterImpl;
import tw.pelrolio.android.ui.Main.View.DownloadView;

public class DownloadActivity extends BaseActivity implements DownloadAdapter.DownloadListener, DownloadView {

    /**
     * Generated binding for layout_download, giving typed access to toolbar, toolbarTitle and
     * rvMain.
     */
    private ToolbarRecyclerBinding mBinding;
    /**
     * Only created in initRecyclerView, so setDownloadWork, isDownloaded and the exit dialog all
     * depend on that method having run first.
     */
    private DownloadAdapter mAdapter;
    private DownloadPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBinding inflates the layout and returns the binding in one step, and the binding
        // must exist before the presenter calls any view method.
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_download);
        // The activity is passed twice: once as the context and once as the DownloadView that the
        // presenter calls back.
        mPresenter = new DownloadPresenterImpl(this, this);
        // init runs last so that the binding is ready for any view callback it makes.
        mPresenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(mBinding.toolbar);
        // The built-in title is blanked because the visible title is drawn in the layout's own
        // toolbarTitle view.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        mBinding.toolbarTitle.setText("任务下载");
    }

    @Override
    public void initRecyclerView() {
        // The activity is both the context and the DownloadListener, so the adapter's download
        // callbacks arrive in the on...Downloaded methods below.
        mAdapter = new DownloadAdapter(this, this);
        mBinding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // Declares that item changes do not resize the RecyclerView itself, which lets it skip a
        // full relayout when items change.
        mBinding.rvMain.setHasFixedSize(true);
        mBinding.rvMain.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvMain.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        mBinding.rvMain.setAdapter(mAdapter);
    }

    @Override
    public void initDownloadWork() {

        // Requests the task count summary, and the response payload is passed to the presenter
        // unchanged.
        addRequest(ServiceRequests.getQualityTaskCount(), new BaseObserver<BaseResponse<DownloadWorkInfoBean>>() {
            @Override
            protected void onSuccess(BaseResponse<DownloadWorkInfoBean> response) {
                mPresenter.initDownloadWork(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // On failure the message is shown, then the screen closes 1000 ms later through
                // xUtils' task controller, so the message can be seen before finish.
                showMsg(msg);
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            protected void onStart() {
                // The progress indicator is shown when the request starts and hidden in onFinish.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setDownloadWork(List<DownloadNewBean> data) {
        // Replaces the adapter's groups with the given list; mAdapter is null until
        // initRecyclerView has run.
        mAdapter.setGroups(data);
    }

    @Override
    public boolean isDownloaded() {
        // The answer comes straight from mAdapter.isAllDownloaded().
        return mAdapter.isAllDownloaded();
    }

    @Override
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("还有任务没有下载完成,确定要退出下载吗?");
        builder.setTitle("退出");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pending downloads in the adapter are cancelled before the activity finishes.
                mAdapter.cancelUnfinishedDownloads();
                exit();
            }
        });
        // With cancelable false, the dialog cannot be dismissed without a button, so the user must
        // choose to stay or leave.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getLinerRoomList() {
        // Fetches the room list as a raw string instead of a typed response, then reads its data
        // field and parses that with Gson.
        addRequest(ServiceRequests.getRoomList(), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Android's org.json getString turns a non-string value into text, so a JSON
                    // array under data comes back as its JSON text for Gson to parse.
                    String commonRoomStr = jsonObject.getString("data");

                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<CommonRoomBean>
                    // type, which List.class would lose to erasure.
                    Type type = new TypeToken<List<CommonRoomBean>>() {}.getType();
                    List<CommonRoomBean> rooms = gson.fromJson(commonRoomStr, type);
                    // Uses the same path as an adapter download, so rooms fetched here are saved
                    // by the presenter like the other lists.
                    onlineCommonRoomDownloaded(rooms);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The failure, start and finish callbacks are all empty, so this request shows no
            // progress indicator and no error message.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {

            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button and the back key both call mPresenter.exit instead of finishing
        // directly, so the decision to leave is made in one place.
        if (item.getItemId() == android.R.id.home) {
            mPresenter.exit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here; returning true stops the default
        // back handling from finishing the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onQualityCheckDownloaded(List<QualityCheck> qualityChecks) {
        // Each DownloadListener callback from here down forwards its list unchanged to the
        // presenter's save method for that data type.
        mPresenter.saveQualityCheckList(qualityChecks);
    }

    @Override
    public void onQualityImprovementDownloaded(List<QualityImprovement> qualityImprovements) {
        mPresenter.saveQualityImprovementList(qualityImprovements);
    }

    @Override
    public void onPersonDownloaded(List<Person> persons) {
        mPresenter.savePersonList(persons);
    }

    @Override
    public void onProblemDownloaded(List<Problem> problems) {
        mPresenter.saveProblemList(problems);
    }

    @Override
    public void onEquipmentPatrolDownloaded(List<EquipmentPatrol> equipmentPatrols) {
        mPresenter.saveEquipmentPatrolList(equipmentPatrols);
    }

    @Override
    public void onEquipmentMaintenanceDownloaded(List<EquipmentMaintenance> equipmentMaintenances) {
        mPresenter.saveEquipmentMaintenanceList(equipmentMaintenances);
    }

    @Override
    public void onInspectionPlanDownloaded(List<InspectionPlanBean> inspectionPlans) {
        mPresenter.saveInspectionPlanList(inspectionPlans);
    }

    @Override
    public void onlineCommonRoomDownloaded(List<CommonRoomBean> commonRoomBeanList) {
        // Besides the adapter, getLinerRoomList also reaches this method after parsing the room
        // list.
        mPresenter.saveCommonRoomList(commonRoomBeanList);
    }

    @Override
    public void onlineCommonUnitDownloaded(List<CommonUnitBean> commonUnitBeanList) {
        mPresenter.saveCommonUnitList(commonUnitBeanList);
    }

    @Override
    public void onlineCommonGenreDownloaded(List<CommonGenreBean> commonGenreBeanList) {
        mPresenter.saveCommonGenreList(commonGenreBeanList);
    }

    @Override
    public void onlineCommonObjectDownloaded(List<CommonObjectBean> commonObjectBeanList) {
        mPresenter.saveCommonObjectList(commonObjectBeanList);
    }

    @Override
    public void onlineCauseDownloaded(List<LineRoomCause> lineRoomCauseList) {
        mPresenter.saveLineCaseList(lineRoomCauseList);
    }

    @Override
    public void onlineRoomInspectionDownloaded(List<LineRoomInspectionBean> roomInspectionBeanList) {
        mPresenter.saveRoomInspectionList(roomInspectionBeanList);
    }

    @Override
    public void onlineRoomRectificationDownloaded(List<LineRoomRectificationBean> roomRectificationBeanList) {
        mPresenter.seveLineRoomRectification(roomRectificationBeanList);
    }

    @Override
    public void onInspectionStandardLoaded(List<InspectionPlanObjectStandardBean> inspectionPlanObjectStandardBeanList) {
        mPresenter.saveInspectionStandardLsit(inspectionPlanObjectStandardBeanList);
    }
}
