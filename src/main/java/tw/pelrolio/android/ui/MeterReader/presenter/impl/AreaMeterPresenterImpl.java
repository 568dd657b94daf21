/*
 * Drives the public-area meter screen. It asks the view to fetch the meter list or one area's
 * history, and the view passes the results back through showAreas and showMeterRooms. The chosen
 * area and the meter on display are kept in fields, so refreshMeters repeats the last area query
 * and openTable opens the meter that was last shown. showMeterInfo fills the labels from one bean,
 * including how old its reading date is.
 */
package tw.pelrolio.android.ui.MeterReader.presenter.impl;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.ui.MeterReader.presenter.AreaMeterPresenter;
import tw.pelrolio.android.ui.MeterReader.view.AreaMeterView;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class AreaMeterPresenterImpl implements AreaMeterPresenter {
    private AreaMeterView view;
    /**
     * Set only by loadAreaHistory with a non-null area; refreshMeters uses it to decide which
     * query to repeat.
     */
    private MeterAreaBean selectedArea;
    private List<MeterReaderRoomBean> meterRooms;
    /**
     * The meter whose details are on screen; openTable passes this bean to the view.
     */
    private MeterReaderRoomBean selectedMeter;

    public AreaMeterPresenterImpl(AreaMeterView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initOnclic();
    }

    @Override
    public void loadMeters() {
        view.getMeterList();
    }

    @Override
    public void refreshMeters() {
        // Without a chosen area the whole meter list is fetched again; otherwise the same area's
        // history is requested again.
        if (selectedArea == null) {
            view.getMeterList();
        } else {
            loadAreaHistory(selectedArea);
        }
    }

    @Override
    public void showAreas(List<MeterAreaBean> list) {
        // A null list becomes an empty one, so the view's dialog always gets a list.
        if (list == null) {
            list = new ArrayList<>();
        }
        view.showMeterDialog(list);
    }

    @Override
    public void loadAreaHistory(MeterAreaBean area) {
        // A null area is ignored, so the previous selection and its history stay as they were.
        if (area != null) {
            selectedArea = area;
            view.getPublicMeterHistory(area.getMeterID());
        }
    }

    @Override
    public void showMeterRooms(List<MeterReaderRoomBean> rooms) {
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        // Only the first meter is shown. On an empty result the earlier list and selected meter
        // are left in place and only a message appears.
        if (rooms.size() > 0) {
            meterRooms = rooms;
            showMeterInfo(rooms.get(0));
        } else {
            view.showMsg("当前没有可操作的表");
        }
    }

    /**
     * Records the meter as selected and writes every detail label from it; a null meter changes
     * nothing.
     */
    public void showMeterInfo(MeterReaderRoomBean meter) {
        if (meter != null) {
            selectedMeter = meter;
            view.setTvPlaceText("位置：" + meter.getLocation());
            view.setTvNumberText("编号：" + meter.getMeterSign());

            view.setTvNameText("名称：" + meter.getMeterName());

            // Type codes "1", "2" and "3" map to water, electricity and gas; any other code, or an
            // empty one, leaves the type text blank.
            String type = "";
            if (!CommonUtils.isStringEmpty(meter.getMeterType())) {
                switch (meter.getMeterType()) {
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
            view.setTvStartCountText("起数：" + meter.getStartDegree());
            view.setTvEndCountText("止数：" + meter.getEndDegree());
            view.setTvRatioText("变比：" + meter.getRatio());
            view.setTvLossText("损耗：" + meter.getExtraDosage());
            view.setTvOldWatchLevelText("旧表用量：" + meter.getOldDosage());
            view.setTvLevelText("用量：" + meter.getDosage());
            view.setTvTotalText("合计用量：" + meter.getTotalDosage());

            String dateDesce = "";

            // The list date is parsed with a slash or dash pattern depending on whether it
            // contains "/", and then both instants are re-formatted to minutes before the day
            // count. For example, a gap of 5 days gives "5天前", a gap of 0 gives "当天", and 31 or
            // more gives "大于30天".
            try {
                boolean isSlash = meter.getListDate().contains("/");
                long start = DateUtils.parseToMillis(meter.getListDate(), isSlash ? "yyyy/MM/dd HH:mm" : "yyyy-MM-dd HH:mm");
                long end = System.currentTimeMillis();
                long result = DateUtils.getDaysBetween(DateUtils.formatMillis(start, "yyyy-MM-dd HH:mm"), DateUtils.formatMillis(end, "yyyy-MM-dd HH:mm"));
                dateDesce = result > 30 ? "大于30天" : (result == 0 ? "当天" : result + "天前");
            } catch (Exception e) {
                // If parsing fails the age text stays empty, so the label ends in "()", and a
                // message is shown.
                view.showMsg("类型错误");
            }
            view.setTvMaterDataText("抄表日期：" + meter.getListDate() + " (" + dateDesce + ")");

            view.setTvPriceText("单价：￥" + meter.getPrice());
            view.setTvAmountText("金额：￥" + meter.getAmount());

            view.setTvMeterHintText("异常提示：" + meter.getMeterHint());
            // Only an audit value of exactly "0" reads as not frozen; any other value, including
            // null, reads as frozen.
            view.setTvFreezeText("是否冻结：" + ("0".equals(meter.getIsAudit()) ? "否" : "是"));
        }
    }

    @Override
    public void openTable() {
        // selectedMeter is set only by showMeterInfo, so this message appears until a non-empty
        // meter list has been received.
        if (selectedMeter == null) {
            view.showMsg("没有可操作的表");
        } else {
            view.toTableRoomActivity(selectedMeter);
        }
    }
}
