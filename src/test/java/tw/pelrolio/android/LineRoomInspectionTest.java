package tw.pelrolio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.bht.lineroominspection.InspectionBatchActivity;
import com.example.bht.lineroominspection.LineRoomInspectionActivity;
import com.example.bht.lineroominspection.LineRoomInspectionDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;

public class LineRoomInspectionTest extends ServerTest {

    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type.getType());
    }

    /** Fills the tables as the download does: rooms, units and objects, then one plan of two rooms. */
    private static LineRoomInspectionModel download() {
        LineRoomInspectionModel model = new LineRoomInspectionModel(RuntimeEnvironment.getApplication());
        model.saveCommonRoomList(parse("[{'RoomID':'R1','RoomName':'101','RoomSign':'1-1-101','BuildSNum':'1','BuildName':'1栋','UnitSNum':'1','FloorSNum':'1','RoomSNum':'101'},"
                + "{'RoomID':'R2','RoomName':'102','RoomSign':'1-1-102','BuildSNum':'1','BuildName':'1栋','UnitSNum':'1','FloorSNum':'1','RoomSNum':'102'}]",
                new TypeToken<List<CommonRoomBean>>() {}));
        model.saveCommonUnitList(parse("[{'ResponsibleUnitFile':'U1','UnitType':'1','UnitName':'甲建设'},{'ResponsibleUnitFile':'U2','UnitType':'2','UnitName':'乙施工'}]",
                new TypeToken<List<CommonUnitBean>>() {}));
        model.saveCommonObjectList(parse("[{'RoomID':'R1','ObjectID':'O1','ResponsibleUnitID':'U1','RectificationUnitID':'U2'}]",
                new TypeToken<List<CommonObjectBean>>() {}));
        model.saveRoomInspectionList(parse("[{'TaskId':'T1','TaskNo':'CY001','CommName':'花园小区','BatchName':'一批','BeginTime':'2026-01-01','EndTime':'2099-12-31','RoomCount':2,"
                + "'RoomList':[{'RoomID':'R1','IsComplete':0,'Files':[]},{'RoomID':'R2','IsComplete':0,'Files':[]}],"
                + "'ObjectStandardList':[{'ObjectId':'O1','ObjectName':'墙面','StandardList':["
                + "{'StandardId':'S1','ObjectId':'O1','StandardCode':'QM-1','Content':'墙面平整'},{'StandardId':'S2','ObjectId':'O1','StandardCode':'QM-2','Content':'无裂缝'}]}]}]",
                new TypeToken<List<LineRoomInspectionBean>>() {}));
        return model;
    }

    /** The 查验计划 tile is in the hongkun build's menu; the main screen opens the list with this intent. */
    private static Activity openPlans() throws Exception {
        Activity main = openMain();
        return launch(new Intent(main, LineRoomInspectionActivity.class));
    }

    @Test
    public void planListShowsRoomCountsAndOpensTheRoomGrid() throws Exception {
        download();
        Activity plans = openPlans();
        assertEquals(LineRoomInspectionActivity.class, plans.getClass());
        View list = plans.findViewById(R.id.rl_view);
        assertNotNull(viewWithText(list, "【花园小区】 一批"));
        assertEquals("2", ((TextView) plans.findViewById(R.id.pending_count_text)).getText().toString());

        tap(plans.findViewById(R.id.detail_layout));
        Activity grid = launch(nextStarted(plans));
        assertEquals(InspectionBatchActivity.class, grid.getClass());
        waitUntil(() -> viewWithText(grid.findViewById(R.id.rl_view), "102") != null);
        assertNotNull(viewWithText(grid.findViewById(R.id.rl_view), "1栋 1 单元1 F"));
        assertEquals("全部[ 2 ]", ((TextView) grid.findViewById(R.id.tv_all)).getText().toString());

        tap(viewWithText(grid.findViewById(R.id.rl_view), "101"));
        Intent room = nextStarted(grid);
        assertEquals(LineRoomInspectionDetailActivity.class.getName(), room.getComponent().getClassName());
    }
}
