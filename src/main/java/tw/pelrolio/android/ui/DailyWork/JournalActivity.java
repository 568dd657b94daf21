/*
 * Log review screen: shows the subordinate list loaded from the server in a vertical list.
 * JournalPresenterImpl drives it. This activity fetches the list with a progress indicator and
 * checks the JSON Result flag. It passes the raw data string to presenter.onLoadJournals and shows
 * whatever JournalBean list the presenter hands back through setList.
 */
package tw.pelrolio.android.ui.DailyWork;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.journal.JournalAdapter;
import tw.pelrolio.android.bean.DailyWork.JournalBean;
import tw.pelrolio.android.databinding.ToolbarListBinding;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.ui.DailyWork.presenter.JournalPresenter;
import tw.pelrolio.android.ui.DailyWork.presenter.impl.JournalPresenterImpl;
import tw.pelrolio.android.ui.DailyWork.view.SubordinateListView;

public class JournalActivity extends BaseActivity implements JournalAdapter.OnJournalClickListener , SubordinateListView{

    private ToolbarListBinding binding;

    private JournalPresenter presenter;

    private JournalAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before the presenter starts so the view methods it calls can reach
        // the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_journal);
        presenter = new JournalPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.toolbarTitle.setText("日志批阅");
    }

    /**
     * 初始化控件
     */
    @Override
    public void initRecycleView() {

        // This activity is both the adapter's context and its item click listener.
        adapter = new JournalAdapter(this, this);
        binding.rlView.setLayoutManager(new LinearLayoutManager(this));
        binding.rlView.setHasFixedSize(true);
        binding.rlView.setAdapter(adapter);
    }

    /**
     * 获取下一级列表
     */
    @Override
    public void getSubordinateList() {

        // Same request shape as the work-log screen: progress is toggled around the call and the
        // failure message is shown.
        addRequest(ServiceRequests.getSubordinateList(), new BaseObserver() {
            @Override
            protected void onSuccess(Object data) {
                parseSubordinateList((String)data);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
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
     * 解析下一级列表返回的数据
     * <p>直接将data传入presenter中
     * @param result 返回数据
     */
    protected void parseSubordinateList(String result) {

        try {
            // A true Result passes data to the presenter still unparsed; false shows data as the
            // message. Bad JSON or a missing key is only logged.
            JSONObject jsonObject = new JSONObject(result);

            boolean Result = jsonObject.getBoolean("Result");
            String data = jsonObject.getString("data");
            if (Result) {
                presenter.onLoadJournals(data);
            }else {
                showMsg(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置列表内容
     * @param list 下一级列表内容
     */
    @Override
    public void setList(List<JournalBean> list) {
        // Needs initRecycleView to have run first, since the adapter is created there.
        adapter.setJournals(list);
    }

    @Override
    public void onclick(JournalBean journalBean) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
