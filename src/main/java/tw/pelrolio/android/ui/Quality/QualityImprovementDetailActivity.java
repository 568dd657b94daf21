/*
 * Shows one rectification task and lets the user rectify it with photos and video clips, or accept
 * it with a conclusion. onCreate hands the launching Intent to the presenter through initData
 * before loadDetail. The presenter then fills the texts, toggles which parts and edit boxes are
 * usable, and sets the file list through QualityImproveDetailView. User actions go to the
 * presenter: choosing a person, capturing media, opening or deleting a file, and submitting. Media
 * results come back in onActivityResult by request code, and delFileEnable, set by the presenter,
 * gates deleting files by long tap.
 */
package tw.pelrolio.android.ui.Quality;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.model.FileGroup;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter3.PersonSelectAdapter;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.ui.Quality.contract.QualityImproveDetailView;
import tw.pelrolio.android.ui.Quality.presenter.QualityImprovementDetailPresenter;
import tw.pelrolio.android.ui.Quality.presenter.QualityImprovementDetailPresenterImpl;

/**
 * 品质整改详情 (extra param: the AbarbeitungId): rectify with photos and videos, or accept.
 */
@ContentView(R.layout.layout_quality_improvement_detail)
public class QualityImprovementDetailActivity extends BaseActivity implements QualityImproveDetailView {

