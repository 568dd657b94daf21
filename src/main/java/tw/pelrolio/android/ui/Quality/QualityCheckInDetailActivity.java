/*
 * Shows one check-in record and lets it be deleted. onCreate hands the launching Intent to the
 * presenter, which then drives the screen back through QualityCheckInDetailView: each field's
 * text, the delete button's visibility and the action bar. The activity holds no record data
 * itself. Its only inputs are the delete button and the up arrow, and the presenter closes it
 * through exit.
 */
package tw.pelrolio.android.ui.Quality;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.ui.Quality.contract.QualityCheckInDetailView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInDetailPresenter;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckInDetailPresenterImpl;

/**
 * 核查记录详情: one check-in record (Serializable extra param), which can be deleted.
 */
@ContentView(R.layout.layout_quality_check_in_detail)
public class QualityCheckInDetailActivity extends BaseActivity implements QualityCheckInDetailView {

    /**
     * Key for the record extra that a caller puts into the launching Intent.
     */
    public static final String param = "QualityCheckIn";

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;

    private QualityCheckInDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the presenter is built, since presenter callbacks such as initActionBar
        // use the toolbar and toolbarTitle fields.
        x.view().inject(this);
        presenter = new QualityCheckInDetailPresenterImpl(this);
        // The whole launching Intent is passed on, so the presenter, not the activity, decides how
        // the record extra is read.
        presenter.loadFromIntent(getIntent());
    }

    @Event(R.id.btn_del)
    private void onDelClick(View view) {
        // Deletion is left to the presenter; the screen closes when the presenter calls exit.
        presenter.deleteCheckIn();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // Clears the default title so that only toolbarTitle's text shows in the bar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("核查记录");
    }

    /**
     * Shared by the setters below; each id must name a TextView in the layout, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setBtnDelVisible(int visible) {
        // Takes a View visibility constant such as View.GONE.
        findViewById(R.id.btn_del).setVisibility(visible);
    }

    @Override
    public void setTvTaskSampleText(String text) {
        setText(R.id.tv_task_sample, text);
    }

    @Override
    public void setTvTaskCheck(String text) {
        setText(R.id.tv_task_check, text);
    }

    @Override
    public void setTvTaskConclusion(String text) {
        setText(R.id.tv_task_conclusion, text);
    }

    @Override
    public void setTvTaskType(String text) {
        setText(R.id.tv_task_type, text);
    }

    @Override
    public void setTvTaskPoints(String text) {
        setText(R.id.tv_task_points, text);
    }

    @Override
    public void setTvTaskAdvice(String text) {
        setText(R.id.tv_task_advice, text);
    }

    @Override
    public void setTvTaskPerson(String text) {
        setText(R.id.tv_task_person, text);
    }

    @Override
    public void setTvTaskTerm(String text) {
        setText(R.id.tv_task_term, text);
    }

    @Override
    public void setTvTaskPenalty(String text) {
        setText(R.id.tv_task_penalty, text);
    }

    @Override
    public void setTvTaskPenaltyPerson(String text) {
        setText(R.id.tv_task_penalty_person, text);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow set in initActionBar finishes the screen; returning true marks the tap as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
