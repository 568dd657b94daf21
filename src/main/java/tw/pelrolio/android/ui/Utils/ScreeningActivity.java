/*
 * Shows a searchable list of database rows for choosing a filter value and returns the chosen name
 * to the caller. onCreate injects the views and builds a ScreeningPresenterImpl, whose init reads
 * the intent extras and calls back initActionBar, initRecyclerView and initEditOnclic. onResume
 * then asks the presenter to refresh, which fills the adapter. Each change in the edit box goes to
 * the presenter's filter, and clicking a row puts its name under the "Id" extra, sets RESULT_OK
 * and finishes.
 */
package tw.pelrolio.android.ui.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.adapter.GridDividerDecoration;

import java.util.List;

import org.xutils.db.table.DbModel;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.screening.ScreeningAdapter;
import tw.pelrolio.android.ui.Utils.presenter.ScreeningPresenter;
import tw.pelrolio.android.ui.Utils.presenter.impl.ScreeningPresenterImpl;
import tw.pelrolio.android.ui.Utils.view.DbListView;

/**
 * 查询条件选择
 */
@ContentView(R.layout.layout_screening)
public class ScreeningActivity extends BaseActivity implements ScreeningAdapter.ItemClickListener,DbListView{

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView titleView;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;
    /**
     * Created only in initRecyclerView, so setList must not be called before the presenter's init
     * has run.
     */
    private ScreeningAdapter adapter;
    @ViewInject(R.id.rl_no_content)
    private RelativeLayout noContentLayout;
    @ViewInject(R.id.ed_scan_result)
    private EditText scanResultEdit;
    @ViewInject(R.id.im_clean)
    private ImageView cleanImage;
    private ScreeningPresenter presenter;
    /**
     * Intent extra keys the presenter reads: list type (default 0), date (default 1) and state
     * flag (default false).
     */
    public static final String param = "Type";
    public static final String param_date = "Type_Date";
    public static final String param_state = "Type_State";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter is created, because init immediately calls back
        // into the toolbar, recycler and edit views.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ScreeningPresenterImpl(this);
        presenter.init(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        titleView.setText("条件筛选");
    }

    /**
     * Bound to the clean icon through the event annotation; the presenter then clears the text
     * through edCleanText.
     */
    @Event({R.id.im_clean})
    private void onnClic(View view){
        switch (view.getId()) {
            case R.id.im_clean:
                presenter.clearText();
                break;
        }
    }

    @Override
    public void initRecyclerView(int type) {
        adapter = new ScreeningAdapter(this,type,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridDividerDecoration(this, R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setNoContentVisible(int Visibility) {
        noContentLayout.setVisibility(Visibility);
    }

    /**
     * Only afterTextChanged reacts. Every edit, including the clear done in code, sends the full
     * current text to the presenter's filter.
     */
    @Override
    public void initEditOnclic() {
        scanResultEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.filter(s.toString());
            }
        });
    }

    @Override
    public void setShowImg(int visible) {
        cleanImage.setVisibility(visible);
    }

    /**
     * Ignores its argument and always empties the box. That fires afterTextChanged with "", so the
     * presenter restores the full list and hides the clean icon.
     */
    @Override
    public void edCleanText(String text) {
        scanResultEdit.setText("");
    }

    @Override
    public void setList(List<DbModel> dbModels) {
        adapter.setItems(dbModels);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The clicked row's name goes back under the "Id" extra with RESULT_OK.
     */
    @Override
    public void OnItemClick(String name) {
        Intent intent = new Intent();
        intent.putExtra("Id",name);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes without setting a result, so the caller gets Android's default
        // cancelled result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the rows on every resume, so the list and the title count match the data each
        // time the screen comes back to the front.
        presenter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
