/*
 * Shows a line chart comparing twelve monthly values from last year with this year's, plus a text
 * detail area. onCreate injects the views, then builds a CostDynamicPresenterImpl and asks it to
 * initView. getDynamic and getDynamicChart both call getDynamicInfo with the given id. The first
 * passes the string form of the data, or the failure message, to presenter.loadDynamic. The second
 * parses that string with Gson into a list of CostDynamicChartBean for presenter.loadDynamicChart.
 * setDynamicChart takes a single bean, maps its 24 month fields onto two line sets tied to
 * separate y axes, and redraws; MonthAxisFormatter labels x positions 0–11 as months.
 */
package tw.pelrolio.android.ui.DecisionSupport;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Dynamic.CostDynamicChartBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseDynamicActivity;
import tw.pelrolio.android.ui.DecisionSupport.presenter.CostDynamicPresenter;
import tw.pelrolio.android.ui.DecisionSupport.presenter.impl.CostDynamicPresenterImpl;
import tw.pelrolio.android.ui.DecisionSupport.view.CostDynamicView;

@ContentView(R.layout.layout_dynamic_cost)
public class CostDynamicActivity extends BaseDynamicActivity implements CostDynamicView {

    @ViewInject(R.id.toolbar)
    private Toolbar        toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView       titleView;
    @ViewInject(R.id.tv_resoure_detail)
    private TextView       detailView;
    @ViewInject(R.id.chart_line)
    private LineChart       chart;

    private CostDynamicPresenter presenter;

