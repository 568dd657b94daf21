/*
 * A list of a plan's points that can only be hosted by InspectionPlanDetailActivity; an
 * InspectionPlanPresenter drives it through the PointView callbacks. Row actions from
 * PointListAdapter are passed on to the presenter. The presenter in turn asks the fragment to open
 * other screens: the QR scanner, the camera, the picture editor, the object detail screen, or a
 * report screen found by class name. onActivityResult sends each result back to the presenter
 * according to its request code. The camera and case 3 share the cache file image.jpg.
 * Standard-info replies are turned into a text summary before they reach presenter.setIncidentNum.
 */
package tw.pelrolio.android.inspectionplan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseFragment;
import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.InspectionObjectActivity;
import tw.pelrolio.android.inspectionplan.InspectionPlanDetailActivity;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.adapter.PointListAdapter;
import tw.pelrolio.android.inspectionplan.databinding.FragmentInspectionPlanUncompletePointBinding;
import tw.pelrolio.android.inspectionplan.presenter.InspectionPlanPresenter;
import tw.pelrolio.android.inspectionplan.view.PointOperationView;
import tw.pelrolio.android.inspectionplan.rectification.RectificationApi;
import tw.pelrolio.android.inspectionplan.view2.PointView;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class UnCompletePointFragment extends BaseFragment implements PointListAdapter.OnPointActionListener, PointView {

    private InspectionPlanDetailActivity activity;
    private FragmentInspectionPlanUncompletePointBinding binding;
    private PointOperationView presenter;
    private PointListAdapter adapter;

    public static Fragment newInstance() {
        return new UnCompletePointFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later use of activity depends on the cast below, so any other host fails here at
        // once.
        if (!(getActivity() instanceof InspectionPlanDetailActivity)) {
            throw new IllegalArgumentException("only " +
                    "InspectionPlanDetailActivity can init UnCompletePointFragment");
        }
        activity = (InspectionPlanDetailActivity) getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created once the host exists, and it is given the host's plan bean so
        // it can start driving the callbacks below.
        presenter = new InspectionPlanPresenter(this);
        presenter.showPlan(activity.getInspectionPlanBean());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inspection_plan_uncomplete_point, container, false);
        return binding.getRoot();
    }

    @Override
    public void initRecyclerView() {
        // This fragment is passed in as the row-action listener; setPointList dereferences
        // adapter, so this method must be called first.
        adapter = new PointListAdapter(getContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setPointList(List<InspectionPlanPointBean> points) {
        adapter.setPoints(points);
    }

    /**
     * The scanner is launched with the caller's request code; onActivityResult treats codes 1 and
     * 2 as scan results.
     */
    @Override
    public void setPointCount(int requestCode) {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), requestCode);
    }

    @Override
    public void setPointStatus(int requestCode) {
        activity.delayExit(requestCode);
    }

    @Override
    public void showPointInfo(String planCode, String pointId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(activity, InspectionObjectActivity.class);
        // planCode goes into the task-id extra and pointId into the point-id extra that
        // InspectionObjectActivity defines.
        intent.putExtra(InspectionObjectActivity.param_inspection_plan_task_id, planCode);
        intent.putExtra(InspectionObjectActivity.param_inspection_plan_point_id, pointId);
        startActivity(intent);
    }

    @Override
    public void setPointTotal(int requestCode) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to the fixed cache file image.jpg, and case 3 decodes
        // that same path, so the two names must match; each capture overwrites the last.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getCacheDir(), "image.jpg")));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showPointName(String filePath) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(activity, PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", filePath);
        // Request code 4 pairs with case 4, which reads the edited path from key_image_path.
        startActivityForResult(intent, 4);
    }

    @Override
    public void refreshPoints() {
        // Despite its name, this method only wires two click handlers: the scan icon calls
        // setTab(1), and the clear icon empties the search field.
        binding.scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setTab(1);
            }
        });
        binding.clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEdit.setText("");
            }
        });
    }

    @Override
    public void showPointDetail(String checkContentId, String baseFacilityId, String baseFacilityPlanId, String pointName) {

        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The report screen is looked up by name at run time; if the class is missing, the
            // exception is printed and nothing is launched. Request code 6 pairs with case 6.
            Class<?> clz = Class.forName("tw.pelrolio.android.ui.Report.ReportPublicActivity");
            intent.setClass(activity, clz);
            intent.putExtra("RegionalID", checkContentId);
            intent.putExtra("RegionalPlace", baseFacilityId);
            intent.putExtra("isPlan", true);
            intent.putExtra("planFile", baseFacilityPlanId);
            intent.putExtra("PlanContent", pointName);
            startActivityForResult(intent, 6);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearPointList() {
        activity.onResume();
    }

    @Override
    public void showDialogMessage(String regionalID, final String checkContentInspectItem) {

        // The progress indicator wraps this request through onStart and onFinish.
        addRequest(RectificationApi.getStandardInfo(regionalID), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            protected void onFailure(Throwable e, boolean hasUpdate, String msg) {
                // A failed request still informs the presenter, passing an empty summary.
                presenter.setIncidentNum("");
            }

            protected void handleResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    boolean result = object.getBoolean("Result");
                    String data = object.getString("data");
                    StringBuilder stringBuilder = new StringBuilder();
                    if (result) {
                        // The outer bracket is removed first, then each quoted item is split out
                        // and has its quotes removed. For example, data of ["a","b"] with items
                        // "X,Y" gives the header, then X-a; and Y-b;, each on its own line.
                        data = data.substring(1, data.length() - 1);//[]
                        if (!CommonUtils.isStringEmpty(data)) {
                            String[] array = data.split(",");//单个数据
                            // Each value is paired with the item at the same index. Values beyond
                            // the number of comma-separated items are skipped.
                            String[] array1 = checkContentInspectItem.split(",");
                            stringBuilder.append("综合巡查不合格项:\n");
                            for (int i = 0; i < array.length && i < array1.length; i++) {
                                stringBuilder.append(array1[i])
                                        .append("-")
                                        .append(array[i].substring(1, array[i].length() - 1))//""
                                        .append(";")
                                        .append("\n");
                            }
                            // The builder always holds at least the header here, so this always
                            // removes exactly the last character, the trailing newline.
                            if (!CommonUtils.isStringEmpty(stringBuilder.toString())) {
                                stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                            }
                        }
                    }
                    // If Result is false or the list is empty, an empty string is passed.
                    // Malformed JSON skips this call, but onFinish still hides the progress.
                    presenter.setIncidentNum(stringBuilder.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * Each row action just passes its bean on to one presenter method; the adapter decides which
     * action was tapped.
     */
    @Override
    public void onRegisterClick(InspectionPlanPointBean bean) {
        presenter.showPoint(bean);
    }

    @Override
    public void onUpdateClick(InspectionPlanPointBean bean) {
        presenter.markPointDone(bean);
    }

    @Override
    public void onFileClick(InspectionPlanPointBean bean) {
        presenter.showDetail(bean);
    }

    @Override
    public void onPointClick(InspectionPlanPointBean bean) {
        presenter.showCheckResult(bean);
    }

    @Override
    public void onCheckClick(InspectionPlanPointBean bean) {
        presenter.showAttachments(bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 and 2 are scanner results, 3 is the camera, 4 is the picture editor and
        // 6 is the report screen. Any other code is ignored, as is any result that is not
        // RESULT_OK.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        String result = bundle.getString("result");
                        // An empty scan result is treated as a code that does not belong to a
                        // point, so the presenter is not told.
                        if (CommonUtils.isStringEmpty(result)) {
                            showMsg("你扫描的似乎不是点位的二维码哦");
                            return;
                        }
                        presenter.setFlag(result, true);
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        String result = bundle.getString("result");
                        presenter.showMessage(result);
                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Because the camera was given EXTRA_OUTPUT, the image is read back from the
                    // cache file rather than from the result intent.
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getCacheDir() + File.separator + "image.jpg");
                    // The saved name joins a formatted timestamp to the seconds with the
                    // generateRandomDigits(5) value, so two captures in the same second still get
                    // different files.
                    String imagePath = FileUtils.getSaveDir()
                            + DateUtils.formatNow("yyyyMMddHHmmss")
                            + DateUtils.generateRandomDigits(5) + ".jpg";
                    // If saving fails, the user is told and the presenter never receives a path.
                    if (!BitmapUtils.saveBitmap(imagePath, bitmap)) {
                        showMsg("图片保存失败,请重试");
                        return;
                    }
                    // The bitmap is recycled once its pixels are on disk; from here on the
                    // presenter works only with the saved path.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    presenter.showWarning(imagePath);
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String filePath = data.getStringExtra("key_image_path");
                        presenter.setRemark(filePath);
                    }
                }
                break;
            //跳转隐患上报
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The report screen returns its result as a serialized
                        // InspectionPlanIncidentBean under this key.
                        InspectionPlanIncidentBean bean = (InspectionPlanIncidentBean) data.getSerializableExtra("InspectionPlanIncidentBean");
                        presenter.showIncident(bean);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so it also refreshes when the user comes back from
        // any of the screens launched above.
        presenter.initView();
    }
}
