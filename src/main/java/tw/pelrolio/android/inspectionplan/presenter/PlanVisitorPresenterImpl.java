/*
 * Loads a point's visitor list one page at a time and hands each parsed page to a VisitorView.
 * showPoint stores the point and must run first, because loadPage only asks the view for data once
 * a point is set. initView restarts at page 1 as a replacing load, and submit moves to the next
 * page as an appending load. showTitle then receives the JSON reply and reads the shared loadMore
 * flag to decide whether the page replaces or extends the list.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.bean.PlanVisitorBean;
import tw.pelrolio.android.inspectionplan.view.PointPageView;
import tw.pelrolio.android.inspectionplan.view2.VisitorView;

public class PlanVisitorPresenterImpl implements PointPageView {
    private VisitorView view;

    private InspectionPlanPointBean point;
    private int page;
    private int pageSize;
    /**
     * Set by whichever of initView or submit issued the last request; showTitle reads it to choose
     * between replacing and appending.
     */
    private boolean loadMore;

    public PlanVisitorPresenterImpl(VisitorView view) {
        this.view = view;
        this.page = 1;
        this.pageSize = 10;
        this.loadMore = false;
    }

    @Override
    public void showPoint(InspectionPlanPointBean point) {
        view.hideEmptyView();
        view.initMaterialRefresh();
        this.point = point;
        if (this.point == null) {
            view.showMsg("数据异常");
            view.setVisitorCount(1000);
        }
    }

    @Override
    public void initView() {
        page = 1;
        loadMore = false;
        loadPage();
    }

    @Override
    public void submit() {
        // Moves to the next page, appended as load-more.
        page++;
        loadMore = true;
        loadPage();
    }

    /**
     * Does nothing while point is null; otherwise asks for the current page at the fixed size,
     * e.g. page 2 with size 10 after one submit.
     */
    public void loadPage() {
        if (point != null) {
            view.requestVisitors(point.getPointId(), page, pageSize);
        }
    }

    @Override
    public void showTitle(String title) {
        // Parses title as a JSON array of PlanVisitorBean; a null parse result becomes an empty
        // list so the size check and the view calls below always get a list.
        List<PlanVisitorBean> visitors = new Gson().fromJson(title, new TypeToken<List<PlanVisitorBean>>() {
        }.getType());
        if (visitors == null) {
            visitors = new ArrayList<>();
        }
        // Index 0 is chosen only for an empty first page; an empty appended page still takes index
        // 8.
        if (visitors.size() == 0 && !loadMore) {
            view.setPageIndex(0);
        } else {
            view.setPageIndex(8);
        }
        if (loadMore) {
            view.addVisitorList(visitors);
        } else {
            view.setVisitorList(visitors);
        }
    }
}