    /**
     * Shown in the toolbar's own title view, because initActionBar blanks the built-in title.
     */
    private String costTitle = "成本动态";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before the presenter is created, so callbacks from
        // presenter.initView find the chart and toolbar fields set.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CostDynamicPresenterImpl(this);
        presenter.initView();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        titleView.setText(costTitle);
    }

    @Override
    public void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        // A coefficient close to 1 makes drag momentum die down slowly after a fling.
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        // The highlighted point follows the finger while dragging.
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(ContextCompat.getColor(this, R.color.styleBg));

        Legend marker = chart.getLegend();
        marker.setForm(Legend.LegendForm.LINE);
        marker.setTypeface(lightTypeface);
        marker.setTextSize(11f);
        // White legend text is chosen to stand out against the styleBg background set above.
        marker.setTextColor(Color.WHITE);
        marker.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        marker.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        marker.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        marker.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(lightTypeface);
        xAxis.setTextSize(11f);
        xAxis.setDrawLabels(true);
        // Twelve labels, one for each month position 0–11 built in setDynamicChart.
        xAxis.setLabelCount(12);
        xAxis.setTextColor(Color.BLUE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new MonthAxisFormatter());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(lightTypeface);
        // The left axis text uses the same holo blue as last year's line, which is bound to this
        // axis.
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(lightTypeface);
        // The right axis text is red to match this year's line, which is bound to this axis.
        rightAxis.setTextColor(Color.RED);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);

        // The chart first draws the presenter's handling of null data, before any request runs.
        presenter.loadDynamicChart(null);
    }

    @Override
    public void getDynamic(String dynamicId) {
        addRequest(ServiceRequests.getDynamicInfo(dynamicId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((BaseResponse)o);
            }

            protected void handleResponse(BaseResponse<Object> response) {
                // Whatever object the response carries is turned into text with toString and used
                // as the detail content.
                presenter.loadDynamic(response.getData().toString());
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b, String msg) {
                // On failure the error message itself goes to loadDynamic, so the detail area
                // shows the error text instead of data.
                presenter.loadDynamic(msg);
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
    public void setDynamic(String dynamic) {
        detailView.setText(dynamic);
    }

    @Override
    public void getDynamicChart(String dynamicId) {
        // Calls the same endpoint as getDynamic, but the data is read as chart content instead of
        // text.
        addRequest(ServiceRequests.getDynamicInfo(dynamicId), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((BaseResponse)o);
            }

            protected void handleResponse(BaseResponse<Object> response) {
                // The data is turned into a string and parsed again with Gson, so the result
                // depends on that string being a JSON array.
                String jsonString = response.getData().toString();
                Gson gson = new Gson();
                // The TypeToken carries the full List<CostDynamicChartBean> type, which a plain
                // class literal cannot express, so Gson builds beans rather than maps.
                List<CostDynamicChartBean> beans = gson.fromJson(jsonString, new TypeToken<List<CostDynamicChartBean>>() {}.getType());
                presenter.loadDynamicChart(beans);
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b, String msg) {
                // A failed request passes null, the same input initChart uses for an empty chart.
                presenter.loadDynamicChart(null);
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
    public void setDynamicChart(CostDynamicChartBean data) {
        // A missing bean is replaced by a newly constructed one, so the chart draws the bean's
        // default field values instead of failing.
        if (data == null) {
            data = new CostDynamicChartBean();
        }

        ArrayList<Entry> yLastValues = new ArrayList<>();
        // X index 0 is January through 11 for December, matching MonthAxisFormatter, which adds 1
        // to each position.
        yLastValues.add(new Entry(0, data.去年一月));
        yLastValues.add(new Entry(1, data.去年二月));
        yLastValues.add(new Entry(2, data.去年三月));
        yLastValues.add(new Entry(3, data.去年四月));
        yLastValues.add(new Entry(4, data.去年五月));
        yLastValues.add(new Entry(5, data.去年六月));
        yLastValues.add(new Entry(6, data.去年七月));
        yLastValues.add(new Entry(7, data.去年八月));
        yLastValues.add(new Entry(8, data.去年九月));
        yLastValues.add(new Entry(9, data.去年十月));
        yLastValues.add(new Entry(10, data.去年十一月));
        yLastValues.add(new Entry(11, data.去年十二月));

        ArrayList<Entry> yValues = new ArrayList<>();
        yValues.add(new Entry(0, data.今年一月));
        yValues.add(new Entry(1, data.今年二月));
        yValues.add(new Entry(2, data.今年三月));
        yValues.add(new Entry(3, data.今年四月));
        yValues.add(new Entry(4, data.今年五月));
        yValues.add(new Entry(5, data.今年六月));
        yValues.add(new Entry(6, data.今年七月));
        yValues.add(new Entry(7, data.今年八月));
        yValues.add(new Entry(8, data.今年九月));
        yValues.add(new Entry(9, data.今年十月));
        yValues.add(new Entry(10, data.今年十一月));
        yValues.add(new Entry(11, data.今年十二月));

        LineDataSet set1 = new LineDataSet(yLastValues, "去年物料消耗");
        // Last year's line is tied to the left axis, whose text colour matches this line's holo
        // blue.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);

        LineDataSet set2 = new LineDataSet(yValues, "今年物料消耗");
        // This year's line is tied to the right axis. Each axis scales to its own data, so the two
        // lines can sit on different scales.
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(Color.RED);
        set2.setCircleColor(Color.BLACK);
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setFillAlpha(65);
        set2.setFillColor(Color.RED);
        set2.setDrawCircleHole(false);
        set2.setHighLightColor(Color.rgb(244, 117, 117));

        // Both sets go into one LineData, so the value text colour and size below apply to both
        // lines.
        LineData data1 = new LineData(set1, set2);
        data1.setValueTextColor(Color.BLACK);
        data1.setValueTextSize(8f);

        chart.setData(data1);
        chart.invalidate();
        // Only the x direction animates, over 2500 ms, after the data is set and the chart
        // invalidated.
        chart.animateX(2500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Math.round returns an int, so the 1 is added as a number before "月" is appended. For
     * example, 0 becomes "1月", 11 becomes "12月", and 4.4 rounds to 4 and becomes "5月".
     */
    class MonthAxisFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            return Math.round(value) + 1 + "月";
        }
    }
}
