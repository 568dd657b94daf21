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
import tw.pelrolio.android.adapter6.BuildSelectAdapter;
import tw.pelrolio.android.adapter6.FloorSelectAdapter;
import tw.pelrolio.android.adapter6.UnitSelectAdapter;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Select.BuildBean;
import tw.pelrolio.android.bean.Select.UnitBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.select.a.BuildSelectPresenter;
import tw.pelrolio.android.ui.select.a.a.BuildSelectPresenterImpl;
import tw.pelrolio.android.ui.select.b.BuildSelectView;

/**
 * 房屋选择: building, unit and floor, then the room on RoomSignSelectActivity; returns the room
 * as "JhRoomSignBean".
 */
@ContentView(R.layout.layout_report_house_select)
public class ReportHouseSelectActivity extends BaseActivity implements BuildSelectView {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;
    @ViewInject(R.id.lv_build)
    private ListView buildList;
    @ViewInject(R.id.lv_unit)
    private ListView unitList;
    @ViewInject(R.id.lv_floor)
    private ListView floorList;

    private BuildSelectAdapter buildAdapter;
    private UnitSelectAdapter unitAdapter;
    private FloorSelectAdapter floorAdapter;
    private BuildSelectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new BuildSelectPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("选择房屋");
    }

    @Override
    public void initListview() {
        buildAdapter = new BuildSelectAdapter(this);
        unitAdapter = new UnitSelectAdapter(this);
        floorAdapter = new FloorSelectAdapter(this);
        buildList.setAdapter(buildAdapter);
        unitList.setAdapter(unitAdapter);
        floorList.setAdapter(floorAdapter);
        buildList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onBuildSelected(buildAdapter.getItem(position));
            }
        });
        unitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onUnitSelected(unitAdapter.getItem(position));
            }
        });
        floorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectFloor(floorAdapter.getItem(position));
            }
        });
    }

    @Override
    public void getReportBuildList() {
        addRequest(ServiceRequests.getBuildList(), new BaseObserver<BaseResponse<List<BuildBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<BuildBean>> response) {
                if (response.isResult()) {
                    presenter.onBuildListLoaded(response.getData());
                } else {
                    showMsg("没有楼栋可以选择");
                }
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
    public void setReportBuildList(List<BuildBean> buildList) {
        buildAdapter.setBuilds(buildList);
    }

    @Override
    public void setUnitList(List<UnitBean> units) {
        unitAdapter.setUnits(units);
    }

    @Override
    public void setFloor(int[] floors) {
        floorAdapter.setFloors(floors);
    }

    @Override
    public void toRoomSignSelect(String buildSNum, String unitSNum, int floor) {
        Intent intent = new Intent(this, RoomSignSelectActivity.class);
        intent.putExtra("BuildSum", buildSNum);
        intent.putExtra("UnitSum", unitSNum);
        intent.putExtra("FloorSum", floor);
        startActivityForResult(intent, 1);
    }

    @Override
    public void setRoomSignBean(@NonNull RoomSignBean signBean) {
        setResult(RESULT_OK, new Intent().putExtra("JhRoomSignBean", signBean));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            presenter.onRoomSignSelected((RoomSignBean) data.getParcelableExtra(RoomSignSelectActivity.RESULT));
        }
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
