/*
 * Shows the charge rates as a two-bar chart, with a text detail area above. onCreate injects the
 * views, then builds a ChargeDynamicPresenterImpl around this activity and asks it to initView.
 * getDynamic requests the chart data and passes the list to presenter.loadChart, or passes null on
 * a failed result or an error. setDynamicChart is the view callback for chart data: it turns the
 * first bean into bars at x=1 and x=2 and redraws. The inner formatters turn those two positions
 * into fixed labels and the bar values into percentage text.
 */
package tw.pelrolio.android.ui.DecisionSupport;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.pritario.httpmodel.base.BaseObserver;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Dynamic.ChargeDynamicChartBean;
import tw.pelrolio.android.service.ServiceRequests;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseDynamicActivity;
import tw.pelrolio.android.ui.DecisionSupport.presenter.ChargeDynamicPresenter;
import tw.pelrolio.android.ui.DecisionSupport.presenter.impl.ChargeDynamicPresenterImpl;
import tw.pelrolio.android.ui.DecisionSupport.view.ChargeDynamicView;

@ContentView(R.layout.layout_dynamic_charge)
public class ChargeDynamicActivity extends BaseDynamicActivity implements ChargeDynamicView {

    @ViewInject(R.id.toolbar)
    private Toolbar        toolbar;
    @ViewInject(R.id.toolbar_title)
    private TextView       titleView;
    @ViewInject(R.id.tv_resoure_detail)
    private TextView       detailView;
    @ViewInject(R.id.chart_bar)
    private BarChart       chart;

    private ChargeDynamicPresenter presenter;

    /**
     * Shown in the toolbar's own title view, because initActionBar blanks the action bar's
     * built-in title.
     */
    private String chartTitle = "收费动态";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the presenter is created, so any view callback the presenter
        // triggers finds the @ViewInject fields already set.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ChargeDynamicPresenterImpl(this);
        presenter.initView();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        // The built-in title is set empty so that only titleView shows text in the toolbar.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        titleView.setText(chartTitle);
    }

    @Override
    public void initChart() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        // The chart draws value labels only while fewer than 60 entries are visible, so both bars
        // here always show their values.
        chart.setMaxVisibleValueCount(60);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);

        ChargeLabelFormatter labelFormatter = new ChargeLabelFormatter();

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(lightTypeface);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole numbers, so ChargeLabelFormatter receives 1 and 2
        // rather than fractional positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setValueFormatter(labelFormatter);

        RateAxisFormatter axisFormatter = new RateAxisFormatter();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(lightTypeface);
        // The second argument false lets the library round the label positions, so up to eight
        // labels appear rather than exactly eight.
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(axisFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Both axes start at 0, so a 0% rate draws as a bar with no height instead of being
        // measured from a raised baseline.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(lightTypeface);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(axisFormatter);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        Legend marker = chart.getLegend();
        marker.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        marker.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        marker.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        marker.setDrawInside(false);
        marker.setForm(Legend.LegendForm.SQUARE);
        marker.setFormSize(9f);
        marker.setTextSize(11f);
        marker.setXEntrySpace(4f);

        // The chart starts from the presenter's handling of null data, before any server result
        // arrives.
        presenter.loadChart(null);
    }

    @Override
    public void getDynamic(String dynamicId) {
        // The dynamicId argument is not passed on, because this request takes no parameters.
        addRequest(ServiceRequests.getChargeDynamicChart(), new BaseObserver() {
            @Override
            protected void onSuccess(Object o) {
                // The raw cast lets the typed handleResponse treat the payload as a list of
                // ChargeDynamicChartBean.
                handleResponse((BaseResponse)o);
            }

            protected void handleResponse(BaseResponse<List<ChargeDynamicChartBean>> response) {
                // A response whose result flag is false is handled the same way as a network
                // failure: the presenter gets null.
                if (response.isResult()) {
                    presenter.loadChart(response.getData());
                } else {
                    presenter.loadChart(null);
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b, String msg) {
                presenter.loadChart(null);
            }

            @Override
            protected void onStart() {
                // The progress indicator stays visible from the start of the request until
                // onFinish hides it.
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

    }

    @Override
    public void setDynamicChart(List<ChargeDynamicChartBean> data) {
        // Null is replaced by an empty list, so the branch below only has to tell an empty list
        // from a filled one.
        if (data == null) {
            data = new ArrayList<>();
        }

        List<BarEntry> entries = new ArrayList<>();
        // Only the first element is used. For example, [{ChargeRate1=85.5, ChargeRate2=90}] gives
        // bars (1, 85.5) and (2, 90), and any later elements are ignored. If that first element is
        // null, entries stays empty and no bars are drawn.
        if (data.size() > 0) {
            ChargeDynamicChartBean bean = data.get(0);
            if (bean != null) {
                entries.add(new BarEntry(1, bean.ChargeRate1));
                entries.add(new BarEntry(2, bean.ChargeRate2));
            }
        } else {
            // With no data the chart still gets two zero-height bars, so both x labels and 0.00 %
            // values stay visible.
            entries.add(new BarEntry(1, 0f));
            entries.add(new BarEntry(2, 0f));
        }

        // The empty label gives the legend entry no text.
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        BarData dataSets = new BarData(dataSet);
        dataSets.setValueTextSize(10f);
        dataSets.setValueFormatter(new RateValueFormatter());
        dataSets.setValueTypeface(lightTypeface);
        // The width is in x units, so bars centred at 1 and 2 are each 0.8 wide with a 0.2 gap
        // between them.
        dataSets.setBarWidth(0.8f);

        chart.setData(dataSets);
        chart.invalidate();
        // Both axes animate over 2000 ms after the new data has been set and the chart
        // invalidated.
        chart.animateXY(2000, 2000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Formats left and right axis values: the pattern groups thousands, forces two decimals and
     * appends " %". The value is shown as given, not scaled, so 12.5 becomes "12.50 %" and 1234
     * becomes "1,234.00 %".
     */
    class RateAxisFormatter extends ValueFormatter {
        private DecimalFormat format;

        public RateAxisFormatter() {
            format = new DecimalFormat("###,###,###,##0.00");
        }

        @Override
        public String getFormattedValue(float value) {
            return format.format(value) + " %";
        }
    }

    /**
     * Uses the same pattern as the axis formatter, but for the value text drawn above each bar.
     * For example, 85.5 is drawn as "85.50 %".
     */
    class RateValueFormatter extends ValueFormatter {
        private DecimalFormat format;

        public RateValueFormatter() {
            format = new DecimalFormat("###,###,###,##0.00");
        }

        @Override
        public String getFormattedValue(float value) {
            return format.format(value) + " %";
        }
    }

    /**
     * Maps bar position 1 to the monthly cumulative rate label and position 2 to the yearly one.
     * Any other x value is shown as plain float text, for example 3 becomes "3.0".
     */
    class ChargeLabelFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            if (value == 1f) {
                return "本月累计收费率";
            } else if (value == 2f) {
                return "本年累计收费率";
            }
            return String.valueOf(value);
        }
    }
}
