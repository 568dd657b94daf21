package tw.pelrolio.android.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter6.RoomSignSelectAdapter;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.select.a.RoomSignPresenter;
import tw.pelrolio.android.ui.select.a.a.RoomSignPresenterImpl;
import tw.pelrolio.android.ui.select.b.RoomSignView;

/**
 * 房号选择: the rooms on one floor (extras BuildSum, UnitSum, FloorSum); returns the room as RESULT.
 */
@ContentView(R.layout.layout_report_room_select)
public class RoomSignSelectActivity extends BaseActivity implements RoomSignView {
    public static final String RESULT = "RoomSignBean";

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.lv_list)
    private ListView listView;

    private RoomSignSelectAdapter adapter;
    private RoomSignPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new RoomSignPresenterImpl(this);
        presenter.onIntentReceived(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("选择房号");
    }

    @Override
    public void initListView() {
        adapter = new RoomSignSelectAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onRoomSignSelected(adapter.getItem(position));
            }
        });
    }

    @Override
    public void getRoomSign(String buildSum, String unitSum, int floorSum) {
        addRequest(ServiceRequests.getRoomSignList(buildSum, unitSum, floorSum), new BaseObserver<BaseResponse<List<RoomSignBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<RoomSignBean>> response) {
                presenter.onRoomSignListLoaded(response.isResult() ? response.getData() : null);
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

    @Override
    public void setRoomSignList(@NonNull List<RoomSignBean> roomSigns) {
        adapter.setRooms(roomSigns);
    }

    @Override
    public void setRoomSignBean(@NonNull RoomSignBean roomSign) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT, roomSign));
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