    /**
     * Key for the AbarbeitungId extra; QualityImprovementActivity.toCheckIn puts its id under this
     * name.
     */
    public static final String param = "AbarbeitungId";

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.rg_conclusion)
    private RadioGroup conclusionGroup;
    @ViewInject(R.id.et_reduce_result)
    private EditText reduceResultEdit;
    @ViewInject(R.id.et_reduce_check_result)
    private EditText reduceCheckResultEdit;
    @ViewInject(R.id.ll_files)
    private LinearLayout filesLayout;

    private QualityImprovementDetailPresenter presenter;
    /**
     * False until the presenter calls setDelFileEnable. It is read on each long tap, so a change
     * also applies to rows already shown.
     */
    private boolean delFileEnable;
    /**
     * Output path of the clip started in toRecordView, added as a file when request 5 returns OK.
     */
    private String recordFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new QualityImprovementDetailPresenterImpl(this);
        // initData comes before loadDetail so the Intent is in the presenter's hands before
        // loading starts.
        presenter.initData(getIntent());
        presenter.loadDetail();
    }

    @Event({R.id.tv_approved, R.id.btn_camera, R.id.btn_record, R.id.btn_submit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_approved:
                presenter.selectPerson();
                break;
            case R.id.btn_camera:
                // The request codes given here, 3 for the camera and 5 for the recorder, are the
                // ones onActivityResult tests.
                presenter.openCamera(3);
                break;
            case R.id.btn_record:
                presenter.openRecorder(5);
                break;
            case R.id.btn_submit:
                // Sends both edit boxes' text as it is at the moment of the tap, rectification
                // text first and acceptance text second.
                presenter.submitTask(reduceResultEdit.getText().toString(), reduceCheckResultEdit.getText().toString());
                break;
        }
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("整改详情");
    }

    @Override
    public void initRecyclerView() {
        // No RecyclerView is used here; files are plain TextViews in filesLayout, so setup only
        // empties it.
        filesLayout.removeAllViews();
    }

    @Override
    public void initMenuTools() {
        // the acceptance conclusion goes to the presenter as the reduce remark
        conclusionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's label, not its id, becomes the remark, so the presenter
                // receives the text the user saw.
                presenter.setReduceRemark(((RadioButton) findViewById(checkedId)).getText().toString());
            }
        });
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setRgConclusionVisible(int visible) {
        conclusionGroup.setVisibility(visible);
    }

    @Override
    public void setRlAcceptanceResultVisible(int visible) {
        findViewById(R.id.rl_acceptance_result).setVisibility(visible);
    }

    @Override
    public void setTvPointsText(String text) {
        setText(R.id.tv_points, text);
    }

    @Override
    public void setTvProblemTypeText(String text) {
        setText(R.id.tv_problem_type, text);
    }

    @Override
    public void setTvAbarNameText(String text) {
        setText(R.id.tv_abar_name, text);
    }

    @Override
    public void setTvTaskNoText(String text) {
        setText(R.id.tv_task_no, text);
    }

    @Override
    public void setTvCheckNoteText(String text) {
        setText(R.id.tv_check_note, text);
    }

    @Override
    public void setTvRectificationNoteText(String text) {
        setText(R.id.tv_rectification_note, text);
    }

    @Override
    public void setTvRectificationPeriodText(String text) {
        setText(R.id.tv_rectification_period, text);
    }

    @Override
    public void setTvRectificationTimeText(String text) {
        setText(R.id.tv_rectification_time, text);
    }

    @Override
    public void setDelFileEnable(boolean enable) {
        delFileEnable = enable;
    }

    @Override
    public void setTvConclusionText(String text) {
        setText(R.id.tv_conclusion, text);
    }

    @Override
    public void setTvReduceNameText(String text) {
        setText(R.id.tv_reduce_name, text);
    }

    @Override
    public void setTvReducePointText(String text) {
        setText(R.id.tv_reduce_point, text);
    }

    @Override
    public void setEtReduceCheckResultText(String text) {
        reduceCheckResultEdit.setText(text);
    }

    @Override
    public void setEtReduceResultText(String text) {
        reduceResultEdit.setText(text);
    }

    /**
     * The reduce remark setters act on reduceResultEdit and the acceptance remark setters on
     * reduceCheckResultEdit, the same boxes that submitTask reads in that order.
     */
    @Override
    public void setEtReduceRemarkEnable(boolean enable) {
        reduceResultEdit.setEnabled(enable);
    }

    @Override
    public void setEtReduceRemarkHint(String text) {
        reduceResultEdit.setHint(text);
    }

    @Override
    public void setEtReduceRemarkBg(Drawable drawable) {
        reduceResultEdit.setBackground(drawable);
    }

    @Override
    public void setEtAcceptanceRemarkEnable(boolean enable) {
        reduceCheckResultEdit.setEnabled(enable);
    }

    @Override
    public void setEtAcceptanceRemarkHint(String text) {
        reduceCheckResultEdit.setHint(text);
    }

    @Override
    public void setEtAcceptanceRemarkBg(Drawable drawable) {
        reduceCheckResultEdit.setBackground(drawable);
    }

    @Override
    public void setTvApprovedInfoText(String text) {
        setText(R.id.tv_approved_info, text);
    }

    @Override
    public void setTvApprovedVisible(int visible) {
        findViewById(R.id.tv_approved).setVisibility(visible);
    }

    /** Each group's title, then its files: a tap opens one, a long tap deletes it. */
    @Override
    public void setFileList(List<FileGroup> fileList) {
        // Clears first so that each call rebuilds the list instead of appending; an empty list
        // leaves the layout blank.
        filesLayout.removeAllViews();
        for (FileGroup group : fileList) {
            TextView title = new TextView(this);
            title.setText(group.title);
            filesLayout.addView(title);
            // path is final so that the click listeners below can capture it.
            for (final String path : group.paths) {
                TextView file = new TextView(this);
                // Only the last path segment is shown, so /x/y/clip.mp4 reads as clip.mp4.
                file.setText(new File(path).getName());
                // The larger left padding indents file rows under their group title.
                file.setPadding(24, 8, 8, 8);
                file.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openFile(path);
                    }
                });
                file.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (delFileEnable) {
                            presenter.deleteFile(path);
                        }
                        // Returns true even when deletion is off, so a long tap never also fires
                        // the tap that opens the file.
                        return true;
                    }
                });
                filesLayout.addView(file);
            }
        }
    }

    @Override
    public void setTvCheckResult(String value) {
        setText(R.id.tv_check_result, value);
    }

    @Override
    public void setTvCheckRemark(String value) {
        setText(R.id.tv_check_remark, value);
    }

    @Override
    public void showPersonList(List<Person> list, Person person) {
        // Final so that the OK handler can read the selection made in the list.
        final PersonSelectAdapter adapter = new PersonSelectAdapter(this, list, person);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle("指派整改人").setView(listView).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the OK button reports a choice; Cancel has a null listener and just
                        // closes the dialog.
                        presenter.onPersonSelected(adapter.getSelectedPerson());
                    }
                }).show();
    }

    @Override
    public void toCameraView(int requestCode) {
        QualityMedia.toCamera(this, requestCode);
    }

    @Override
    public void toRecordView(int requestCode) {
        recordFilePath = QualityMedia.toRecord(this, requestCode);
    }

    @Override
    public void toVideoView(String uri) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), "video/*"));
    }

    @Override
    public void toPictureEditerView(String uri) {
        QualityMedia.toEditor(this, uri);
    }

    @Override
    public void toPictureView(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or edit is ignored, leaving the file list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For code 3, the camera photo is copied to a new file, and that path goes to editPicture,
        // or null if the save failed. For code 4, the editor's result path is added, or null when
        // there is no data. For code 5, the clip path saved in toRecordView is added.
        if (requestCode == 3) {
            presenter.editPicture(QualityMedia.savePhoto());
        } else if (requestCode == 4) {
            presenter.addFile(QualityMedia.editedPath(data));
        } else if (requestCode == 5) {
            presenter.addFile(recordFilePath);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen without submitting; returning true marks the tap as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
