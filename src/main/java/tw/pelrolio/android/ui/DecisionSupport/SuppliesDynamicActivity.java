/*
 * Shows a supplies screen with a detail text and a two-line chart of twelve monthly values, one
 * line per year. onCreate injects the views and builds the presenter with this activity as its
 * view, then calls its initView. The overridden view methods set up the toolbar and chart and draw
 * the text and chart data. getDynamic and getDynamicChart send a request through addRequest, show
 * the progress indicator around it, and pass the parsed result or the failure to the presenter.
 * The chart and detail view are only filled through setDynamic and setDynamicChart.
 */
package tw.pelrolio.android.ui.DecisionSupport;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Dynamic.SuppliesDynamicChartBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseDynamicActivity;
import tw.pelrolio.android.ui.DecisionSupport.presenter.SuppliesDynamicPresenter;
import tw.pelrolio.android.ui.DecisionSupport.presenter.impl.SuppliesDynamicPresenterImpl;
import tw.pelrolio.android.ui.DecisionSupport.view.SuppliesDynamicView;

/**
 * 物资动态
 */
@ContentView(R.layout.layout_dynamic_supplies)
public class SuppliesDynamicActivity extends BaseDynamicActivity implements SuppliesDynamicView {

    /**
     * Views are filled by x.view().inject in onCreate and stay null until that call.
     */
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView titleView;
    @ViewInject(R.id.tv_resoure_detail)
    private TextView resourceDetailView;
    @ViewInject(R.id.chart_line)
    private LineChart chart;

    /**
     * Set in initPresenter, so any method that uses it needs onCreate to have run first.
     */
    private SuppliesDynamicPresenter presenter;

