/*
 * Form for registering one quality check on a task, opened with "TaskId" and "PointId" extras. The
 * presenter reads the intent, sets hints, visibility and preset texts through the view setters,
 * and is told of every conclusion change and picker choice. Person, point and problem pickers are
 * dialogs built here from the lists the presenter supplies, and each choice goes back to the
 * presenter. Submitting is two steps: the button asks confirmCheckIn, the presenter answers with
 * showConfirmCheckIn, and only then are the five edit texts read and handed to submitCheckIn.
 */
package tw.pelrolio.android.ui.Quality;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter3.PersonSelectAdapter;
import tw.pelrolio.android.adapter3.PointSelectAdapter;
import tw.pelrolio.android.adapter3.ProblemListAdapter;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckDetailView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInContract;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInPresenter;

/**
 * 品质核查登记 (extras "TaskId", "PointId")
 */
@ContentView(R.layout.layout_quality_check_in)
public class QualityCheckInActivity extends BaseActivity implements QualityCheckDetailView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.rg_conclusion)
    private RadioGroup conclusionGroup;
    @ViewInject(R.id.rb_conclusion_none)
    private RadioButton conclusionNone;
    @ViewInject(R.id.et_content_sample)
    private EditText sampleEdit;
    @ViewInject(R.id.et_content_check)
    private EditText checkEdit;
    @ViewInject(R.id.ll_more)
    private LinearLayout moreLayout;
    @ViewInject(R.id.tv_content_type)
    private TextView typeText;
    @ViewInject(R.id.tv_content_point)
    private TextView pointText;
    @ViewInject(R.id.et_content_advice)
    private EditText adviceEdit;
    @ViewInject(R.id.tv_content_person)
    private TextView personText;
    @ViewInject(R.id.et_content_term)
    private EditText termEdit;
    @ViewInject(R.id.et_content_penalty)
    private EditText penaltyEdit;
    @ViewInject(R.id.tv_content_penalty_person)
    private TextView penaltyPersonText;

    private QualityCheckInContract presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new QualityCheckInPresenter(this);
        presenter.initData(getIntent());
        // Registered after initData, so any button checked while the presenter sets up the form
        // doesn't reach onCheckResultChanged.
        conclusionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The presenter gets the checked button's visible label, not its id, so its
                // comparisons depend on the layout's button texts.
                presenter.onCheckResultChanged(((RadioButton) findViewById(checkedId)).getText().toString());
            }
        });
    }

    @Event({R.id.tv_content_type, R.id.tv_content_point, R.id.tv_content_person, R.id.tv_content_penalty_person, R.id.btn_submit})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_content_type:
                presenter.showProblemList();
                break;
            case R.id.tv_content_point:
                presenter.showPointList();
                break;
            case R.id.tv_content_person:
                // Both person fields use the same picker. The flag (false here, true for the
                // penalty person) comes back with the choice so the presenter knows which field to
                // fill.
                presenter.showPersonList(false);
                break;
            case R.id.tv_content_penalty_person:
                presenter.showPersonList(true);
                break;
            case R.id.btn_submit:
                // Doesn't submit directly; the presenter decides and answers through
                // showConfirmCheckIn.
                presenter.confirmCheckIn();
                break;
        }
    }

    private void submit() {
        // Argument order is sample, check, advice, term, penalty and must match submitCheckIn's
        // parameters. Empty fields are passed as empty strings.
        presenter.submitCheckIn(sampleEdit.getText().toString(), checkEdit.getText().toString(),
                adviceEdit.getText().toString(), termEdit.getText().toString(), penaltyEdit.getText().toString());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("核查登记");
    }

    @Override
    public void setEtContentPenaltyTextHint(String text) {
        penaltyEdit.setHint(text);
    }

    @Override
    public void setEtContentTermTextHint(String text) {
        termEdit.setHint(text);
    }

    @Override
    public void setEtContentTermText(String text) {
        termEdit.setText(text);
    }

    @Override
    public void setEtContentPenaltyText(String text) {
        penaltyEdit.setText(text);
    }

    @Override
    public void setTvContentTypeTextHint(String text) {
        typeText.setHint(text);
    }

    @Override
    public void setTvContentTypeText(String text) {
        typeText.setText(text);
    }

    @Override
    public void setTvContentPointTextHint(String text) {
        pointText.setHint(text);
    }

    @Override
    public void setTvContentPointText(String text) {
        pointText.setText(text);
    }

    @Override
    public void setTvContentPersonTextHint(String text) {
        personText.setHint(text);
    }

    @Override
    public void setTvContentPersonText(String text) {
        personText.setText(text);
    }

    @Override
    public void setTvContentPenaltyPersonTextHint(String text) {
        penaltyPersonText.setHint(text);
    }

    @Override
    public void setTvContentPenaltyPersonText(String text) {
        penaltyPersonText.setText(text);
    }

    @Override
    public void setEtContentSampleTextHint(String text) {
        sampleEdit.setHint(text);
    }

    @Override
    public void setEtContentCheckTextHint(String text) {
        checkEdit.setHint(text);
    }

    @Override
    public void setEtContentAdviceTextHint(String text) {
        adviceEdit.setHint(text);
    }

    @Override
    public void setRgConclusionWeightSum(int weightSum) {
        conclusionGroup.setWeightSum(weightSum);
    }

    @Override
    public void setMoreViewVisible(int visible) {
        moreLayout.setVisibility(visible);
    }

    @Override
    public void setRbConclusionNoneVisible(int visible) {
        conclusionNone.setVisibility(visible);
    }

    /** A list in a dialog; OK hands the choice on. */
    private void showList(String title, android.widget.BaseAdapter adapter, DialogInterface.OnClickListener onOk) {
        // A new ListView is built for each dialog. Cancel only closes it, and nothing reaches the
        // presenter.
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle(title).setView(listView)
                .setNegativeButton("取消", null).setPositiveButton("确定", onOk).show();
    }

    @Override
    public void showPersonList(List<Person> list, final boolean flag) {
        final PersonSelectAdapter adapter = new PersonSelectAdapter(this, list, null);
        showList("选择人员", adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An OK with nothing chosen passes nothing on. Otherwise the chosen person goes
                // back with the same flag that opened the list.
                if (adapter.getSelectedPerson() != null) {
                    presenter.onPersonSelected(adapter.getSelectedPerson(), flag);
                }
            }
        });
    }

    @Override
    public void showPointList(List<QualityDetailPoint> types, List<QualityDetailPoint> points) {
        final PointSelectAdapter adapter = new PointSelectAdapter(this, types, points);
        showList("选择点位", adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlike the person list, the selection is passed even when it is empty.
                presenter.onPointsSelected(adapter.getSelectedPoints());
            }
        });
    }

    @Override
    public void showProblemList(List<Problem> list) {
        final ProblemListAdapter adapter = new ProblemListAdapter(this, list);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        // This dialog has no buttons. The item listener is set after show, using the returned
        // dialog so it can close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("问题类型").setView(listView).show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One tap both reports the problem at that position and closes the list.
                presenter.onProblemSelected(adapter.getProblem(position));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showConfirmCheckIn(boolean flag) {
        // False means no earlier record exists, so the form is submitted without asking. True asks
        // first and submits only on OK.
        if (!flag) {
            submit();
            return;
        }
        new AlertDialog.Builder(this).setTitle("注意").setMessage("任务已有登记记录,是否继续登记?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                }).show();
    }

    @Override
    public void exit(boolean isCheck) {
        // The flag is ignored; the screen closes either way.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
