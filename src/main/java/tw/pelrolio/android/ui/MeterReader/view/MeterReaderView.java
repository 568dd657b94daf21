/*
 * Declares the operations a meter-reading screen offers: setters for its name, room, customer,
 * count, price, ratio, level, freeze, loss and amount texts, dialogs listing rooms or history
 * customers, moves to another room, the room selection or a table screen, loading a room's history
 * customers, and a message call. Every value reaches the screen as a String, an int or a bean
 * list.
 */
package tw.pelrolio.android.ui.MeterReader.view;

import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;

public interface MeterReaderView {

  void initActionBar(boolean state);

  void initOncliclisner();

  void getCustMeterHistory(String id);

  void showRoomListDialog(List<MeterReaderRoomBean> meterReaderRoomBeanList);

  void loadHistoryCustomers(String roomId);

  void toTableRoomActivity(MeterReaderRoomBean bean, String state);

  /**
   * Takes the room as a String id plus an int direction, unlike toTableRoomActivity, which takes
   * the whole room bean.
   */
  void switchRoomMeter(String roomId, int direction);

  void toSelectRoom();

  void setTvNameText(String text);

  void setTvRoomNumberText(String text);

  void setTvNumberText(String text);

  void setCustomerNameText(String customerName);

  void setTvTotalText(String text);

  void setTvPriceText(String text);

  void setTvMaterDataText(String text);

  void setTvMeterHintText(String text);

  void setTvStartCountText(String text);

  void setTvEndCountText(String text);

  void setTvRatioText(String text);

  void setTvStyleText(String text);

  void setTvLevelText(String text);

  void setTvFreezeText(String text);

  void setTvLossText(String text);

  void setTvOldWatchLevelText(String text);

  /**
   * visible is passed as a plain int; the interface itself fixes no allowed values for it.
   */
  void setSwitchButtonVisible(int visible);

  void setTvUserNameText(String text);

  void setTvAmountText(String text);

  void showHistoryCustomerDialog(List<HistoryCustomerBean> historyCustomerBeanList);

  void showMsg(String msg);
}
