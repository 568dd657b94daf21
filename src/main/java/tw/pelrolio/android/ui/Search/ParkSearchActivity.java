package tw.pelrolio.android.ui.Search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter5.ParkCardNumAdapter;
import tw.pelrolio.android.adapter5.ParkNumAdapter;
import tw.pelrolio.android.adapter5.RoomSignAdapter;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.ParkNumBean;
import tw.pelrolio.android.bean.Search.ParkSearchBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Search.presenter.ParkSearchPresenter;
import tw.pelrolio.android.ui.Search.presenter.ParkSearchPresenterImpl;
import tw.pelrolio.android.ui.Search.view.ParkSearchView;

/**
 * 车位查询: pick a park number, a parking card or a room, and show the parking space and its car.
 */
@ContentView(R.layout.layout_search_park)
public class ParkSearchActivity extends SearchActivity implements ParkSearchView {
    @ViewInject(R.id.tv_park_num) private TextView parkNumText;
    @ViewInject(R.id.tv_park_card_num) private TextView parkCardNumText;
    @ViewInject(R.id.tv_room_sign) private TextView roomSignText;
    @ViewInject(R.id.tv_carpark_name) private TextView carparkNameText;
    @ViewInject(R.id.tv_result_park_num) private TextView resultParkNumText;
    @ViewInject(R.id.tv_park_car_sign) private TextView parkCarSignText;
    @ViewInject(R.id.tv_end_time) private TextView endTimeText;
    @ViewInject(R.id.tv_fees_end_time) private TextView feesEndTimeText;
    @ViewInject(R.id.tv_cust_name) private TextView custNameText;
    @ViewInject(R.id.tv_result_room_sign) private TextView resultRoomSignText;
    @ViewInject(R.id.tv_property_right) private TextView propertyRightText;
    @ViewInject(R.id.tv_phone) private TextView phoneText;
    @ViewInject(R.id.tv_car_sign) private TextView carSignText;
    @ViewInject(R.id.tv_car_type) private TextView carTypeText;
    @ViewInject(R.id.tv_car_brands) private TextView carBrandsText;
    @ViewInject(R.id.tv_car_color) private TextView carColorText;

