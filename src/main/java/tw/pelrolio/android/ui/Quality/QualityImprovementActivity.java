/*
 * Lists quality rectification tasks in two tabs, rectification and acceptance, with each tab's
 * count shown in its label. The presenter is built and set up in onCreate, then reloads the list
 * in every onResume, so the list is refreshed on return from a detail screen. Through
 * QualityImproveListView it feeds back the list, counts, tab colours, FAB icon and empty-state
 * visibility. Tapping a row sends its AbarbeitungId to the presenter, which can open
 * QualityImprovementDetailActivity through toCheckIn. Camera, video and picture-editor requests go
 * out through QualityMedia, and their results return to the presenter in onActivityResult.
 */
package tw.pelrolio.android.ui.Quality;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter3.QualityImprovementAdapter;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.ui.Quality.contract.QualityImproveListView;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckListPresenter;
import tw.pelrolio.android.ui.Quality.presenter.QualityCheckListPresenterImpl;

/**
 * 品质整改: the rectification and acceptance lists; the FAB switches to the done tasks.
 */
@ContentView(R.layout.layout_quality_improvement)
public class QualityImprovementActivity extends BaseActivity implements QualityImproveListView, QualityImprovementAdapter.OnItemClickListener {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.tv_rectification)
    private TextView rectificationText;
    @ViewInject(R.id.tv_acceptance)
    private TextView acceptanceText;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;
    @ViewInject(R.id.fab_type)
    private FloatingActionButton typeFab;

    private QualityImprovementAdapter adapter;
    private QualityCheckListPresenter presenter;
    /**
     * Output file chosen when a recording starts. It is kept here because request 5's result is
     * matched against this path rather than read from the returned Intent.
     */
    private String recordFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new QualityCheckListPresenterImpl(this);
        presenter.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate also covers the first display, since onResume
        // follows onCreate.
        presenter.loadList();
    }

    @Event({R.id.tv_rectification, R.id.tv_acceptance, R.id.fab_type})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rectification:
                // Each tab passes its own status number to the presenter: 4 for rectification, 5
                // for acceptance.
                presenter.setTaskStatus(4);
                break;
            case R.id.tv_acceptance:
                presenter.setTaskStatus(5);
                break;
            case R.id.fab_type:
                presenter.toggleTab();
                break;
        }
    }

    @Override
    public void click(View v) {
        // The row's tag is parsed as the index passed to getItem, so tag "2" gives index 2; a null
        // item is skipped.
        QualityImprovement item = adapter.getItem(Integer.parseInt(v.getTag().toString()));
        if (item != null) {
            presenter.startCheckIn(item.getAbarbeitungId());
        }
    }

    @Override
    public void initRecyclerView() {
        // The adapter is built here and used by setList and click, so both need this call to have
        // run first.
        adapter = new QualityImprovementAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("品质整改");
    }

    @Override
    public void initWorkCount(String rectificationCount, String acceptanceCount) {
        // For counts "3" and "0", the labels read 整改(3) and 验收(0).
        rectificationText.setText("整改(" + rectificationCount + ")");
        acceptanceText.setText("验收(" + acceptanceCount + ")");
    }

    @Override
    public void setRectificationBg(int bg) {
        rectificationText.setBackgroundColor(bg);
    }

    @Override
    public void setAcceptanceBg(int bg) {
        acceptanceText.setBackgroundColor(bg);
    }

    @Override
    public void setList(List<QualityImprovement> list) {
        adapter.setItems(list);
    }

    @Override
    public void setNoContentVisible(int visible) {
        noContentLayout.setVisibility(visible);
    }

    @Override
    public void toCheckIn(String checkInId) {
        Intent intent = new Intent(this, QualityImprovementDetailActivity.class);
        // Uses the detail screen's own key so that both sides agree on the extra's name.
        intent.putExtra(QualityImprovementDetailActivity.param, checkInId);
        startActivity(intent);
    }

    @Override
    public void toPictureEditerView(String path) {
        QualityMedia.toEditor(this, path);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed requests are dropped without telling the presenter.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 3 is the camera photo: it is saved to a new file, and that path goes to
        // editPicture, or null if saving failed. Code 4 is the editor's answer; its edited path is
        // added, or null when there is no data. Code 5 is the recording, added by the path
        // remembered in toRecordView.
        if (requestCode == 3) {
            presenter.editPicture(QualityMedia.savePhoto());
        } else if (requestCode == 4) {
            presenter.addFile(QualityMedia.editedPath(data));
        } else if (requestCode == 5) {
            presenter.addFile(recordFilePath);
        }
    }

    @Override
    public void setFabSrc(int src) {
        typeFab.setImageResource(src);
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
