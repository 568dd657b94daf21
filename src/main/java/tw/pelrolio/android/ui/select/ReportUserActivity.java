package tw.pelrolio.android.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter6.UserReportAdapter;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.ReportUserBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.select.a.ReportUserPresenter;
import tw.pelrolio.android.ui.select.a.a.ReportUserPresenterImpl;
import tw.pelrolio.android.ui.select.b.ReportUserView;

/**
 * 业主选择: searches owners by name or room; returns the tapped one as "RoomUserBean".
 */
@ContentView(R.layout.layout_report_user)
public class ReportUserActivity extends BaseActivity implements ReportUserView, UserReportAdapter.ItemClickCallback {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.et_text)
    private EditText searchEdit;
    @ViewInject(R.id.rv_main)
    private RecyclerView recyclerView;

    private UserReportAdapter adapter;
    private ReportUserPresenter presenter;
    private ReportUserBean selectedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new ReportUserPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("选择业主");
    }

    @Override
    public void initListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.onUserSearch(s.toString());
            }
        });
    }

    @Override
    public void initRecycleView() {
        adapter = new UserReportAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getReportUser(String key) {
        addRequest(ServiceRequests.getRoomUserList(key), new BaseObserver<BaseResponse<List<ReportUserBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ReportUserBean>> response) {
                presenter.onReportUsersLoaded(response.isResult() ? response.getData() : null);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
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
    public void setList(List<ReportUserBean> list) {
        adapter.setUsers(list);
    }

    @Override
    public void onclick(ReportUserBean user) {
        selectedUser = user;
        RoomSignBean roomSign = new RoomSignBean();
        roomSign.setCustID(user.getCustID());
        roomSign.setCustName(user.getCustName());
        roomSign.setRoomID(user.getRoomID());
        roomSign.setRoomName(user.getRoomName());
        roomSign.setRoomSign(user.getRoomSign());
        roomSign.setMobilePhone(user.getMobilePhone());
        presenter.onResultSelected(roomSign);
    }

    @Override
    public void seResult(RoomSignBean roomSign) {
        setResult(RESULT_OK, new Intent().putExtra("RoomUserBean", selectedUser));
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