    private ParkSearchPresenter presenter;
    private ParkNumAdapter parkNumAdapter;
    private ParkCardNumAdapter parkCardNumAdapter;
    private RoomSignAdapter roomSignAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        presenter = new ParkSearchPresenterImpl(this);
        presenter.setupViews();
    }

    @Override
    public void initActionBar() {
        initTitleBar("车位查询");
    }

    @Override
    public void initAdapter() {
        parkNumAdapter = new ParkNumAdapter(this);
        parkCardNumAdapter = new ParkCardNumAdapter(this);
        roomSignAdapter = new RoomSignAdapter(this);
    }

    @Override
    public void setTvParkNumText(String num) {
        parkNumText.setText(num);
    }

    @Override
    public void setTvParkCardNumText(String num) {
        parkCardNumText.setText(num);
    }

    @Override
    public void setTvRoomSignText(String sign) {
        roomSignText.setText(sign);
    }

    @Override
    public void getParkNum(String parkNum) {
        addRequest(ServiceRequests.getParkNumList(parkNum), new SearchObserver<BaseResponse<List<ParkNumBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<ParkNumBean>> response) {
                presenter.showParkNums(response.getData());
            }
        });
    }

    @Override
    public void setParkNumList(List<ParkNumBean> list) {
        parkNumAdapter.setData(list);
    }

    @Override
    public void toSelectParkNum() {
        PickerDialog.show(this, parkNumAdapter, presenter::loadParkNums,
                position -> presenter.showParkNum(parkNumAdapter.getItemAt(position)));
    }

    @Override
    public void toSelectParkCardNum() {
        PickerDialog.show(this, parkCardNumAdapter, presenter::loadParkCardNums,
                position -> presenter.showParkCardNum(parkCardNumAdapter.getItemAt(position)));
    }

    @Override
    public void getParkCardNum(String parkNum) {
        addRequest(ServiceRequests.getParkCardNumList(parkNum), new SearchObserver<BaseResponse<List<ParkNumBean>>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<ParkNumBean>> response) {
                presenter.showParkCardNums(response.getData());
            }
        });
    }

    @Override
    public void setParkCardNumList(List<ParkNumBean> list) {
        parkCardNumAdapter.setData(list);
    }

    @Override
    public void getRoomSign(String parkCard) {
        addRequest(ServiceRequests.getTopRoomList(parkCard), new SearchObserver<String>(this) {
            @Override
            protected void onSuccess(String reply) {
                String data = JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString();
                presenter.showRoomSignList(new Gson().<List<RoomSignBean>>fromJson(data, new TypeToken<List<RoomSignBean>>() {}.getType()));
            }
        });
    }

    @Override
    public void setRoomList(List<RoomSignBean> list) {
        roomSignAdapter.setItems(list);
    }

    @Override
    public void toSelectRoom() {
        PickerDialog.show(this, roomSignAdapter, presenter::loadRoomSigns,
                position -> presenter.showRoomSign(roomSignAdapter.getItemAt(position)));
    }

    @Override
    public void search(String parkNum, String parkCard, String roomSign) {
        addRequest(ServiceRequests.getParkInfo(parkNum, parkCard, roomSign), new SearchObserver<BaseResponse<List<ParkSearchBean>>>(this, true, null) {
            @Override
            protected void onSuccess(BaseResponse<List<ParkSearchBean>> response) {
                if (response.getData() == null || response.getData().isEmpty()) {
                    showMsg("没有查询到车位信息");
                } else {
                    presenter.showParkSearch(response.getData().get(0));
                }
            }
        });
    }

    @Override
    public void setTvCarparkNameText(String carpark) {
        carparkNameText.setText(carpark);
    }

    @Override
    public void setTvResultParkNumText(String parkNum) {
        resultParkNumText.setText(parkNum);
    }

    @Override
    public void setTvParkCarSignText(String parkSign) {
        parkCarSignText.setText(parkSign);
    }

    @Override
    public void setTvEndTimeText(String endTime) {
        endTimeText.setText(endTime);
    }

    @Override
    public void setTvFeesEndTimeText(String feeEndTime) {
        feesEndTimeText.setText(feeEndTime);
    }

    @Override
    public void setTvCustNameText(String custName) {
        custNameText.setText(custName);
    }

    @Override
    public void setTvResultRoomSignText(String roomSign) {
        resultRoomSignText.setText(roomSign);
    }

    @Override
    public void setTvPropertyRightText(String right) {
        propertyRightText.setText(right);
    }

    @Override
    public void setTvPhoneText(String phone) {
        phoneText.setText(phone);
    }

    @Override
    public void setTvCarSignText(String carSign) {
        carSignText.setText(carSign);
    }

    @Override
    public void setTvCarTypeText(String carType) {
        carTypeText.setText(carType);
    }

    @Override
    public void setTvCarBrandsText(String carBrand) {
        carBrandsText.setText(carBrand);
    }

    @Override
    public void setTvCarColorText(String carColor) {
        carColorText.setText(carColor);
    }

    @Event({R.id.tv_park_num, R.id.tv_park_card_num, R.id.tv_room_sign, R.id.btn_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_park_num:
                presenter.pickParkNum();
                break;
            case R.id.tv_park_card_num:
                presenter.pickParkCardNum();
                break;
            case R.id.tv_room_sign:
                presenter.pickRoomSign();
                break;
            case R.id.btn_search:
                presenter.searchWithConditions(parkNumText.getText().toString(),
                        parkCardNumText.getText().toString(), roomSignText.getText().toString());
                break;
        }
    }
}
