/*
 * Exercises the search screens for materials, points, equipment, parking, customers, reports and
 * contacts under Robolectric against the test server. Each test logs in, picks a project and opens
 * its screen, first checks the toast that an empty search gives, then fills the criteria through
 * picker dialogs, scans, spinners or text fields and checks the rows, tab pages or labels that
 * come back. Paging is driven by scrolling a RecyclerView or NestedScrollView to its end and
 * waiting for the item count to grow by the next page. Row text is read from bound view holders,
 * so a row must be laid out before rowText reads it.
 */
package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.pelrolio.android.ui.Search.CommunicationSearchActivity;
import tw.pelrolio.android.bean.Report.ReportTypeBean;
import tw.pelrolio.android.ui.Report.ReportTypeSelectActivity;
import tw.pelrolio.android.ui.Report.ReportWarningDetailActivity;
import tw.pelrolio.android.ui.Search.CustomerSearchActivity;
import tw.pelrolio.android.ui.Search.EquipmentSearchActivity;
import tw.pelrolio.android.ui.Search.MaterialSearchActivity;
import tw.pelrolio.android.ui.Search.ParkSearchActivity;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerAdvanceFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerArrearsFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerCardFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerComplaintFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerParkingFragment;
import tw.pelrolio.android.ui.Search.customerinfo.CustomerReportingFragment;
import tw.pelrolio.android.ui.Search.customerinfo.EquipmentDeedsFragment;
import tw.pelrolio.android.ui.Search.customerinfo.EquipmentMaintenanceFragment;
import tw.pelrolio.android.ui.Search.customerinfo.EquipmentRepairFragment;
import tw.pelrolio.android.ui.Search.PointSearchActivity;

