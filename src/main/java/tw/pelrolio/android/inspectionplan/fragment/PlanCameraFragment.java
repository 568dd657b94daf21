/*
 * Collects photos and videos for one inspection point of the host InspectionObjectActivity and
 * shows them in a three-column grid. PointFilePresenterImpl receives the point after the activity
 * is created and is called again on each resume. It drives the view through SelectionView
 * callbacks that launch the camera, the picture editor, the picture viewer or a video player.
 * Results come back through onActivityResult by request code, where captured or picked images are
 * re-saved under unique names before their paths go to the presenter. refreshItems must run before
 * setItems, and setColumnCount before a request-code-5 result, because each sets state the later
 * call reads.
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
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.activity.BaseFragment;
import com.taltarix.android.base.adapter.FileListAdapter;
import com.taltarix.android.base.adapter.GridDividerDecoration;
import com.taltarix.android.base.adapter.GridSpanSizeLookup;
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.base.utils.FileUtils;
import com.taltarix.android.picturepreview.PictureEditerActivity;
import com.taltarix.android.picturepreview.PictureViewActivity;

import java.io.File;
import java.util.List;

import tw.pelrolio.android.inspectionplan.InspectionObjectActivity;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.PlanCameraBinding;
import tw.pelrolio.android.inspectionplan.view.PointView;
import tw.pelrolio.android.inspectionplan.presenter.PointFilePresenterImpl;
import tw.pelrolio.android.inspectionplan.view2.SelectionView;
import tw.pelrolio.android.utils.BitmapUtils;
import tw.pelrolio.android.utils.DateUtils;

public class PlanCameraFragment extends BaseFragment implements FileListAdapter.FileActionListener, SelectionView {

    /**
     * Host activity, cached in onCreate; it supplies the inspection point and performs the delayed
     * exit.
     */
    private InspectionObjectActivity activity;

    /**
     * 数据绑定
     */
    private PlanCameraBinding binding;

    /**
     * P层
     */
    private PointView presenter;

    /**
     * 文件列表适配器
     */
    private FileListAdapter adapter;

    /**
     * 客户端创建PlanCameraFragment用的静态方法
     *
     * @return Fragment
     */
    public static Fragment newInstance() {
        return new PlanCameraFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other host is rejected here, because the point is read through
        // InspectionObjectActivity.getInspectionPlanPointBean.
        if (getActivity() instanceof InspectionObjectActivity) {
            activity = (InspectionObjectActivity) getActivity();
        } else {
            throw new IllegalArgumentException("only InspectionObjectActivity can init PlanCameraFragment");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new PointFilePresenterImpl(this);
        // The presenter is created here rather than in onCreate, so the binding from onCreateView
        // already exists for any callback it triggers.
        presenter.showPoint(activity.getInspectionPlanPointBean());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inspection_plan_camera, container, false);
        return binding.getRoot();
    }

    @Override
    public void refreshItems() {
        adapter = new FileListAdapter(getContext(), this);
        // Three columns per row; the span lookup is built from the adapter created just above, so
        // these two steps must stay in this order.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, layoutManager));
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setHasFixedSize(true);
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.addItemDecoration(new GridDividerDecoration(getContext(), R.drawable.main_recyclerview_divider));
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void clearItems() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons only forward to the presenter; 5 is the same request code that
                // onActivityResult handles as a finished video recording.
                presenter.submitPoint();
            }
        });
        binding.btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setResult(5);
            }
        });
    }

    @Override
    public void showTitle(String path) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the editor if it is already on top of the task instead of stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), PictureEditerActivity.class);
        intent.putExtra("picture_editer_file_path", path);
        // Request code 4: the edited file path returns under the extra key_image_path and is
        // handed to presenter.showWarning.
        startActivityForResult(intent, 4);
    }

    @Override
    public void setSubtitle(String path) {
        // Opens the full-screen viewer for path; no result is read back, so plain startActivity is
        // used.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getContext(), PictureViewActivity.class);
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void setItems(List<FileGroup> result) {
        // adapter is created by refreshItems, which has to run first.
        adapter.setGroups(result);
    }

    @Override
    public void setItemCount(int time) {
        // Forwards the delay to the host activity, which owns the timed exit.
        activity.delayExit(time);
    }

    @Override
    public void setSelectedIndex(int index) {
        // The camera writes its full-size picture to the fixed file image.jpg in the image
        // directory, so each capture overwrites the previous temporary file. Case 3 of
        // onActivityResult reads that same path, and the caller chooses the request code.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(FileUtils.getImageDir(), "image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, index);
    }

    @Override
    public void setColumnCount(int index) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The path is kept in videoPath because case 5 reads it from there. The name is the video
        // directory string directly followed by the current millisecond count and .mp4, e.g.
        // 1700000000000.mp4.
        videoPath = FileUtils.getVideoDir() + System.currentTimeMillis() + ".mp4";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(videoPath)));
        // Quality 1 asks the recorder for high quality, and the duration limit is in seconds, so a
        // recording stops at 30 s.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        startActivityForResult(intent, index);
    }

    @Override
    public void setFooterText(String path) {
        // The path is parsed as a URI and handed to whichever app handles video/mp4 for viewing.
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/mp4");
        startActivity(intent);
    }

    @Override
    public void onClick(String fileName) {
        // Adapter events pass through unchanged: a tap goes to setIncidentNum, and a delete goes
        // to setPhoto in onDelClick.
        presenter.setIncidentNum(fileName);
    }

    @Override
    public void addPicture(List<String> filePathList, int position) {

    }

    /**
     * 录像文件路径
     */
    private String videoPath;

    @Override
    public void onDelClick(String path) {
        presenter.setPhoto(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);
        // Request codes handled: 3 camera photo, 4 edited picture, 5 recorded video, 9 picked
        // image; any other code is ignored.
        switch (requestCode) {
            case 3:

                if (resultCode == Activity.RESULT_OK) {
                    // Reads the temporary file that setSelectedIndex told the camera to write.
                    String filepath = FileUtils.getImageDir() + File.separator + "image.jpg";
                    Bitmap bitmap = BitmapFactory.decodeFile(filepath);

                    // The stored name is a yyyyMMddHHmmss timestamp, then the output of
                    // generateRandomDigits(5), then .jpg. Two photos from the same second are
                    // therefore told apart by the random part.
                    String photoName = DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
                    String photoPath = FileUtils.getPictureDir() + photoName;
                    // If the save fails, the method returns before setRemark, so the presenter
                    // never gets the path.
                    if (!BitmapUtils.saveBitmap(photoPath, bitmap)) {
                        showMsg("图片保存失败,请重试");
                        return;
                    }
                    // The bitmap is recycled only after the save, since saving needs its pixels;
                    // the null check covers decodeFile having returned null.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }

                    presenter.setRemark(photoPath);
                }
                break;

            case 4:
                // The editor's result carries the edited path; a cancel or a missing intent leaves
                // everything unchanged.
                if (resultCode == Activity.RESULT_OK && arg2 != null) {
                    String imagePath = arg2.getStringExtra("key_image_path");
                    presenter.showWarning(imagePath);
                }
                break;

            case 9:
                if (resultCode == Activity.RESULT_OK && arg2 != null) {
                    // Progress is shown before the work starts, and every exit path below, success
                    // or failure, hides it again.
                    setProgressVisible(true);
                    run(new Runnable() {
                        @Override
                        public void run() {
                            // Only the first selected path is used. The numbered messages (1), (2)
                            // and (3) separate an empty selection, an undecodable file and a
                            // failed save.
                            List<String> selected = arg2.getStringArrayListExtra("select_result");
                            if (selected == null || selected.size() == 0) {
                                setProgressVisible(false);
                                showMsg("图片保存失败,请重试(1)");
                                return;
                            }
                            Bitmap bitmap = BitmapFactory.decodeFile(selected.get(0));
                            if (bitmap == null) {
                                setProgressVisible(false);
                                showMsg("图片保存失败,请重试(2)");
                                return;
                            }
                            final String photoName = DateUtils.formatNow("yyyyMMddHHmmss") + DateUtils.generateRandomDigits(5) + ".jpg";
                            final String photoPath = FileUtils.getPictureDir() + photoName;
                            if (!BitmapUtils.saveBitmap(photoPath, bitmap)) {
                                setProgressVisible(false);
                                showMsg("图片保存失败,请重试(3)");
                                return;
                            }
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            // setRemark is posted so that it runs on the main thread.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    setProgressVisible(false);
                                    presenter.setRemark(photoPath);
                                }
                            });
                        }
                    });
                }
                break;

            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    // videoPath holds the path setColumnCount chose before launching the recorder,
                    // so this case depends on that call having come first in this fragment
                    // instance.
                    Log.e("videoName", videoPath);
                    presenter.showWarning(videoPath);
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs on every resume, including returns from the camera, editor and viewer
        // screens started here.
        presenter.initView();
    }
}
