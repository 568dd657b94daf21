/*
 * Pages through rectification records filtered by a status. page, pageSize and appending are
 * shared between calls. reload resets to page 1 and replace mode, loadNextPage advances the page
 * and switches to append mode, and both send the request through loadReforms. The view returns the
 * JSON to onReformListLoaded, which replaces or extends the list according to the mode set by the
 * last of those two calls.
 */
package tw.pelrolio.android.inspectionplan.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.inspectionplan.bean.InspectionReformBean;
import tw.pelrolio.android.inspectionplan.view.ReformListView;
import tw.pelrolio.android.inspectionplan.view2.InspectionReformView2;

public class ReformListPresenter implements ReformListView {
    private InspectionReformView2 view;
    private int page;
    private int pageSize;
    private int status;
    private boolean appending;

    public ReformListPresenter(InspectionReformView2 view) {
        this.view = view;
        this.page = 1;
        this.pageSize = 10;
        this.status = 0;
        this.appending = false;
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initTablayout();
        view.initRecycleView();
        view.initRefresh();
    }

    /**
     * Changing the filter loads the first page of the other state.
     */
    @Override
    public void setStatusFilter(int status) {
        this.status = status;
        reload();
    }

    @Override
    public void openReformDetail(InspectionReformBean reform) {
        view.toInspectionReformDetailActivity(status, reform);
    }

    @Override
    public void loadReforms() {
        view.rectificationList(status, page, pageSize);
    }

    @Override
    public void reload() {
        page = 1;
        appending = false;
        loadReforms();
    }

    @Override
    public void loadNextPage() {
        // The page advances before the request: after reload, two loadNextPage calls ask for page
        // 3.
        page++;
        appending = true;
        loadReforms();
    }

    @Override
    public void onReformListLoaded(String result, int code) {
        Log.e("InspectionReformresult", String.valueOf(result));
        Gson gson = new Gson();
        List<InspectionReformBean> rectificationBeen = gson.fromJson(result, new TypeToken<List<InspectionReformBean>>() {
        }.getType());
        // A null from Gson, as for empty input, becomes an empty list, so a refresh with no data
        // clears the view.
        if (rectificationBeen == null) {
            rectificationBeen = new ArrayList<>();
        }
        if (!appending) {
            //刷新
            view.setList(rectificationBeen);
        } else {
            //加载更多
            view.addList(rectificationBeen);
        }
    }
}