/**
 * Runs with Robolectric's native graphics mode, so drawing and measuring use the real native
 * graphics code.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends ServerTest {

    /** Logs in to 翠湖花园, then opens the search screen as the daily-work hub starts it. */
    private static Activity openSearch(Class<? extends Activity> screen) throws Exception {
        Activity main = openMain();
        pickProject("翠湖花园");
        waitUntil(() -> "翠湖花园".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        // The screen is launched straight from the application context with
        // FLAG_ACTIVITY_SINGLE_TOP, not by tapping a tile.
        return launch(new Intent(RuntimeEnvironment.getApplication(), screen).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** Waits for the shown picker's list to hold the row with this text and taps it. */
    private static void pick(String text) {
        // A one-element array lets the lambda keep the list it found, since a lambda can only
        // capture effectively final locals.
        ListView[] list = new ListView[1];
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A missing or dismissed dialog, or one without lv_list, counts as no list, so the
            // wait keeps polling.
            list[0] = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.lv_list);
            return list[0] != null && viewWithText(list[0], text) != null;
        });
        View row = viewWithText(list[0], text);
        // getPositionForView turns the found row view into its list position for the click.
        int position = list[0].getPositionForView(row);
        list[0].performItemClick(row, position, position);
    }

    /** The rows that the list shows, as the text of the given row view. */
    private static String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void materialSearchNeedsAWarehouseAndListsItsMaterials() throws Exception {
        Activity search = openSearch(MaterialSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_main);
        tap(search.findViewById(R.id.btn_search));
        // Search without a warehouse and the supply field before a warehouse each give their own
        // toast.
        waitUntil(() -> "请选择仓库".equals(ShadowToast.getTextOfLatestToast()));
        tap(search.findViewById(R.id.tv_supplies_name));
        waitUntil(() -> "请先选择仓库".equals(ShadowToast.getTextOfLatestToast()));

        tap(search.findViewById(R.id.tv_warehouse_name));
        pick("一号仓库");
        assertEquals("一号仓库(点击重选)", ((TextView) search.findViewById(R.id.tv_warehouse_name)).getText().toString());
        tap(search.findViewById(R.id.btn_search));
        // The first page holds 10 rows; scrolling to row 9, the last, loads the next page, giving
        // 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("仓库名称：一号仓库", rowText(list, 0, R.id.tv_ware_house_name));
        // the next page holds the last two of the warehouse's twelve
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        tap(search.findViewById(R.id.tv_supplies_name));
        pick("开关");
        tap(search.findViewById(R.id.btn_search));
        // With a supply picked, the search narrows the warehouse's list to 6 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("物资名称：开关", rowText(list, 0, R.id.tv_specification));

        // another warehouse drops the supply name picked in the first one
        tap(search.findViewById(R.id.tv_warehouse_name));
        pick("二号仓库");
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("仓库名称：二号仓库", rowText(list, 0, R.id.tv_ware_house_name));
    }

    @Test
    public void pointSearchListsTheScannedPointsStandardsFiveAPage() throws Exception {
        Activity search = openSearch(PointSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_main);
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> "请先扫描点位".equals(ShadowToast.getTextOfLatestToast()));
        tap(search.findViewById(R.id.iv_scan));
        // The scan helper answers the scan started by iv_scan, and its code lands in
        // et_scan_result.
        scan(search, "P001");
        assertEquals("P001", ((EditText) search.findViewById(R.id.et_scan_result)).getText().toString());
        tap(search.findViewById(R.id.btn_search));
        // Pages hold 5: the first search gives 5, scrolling to row 4 loads the last 2 for 7, and
        // scrolling to row 6 only brings the 没有更多内容了 toast.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("标准代码：QC-01", rowText(list, 0, R.id.tv_code));
        list.scrollToPosition(4);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        waitUntil(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list with this id on the tab page that the fragment of this class shows. */
    private static RecyclerView page(Activity screen, Class<? extends android.support.v4.app.Fragment> type, int list) {
        // Finds the tab's fragment by class and searches its view, so the fragment's view must
        // already be created.
        return fragment(screen, type).getView().findViewById(list);
    }

    @Test
    public void equipmentSearchShowsThePickedOrScannedEquipmentOnFourTabs() throws Exception {
        Activity search = openSearch(EquipmentSearchActivity.class);
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> "请扫描设备二维码或者选择设备编号".equals(ShadowToast.getTextOfLatestToast()));

        tap(search.findViewById(R.id.tv_equipment_num));
        pick("DT-101");
        tap(search.findViewById(R.id.btn_search));
        TextView name = search.findViewById(R.id.tv_archives_equipmentname);
        waitUntil(() -> "设备名称：1号客梯".equals(name.getText().toString()));
        RecyclerView repairs = page(search, EquipmentRepairFragment.class, R.id.rl_view);
        // The three tab lists fill separately, so all counts are awaited together: 1 repair, 1
        // maintenance and 2 deed rows.
        waitUntil(() -> repairs.getAdapter().getItemCount() == 1
                && page(search, EquipmentMaintenanceFragment.class, R.id.rl_view).getAdapter().getItemCount() == 1
                && page(search, EquipmentDeedsFragment.class, R.id.rv_main).getAdapter().getItemCount() == 2);
        tap(search.findViewById(R.id.tv_repair_record));
        // Tapping tv_repair_record moves the pager to page 3, the repair tab.
        assertEquals(3, ((ViewPager) search.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals("报事编号:BS-20261205-01", rowText(repairs, 0, R.id.tv_incident_num));

        tap(search.findViewById(R.id.iv_scan));
        scan(search, "EQ002");
        // A scan clears the equipment number picked before.
        assertEquals("", ((TextView) search.findViewById(R.id.tv_equipment_num)).getText().toString());
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> "设备名称：生活水泵".equals(name.getText().toString()));
        // repairs is the same RecyclerView, reloaded; both the count and the first row's number
        // must change before the wait ends.
        waitUntil(() -> repairs.getAdapter().getItemCount() == 1 && "报事编号:BS-20261110-03".equals(rowText(repairs, 0, R.id.tv_incident_num)));
    }

    @Test
    public void parkSearchShowsTheParkingOfThePickedNumberCardOrRoom() throws Exception {
        Activity search = openSearch(ParkSearchActivity.class);
        tap(search.findViewById(R.id.btn_search));
        // With no criterion at all, the search stops with this toast.
        waitUntil(() -> "至少要有一种条件才能查询".equals(ShadowToast.getTextOfLatestToast()));
        TextView carSign = search.findViewById(R.id.tv_car_sign);

        tap(search.findViewById(R.id.tv_park_num));
        pick("A-018");
        tap(search.findViewById(R.id.btn_search));
        // The park number's result shows the plate and customer name.
        waitUntil(() -> "车牌号码:粤B12345".equals(carSign.getText().toString()));
        assertEquals("客户姓名:王五", ((TextView) search.findViewById(R.id.tv_cust_name)).getText().toString());

        // picking a room clears the park number
        tap(search.findViewById(R.id.tv_room_sign));
        pick("1-1-201");
        assertEquals("", ((TextView) search.findViewById(R.id.tv_park_num)).getText().toString());
        tap(search.findViewById(R.id.btn_search));
        // The room's parking has no plate, shown as 无, and its own number B-003.
        waitUntil(() -> "车牌号码:无".equals(carSign.getText().toString()));
        assertEquals("车位编号:B-003", ((TextView) search.findViewById(R.id.tv_result_park_num)).getText().toString());
    }

    @Test
    public void customerSearchFindsByNameAndOpensTheCustomersTabs() throws Exception {
        Activity search = openSearch(CustomerSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_main);
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> "请至少选择一种分类".equals(ShadowToast.getTextOfLatestToast()));
        // Ticking cb_cust picks the customer category; with the text typed below, one customer
        // matches.
        tap(search.findViewById(R.id.cb_cust));
        ((EditText) search.findViewById(R.id.ed_content)).setText("王");
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("查询结果(1)", ((TextView) search.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("当前欠费: 320.50", rowText(list, 0, R.id.arrearage));
        // Tapping the phone shows a call dialog naming the number; it is dismissed so later taps
        // reach the list.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.phone));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打电话 13900000001?") != null);
        ShadowDialog.getLatestDialog().dismiss();

        // A row tap starts the customer info screen with the customer's CustID.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = nextStarted(search);
        assertEquals("C001", next.getStringExtra("CustID"));
        Activity info = launch(next);
        TextView name = info.findViewById(R.id.tv_customer_apellation);
        waitUntil(() -> "客户名称: 王五".equals(name.getText().toString()));
        TextView sum = info.findViewById(R.id.tv_Sum);
        // The info screen fills its total and tab lists separately, so the total and four tab
        // counts are awaited at once; the complaint and report tabs follow.
        waitUntil(() -> "合计欠费:320.50".equals(sum.getText().toString())
                && page(info, CustomerArrearsFragment.class, R.id.rv_arrears).getAdapter().getItemCount() == 2
                && page(info, CustomerAdvanceFragment.class, R.id.rv_advance).getAdapter().getItemCount() == 1
                && page(info, CustomerCardFragment.class, R.id.rv_card).getAdapter().getItemCount() == 1
                && page(info, CustomerParkingFragment.class, R.id.rv_parking).getAdapter().getItemCount() == 1);
        RecyclerView complaints = page(info, CustomerComplaintFragment.class, R.id.rv_complain);
        RecyclerView reports = page(info, CustomerReportingFragment.class, R.id.rv_reporting);
        waitUntil(() -> complaints.getAdapter().getItemCount() == 1 && reports.getAdapter().getItemCount() == 1);
        ((ViewPager) info.findViewById(R.id.vp_main)).setCurrentItem(4);
        waitUntil(() -> complaints.findViewHolderForAdapterPosition(0) != null);
        assertEquals("报事编号: TS-20261120-01", rowText(complaints, 0, R.id.tvIncidentNum));
        RecyclerView cards = page(info, CustomerCardFragment.class, R.id.rv_card);
        ((ViewPager) info.findViewById(R.id.vp_main)).setCurrentItem(3);
        waitUntil(() -> cards.findViewHolderForAdapterPosition(0) != null);
        assertEquals("户主房号: 1-1-101", rowText(cards, 0, R.id.tvYzRoomSign));
    }

    @Test
    public void customerExactSearchFindsThePickedRoomsCustomerAndChecksThePhone() throws Exception {
        Activity search = openSearch(CustomerSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_main);
        // tv_search_exact switches to exact search, which needs content before it will search.
        tap(search.findViewById(R.id.tv_search_exact));
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> "请选择查询内容".equals(ShadowToast.getTextOfLatestToast()));
        tap(search.findViewById(R.id.rb_room));
        tap(search.findViewById(R.id.tv_content));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_text)).setText("1-");
        pick("2-1-101");
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("孙七", rowText(list, 0, R.id.username));
        // 孙七's number has ten digits: no call is offered
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.phone));
        waitUntil(() -> "联系电话有误(不是有效11位移动电话号码)".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reportSearchListsTheMatchingReportsFiveAPageAndOpensOne() throws Exception {
        Activity main = openMain();
        pickProject("海景名苑");
        waitUntil(() -> "海景名苑".equals(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString()));
        tap(tile(main, "报事查询"));
        Intent start = nextStarted(main);
        // The default true makes this check fail if the tile's intent lacks isComplaints.
        assertEquals(false, start.getBooleanExtra("isComplaints", true));
        Activity search = launch(start);
        RecyclerView list = search.findViewById(R.id.rv_main);
        // the time range as the date pickers set it
        ((TextView) search.findViewById(R.id.tv_start_time)).setText("2026-11-01 00:00:00");
        ((TextView) search.findViewById(R.id.tv_end_time)).setText("2026-12-31 23:59:59");
        ((Spinner) search.findViewById(R.id.spinner_search_report_dispatch)).setSelection(2);
        waitUntil(() -> search.findViewById(R.id.ll_dispatch_type).getVisibility() == View.VISIBLE);
        ((Spinner) search.findViewById(R.id.spinner_search_report_dispatch_type)).setSelection(1);
        tap(search.findViewById(R.id.tv_select_type));
        Intent typePick = nextStarted(search);
        assertEquals(ReportTypeSelectActivity.class.getName(), typePick.getComponent().getClassName());
        ReportTypeBean type = new Gson().fromJson("{\"TypeID\":\"T02\",\"TypeName\":\"户内维修\"}", ReportTypeBean.class);
        // The type picker's result is handed back directly, with a ReportTypeBean built from JSON
        // by Gson under the ReportTypeBean key.
        shadowOf(search).receiveResult(typePick, Activity.RESULT_OK, new Intent().putExtra("ReportTypeBean", type));
        assertEquals("户内维修(点击重选)", ((TextView) search.findViewById(R.id.tv_select_type)).getText().toString());
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // scrolled to the end, the screen asks for the next page
        android.support.v4.widget.NestedScrollView scroll = search.findViewById(R.id.nsv_main);
        // Scrolls by content height minus viewport height, which puts the bottom of the content at
        // the bottom of the scroll view.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // Reaching the end loads the next page, taking the list from 5 rows to 6.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_content));
        Intent detail = nextStarted(search);
        assertEquals(ReportWarningDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("IncidentID"));
        // The detail is opened for report 2001 with ActivityFrom set to search.
        assertEquals("search", detail.getStringExtra("ActivityFrom"));

        // a new search without results empties the list
        ((TextView) search.findViewById(R.id.tv_start_time)).setText("2020-01-01 00:00:00");
        ((TextView) search.findViewById(R.id.tv_end_time)).setText("2020-01-31 23:59:59");
        tap(search.findViewById(R.id.btn_search));
        waitUntil(() -> "未查询到报事信息".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no results shows the toast and leaves the adapter with 0 items.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void communicationSearchListsTheMatchingContacts() throws Exception {
        Activity search = openSearch(CommunicationSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_main);
        // Before any query, the list shows 3 contacts.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) search.findViewById(R.id.et_search)).setText("工程部");
        tap(search.findViewById(R.id.tv_search));
        // The query narrows the list to 2 contacts; the second row's number field shows 暂无座机.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("姓名:王五", rowText(list, 1, R.id.tv_user_name));
        assertEquals("呼叫工号:暂无座机", rowText(list, 1, R.id.tv_employee_code));
    }
}