    /**
     * 标题
     */
    private String title = "物资动态";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before initPresenter so the injected views are set before the presenter
        // is handed this activity.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new SuppliesDynamicPresenterImpl(this);
        presenter.initView();
    }


    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // The action bar title is blanked so only titleView shows a title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The custom back arrow reports a click as android.R.id.home, which onOptionsItemSelected
        // handles.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        titleView.setText(title);
    }

    @Override
    public void initChart() {
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // The coefficient lies between 0 and 1, and values near 1 make a fling decelerate slowly,
        // so the chart keeps sliding after a drag.
        chart.setDragDecelerationFrictionCoef(0.9f);

        // enable dragging, disable scaling
        chart.setDragEnabled(true);
        // With scaling off, the twelve months stay fitted to the chart width while dragging still
        // works.
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);

        chart.setPinchZoom(true);

        // set an alternative background color
        chart.setBackgroundColor(ContextCompat.getColor(this, R.color.styleBg));

        Legend l = chart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTypeface(lightTypeface);
        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(lightTypeface);
        xAxis.setTextSize(11f);
        xAxis.setDrawLabels(true);
        // Twelve labels match the x indexes 0 to 11 that setDynamicChart uses.
        xAxis.setLabelCount(12);
        xAxis.setTextColor(Color.BLUE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new MonthAxisFormatter());

        // The left axis scales last year's set (set1 depends on LEFT) and the right axis scales
        // this year's set, and each axis uses its line's colour.
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(lightTypeface);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);

        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(lightTypeface);
        rightAxis.setTextColor(Color.RED);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);

        // The chart starts with no data, and setDynamicChart turns a null bean into an empty one
        // rather than failing.
        presenter.setDynamicChartData(null);
    }

    @Override
    public void getDynamic(String id) {
        // onStart and onFinish show and hide the progress indicator around this request.
        addRequest(ServiceRequests.getDynamicInfo(id), new BaseObserver() {
            @Override
            protected void onSuccess(Object obj) {
                BaseResponse response = (BaseResponse) obj;
                parseDynamic(response);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                // The error message goes through the same presenter call as a successful payload.
                presenter.setDynamicData(errMsg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            protected void parseDynamic(BaseResponse<Object> response) {
                // The payload is passed on as text through toString, with no parsing.
                presenter.setDynamicData(response.getData().toString());
            }
        });
    }

    @Override
    public void setDynamic(String resourceDetail) {
        resourceDetailView.setText(resourceDetail);
    }

    @Override
    public void getDynamicChart(String id) {
        // This uses the same request as getDynamic, but the payload is parsed as a JSON list
        // instead of plain text.
        addRequest(ServiceRequests.getDynamicInfo(id), new BaseObserver() {
            @Override
            protected void onSuccess(Object obj) {
                BaseResponse response = (BaseResponse) obj;
                parseDynamicChart(response);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String errMsg) {
                // A failure hands the presenter null, the same input initChart starts with.
                presenter.setDynamicChartData(null);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            protected void parseDynamicChart(BaseResponse<Object> response) {
                Gson gson = new Gson();
                // The payload's toString must be a JSON array. The anonymous TypeToken subclass
                // keeps the List<SuppliesDynamicChartBean> element type at runtime, so Gson builds
                // beans and not maps.
                List<SuppliesDynamicChartBean> list = gson.fromJson(response.getData().toString(),
                        new TypeToken<List<SuppliesDynamicChartBean>>() {
                        }.getType());

                presenter.setDynamicChartData(list);
            }
        });
    }

    @Override
    public void setDynamicChart(SuppliesDynamicChartBean chartData) {
        // A null bean is replaced by a new one, so each month reads the bean's default field
        // values instead of throwing.
        if (null == chartData) {
            chartData = new SuppliesDynamicChartBean();
        }

        // x index i stands for month i+1 in both series. For example, index 0 is labelled "1月" by
        // MonthAxisFormatter.
        ArrayList<Entry> yVal = new ArrayList<>();
        yVal.add(new Entry(0, chartData.去年一月));
        yVal.add(new Entry(1, chartData.去年二月));
        yVal.add(new Entry(2, chartData.去年三月));
        yVal.add(new Entry(3, chartData.去年四月));
        yVal.add(new Entry(4, chartData.去年五月));
        yVal.add(new Entry(5, chartData.去年六月));
        yVal.add(new Entry(6, chartData.去年七月));
        yVal.add(new Entry(7, chartData.去年八月));
        yVal.add(new Entry(8, chartData.去年九月));
        yVal.add(new Entry(9, chartData.去年十月));
        yVal.add(new Entry(10, chartData.去年十一月));
        yVal.add(new Entry(11, chartData.去年十二月));

        ArrayList<Entry> yVal2 = new ArrayList<>();
        yVal2.add(new Entry(0, chartData.今年一月));
        yVal2.add(new Entry(1, chartData.今年二月));
        yVal2.add(new Entry(2, chartData.今年三月));
        yVal2.add(new Entry(3, chartData.今年四月));
        yVal2.add(new Entry(4, chartData.今年五月));
        yVal2.add(new Entry(5, chartData.今年六月));
        yVal2.add(new Entry(6, chartData.今年七月));
        yVal2.add(new Entry(7, chartData.今年八月));
        yVal2.add(new Entry(8, chartData.今年九月));
        yVal2.add(new Entry(9, chartData.今年十月));
        yVal2.add(new Entry(10, chartData.今年十一月));
        yVal2.add(new Entry(11, chartData.今年十二月));

        LineDataSet set1;
        LineDataSet set2;

        // Last year's series is drawn against the left axis in holo blue.
        set1 = new LineDataSet(yVal, "去年物料消耗");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);

        // This year's series is drawn against the right axis in red. The two lines have separate y
        // scales, so their heights are only comparable through their own axes.
        set2 = new LineDataSet(yVal2, "今年物料消耗");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(Color.RED);
        set2.setCircleColor(Color.BLACK);
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setFillAlpha(65);
        set2.setFillColor(Color.RED);
        set2.setDrawCircleHole(false);
        set2.setHighLightColor(Color.rgb(244, 117, 117));

        // create a data object with the datasets
        LineData data = new LineData(set1, set2);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(8f);

        // set data
        chart.setData(data);
        // invalidate redraws the new data, then animateX draws the lines left to right over 2500
        // ms.
        chart.invalidate();
        chart.animateX(2500);
    }

    /**
     * This inner class turns x positions into month labels for the x axis.
     */
    class MonthAxisFormatter extends ValueFormatter {

        @Override
        public String getFormattedValue(float value) {
            // The int addition runs before the string concatenation. For example, value 0.0 gives
            // 0+1, so "1月", and 10.6 rounds to 11 and gives "12月".
            return Math.round(value) + 1 + "月";
        }
    }

    /**
     * 标题栏后退按钮点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the home click was handled here, otherwise it returns whatever the
        // superclass returns.
        boolean back = true;
        if (item.getItemId() == android.R.id.home) {
            exit();
        } else {
            back = super.onOptionsItemSelected(item);
        }
        return back;
    }

    /**
     * Both the toolbar arrow and the hardware back key close the screen through this method.
     */
    private void exit() {
        finish();
    }

    /**
     * 实体按钮事件，返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = true;
        // Only a back-key press (ACTION_DOWN) finishes the activity and consumes the event. Other
        // keys go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    /**
     * These lifecycle overrides only forward to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
