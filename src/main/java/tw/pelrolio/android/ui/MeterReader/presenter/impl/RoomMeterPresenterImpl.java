/*
 * Drives the room meter screen. A room ID, chosen through selectRoomSign or taken from the room on
 * display, decides what refreshMeter fetches, and the view passes the meter list back through
 * setRoomList. The first meter is shown, and its bean is kept so that openTable, switchMeter,
 * openHistoryUser and bindOwner can act on it. reset clears the room so that the next refresh goes
 * back to room selection.
 */
package tw.pelrolio.android.ui.MeterReader.presenter.impl;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.ui.MeterReader.presenter.RoomMeterPresenter;
import tw.pelrolio.android.ui.MeterReader.view.MeterReaderView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class RoomMeterPresenterImpl implements RoomMeterPresenter {
    private MeterReaderView view;

    /**
     * An empty value means no room is chosen; reset sets it to "" for that reason.
     */
    private String roomId;
    private MeterReaderRoomBean selectedMeter;
    private List<MeterReaderRoomBean> roomList;
    /**
     * Read from the "type" extra with a default of true, and only passed to the action bar.
     */
    private boolean isTypeSwitch;

    public RoomMeterPresenterImpl(MeterReaderView view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        isTypeSwitch = intent.getBooleanExtra("type", true);
        view.initActionBar(isTypeSwitch);
        view.initOncliclisner();
    }

    @Override
    public void refreshMeter() {
        if (CommonUtils.isStringEmpty(roomId)) {
            view.toSelectRoom();
        } else {
            view.getCustMeterHistory(roomId);
        }
    }

    /**
     * Starts the history query for the chosen room straight away; a null bean changes nothing.
     */
    @Override
    public void selectRoomSign(RoomSignBean bean) {
        if (bean != null) {
            roomId = bean.getRoomID();
            view.getCustMeterHistory(roomId);
        }
    }

    @Override
    public void setRoomList(List<MeterReaderRoomBean> rooms) {
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        if (rooms.size() > 0) {
            roomList = rooms;
            showRoom(rooms.get(0));
        } else {
            view.showMsg("没有可操作的表");
        }

        // The switch button is hidden for zero or one meter and shown only when there are two or
        // more to move between.
        if (rooms.size() <= 1) {
            view.setSwitchButtonVisible(View.GONE);
        } else {
            view.setSwitchButtonVisible(View.VISIBLE);
        }
    }

    @Override
    public void showRoom(MeterReaderRoomBean room) {
        if (room != null) {
            roomId = room.getRoomID();
            selectedMeter = room;
            view.setTvRoomNumberText("房屋编号：" + room.getRoomSign());
            view.setTvUserNameText("客户名称：" + room.getOwnerCustName());

            view.setTvNumberText("编号：" + room.getMeterSign());
            view.setTvNameText("名称：" + room.getMeterName());

            // Same type-code mapping as the area screen: "1", "2" and "3" give water, electricity
            // and gas, and any other code is blank.
            String type = "";
            if (!CommonUtils.isStringEmpty(room.getMeterType())) {
                switch (room.getMeterType()) {
                    case "1":
                        type = "水";
                        break;
                    case "2":
                        type = "电";
                        break;
                    case "3":
                        type = "气";
                        break;
                }
            }
            view.setTvStyleText("类型：" + type);
            view.setTvStartCountText("上次起数：" + room.getStartDegree());
            view.setTvEndCountText("上次止数：" + room.getEndDegree());
            view.setTvRatioText("变比：" + room.getRatio());
            view.setTvLossText("损耗：" + room.getExtraDosage());
            view.setTvOldWatchLevelText("旧表用量：" + room.getOldDosage());
            view.setTvLevelText("用量：" + room.getDosage());
            view.setTvTotalText("合计用量：" + room.getTotalDosage());

            String dateDesce = "";

            // A gap of 0 days reads "当天", 1 to 30 days reads "N天前", and more than 30 reads
            // "大于30天". A parse failure leaves the text empty without any message.
            try {
                boolean isSlash = room.getListDate().contains("/");
                long start = DateUtils.parseToMillis(room.getListDate(), isSlash ? "yyyy/MM/dd HH:mm" : "yyyy-MM-dd HH:mm");
                long end = System.currentTimeMillis();
                long result = DateUtils.getDaysBetween(DateUtils.formatMillis(start, "yyyy-MM-dd HH:mm"), DateUtils.formatMillis(end, "yyyy-MM-dd HH:mm"));
                dateDesce = result > 30 ? "大于30天" : (result == 0 ? "当天" : result + "天前");
            } catch (Exception e) {
            }
            view.setTvMaterDataText("抄表日期：" + room.getListDate() + " (" + dateDesce + ")");

            view.setTvPriceText("单价：￥" + room.getPrice());
            view.setTvAmountText("金额：￥" + room.getAmount());

            view.setTvMeterHintText("异常提示：" + room.getMeterHint());
            view.setTvFreezeText("是否冻结：" + ("0".equals(room.getIsAudit()) ? "否" : "是"));

        }
    }

    @Override
    public void showHistoryCustomers(List<HistoryCustomerBean> customers) {
        // A null list becomes an empty one, so the dialog still opens.
        if (customers == null) {
            customers = new ArrayList<>();
        }
        view.showHistoryCustomerDialog(customers);
    }

    @Override
    public void showRoomDialog() {
        if (roomList != null) {
            if (roomList.size() > 1) {
                view.showRoomListDialog(roomList);
            }
        }
    }

    @Override
    public void reset() {
        roomId = "";
        refreshMeter();
    }

    @Override
    public void openTable() {
        if (selectedMeter == null) {
            view.showMsg("没有可操作的表");
        } else {
            // The owner's customer ID from the bean goes along with it, and bindOwner may have
            // updated that ID.
            view.toTableRoomActivity(selectedMeter, selectedMeter.getOwnerCustID());
        }
    }

    @Override
    public void switchMeter(int direction) {
        if (selectedMeter == null) {
            view.showMsg("没有房间表可操作");
        } else if (CommonUtils.isStringEmpty(selectedMeter.getRoomID())) {
            view.showMsg("没有房间表可操作");
        } else {
            view.switchRoomMeter(selectedMeter.getRoomID(), direction);
        }
    }

    @Override
    public void openHistoryUser() {
        if (selectedMeter != null && !CommonUtils.isStringEmpty(selectedMeter.getRoomID())) {
            view.loadHistoryCustomers(selectedMeter.getRoomID());
        } else {
            view.showMsg("请先选择房间");
        }
    }

    @Override
    public void bindOwner(List<HistoryCustomerBean> customers) {
        if (customers != null && !customers.isEmpty()) {
            selectedMeter.setOwnerCustID(String.valueOf(customers.get(0).getCustID()));
            selectedMeter.setOwnerCustName(customers.get(0).getCustName());
            view.setCustomerNameText(customers.get(0).getCustName());
        }
    }
}
