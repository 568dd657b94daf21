/*
 * Lists the incidents of one inspection point of the host InspectionObjectActivity and lets the
 * user report a new one against chosen standards. PointIncidentPresenterImpl receives the point
 * once the activity exists and is asked to submit on every resume. It calls back to build the
 * list, wire the report button, open a standard-selection dialog and open the report form. The
 * form is located by class name at runtime, and its result returns with request code 6.
 * initRecyclerView must run before setIncidentList, and setStandardList before onSelectionChanged,
 * since each creates the adapter the later call uses.
 */
package tw.pelrolio.android.inspectionplan.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import com.taltarix.android.base.activity.BaseFragment;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanIncidentBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.inspectionplan.InspectionObjectActivity;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.adapter.InspectionIncidentAdapter;
import tw.pelrolio.android.inspectionplan.adapter.StandardSelectAdapter;
import tw.pelrolio.android.inspectionplan.databinding.PlanIncidentBinding;
import tw.pelrolio.android.inspectionplan.view.IncidentView;
import tw.pelrolio.android.inspectionplan.presenter.PointIncidentPresenterImpl;
import tw.pelrolio.android.inspectionplan.view2.IncidentListView;
import tw.pelrolio.android.utils.CommonUtils;

public class PlanIncidentFragment extends BaseFragment implements StandardSelectAdapter.SelectionListener, IncidentListView {

    /**
     * Host activity, cached in onCreate; it supplies the point, the context for the report form
     * and the delayed exit.
     */
    private InspectionObjectActivity activity;

    /**
     * 数据绑定
     */
    private PlanIncidentBinding binding;

    /**
     * P层
     */
    private IncidentView presenter;

    /**
     * 故障列表适配器
     */
    private InspectionIncidentAdapter adapter;

    /**
     * 标准选择适配器
     */
    private StandardSelectAdapter standardAdapter;

    /**
     * 包名，决定标准列表的选择方式
     */
    private String packageName;

    /**
     * 客户端创建PlanIncidentFragment中使用的静态构造方法
     *
     * @return Fragment
     */
    public static Fragment newInstance() {
        return new PlanIncidentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other host is rejected at once, because the point is read through
        // InspectionObjectActivity.
        if (getActivity() instanceof InspectionObjectActivity) {
            activity = (InspectionObjectActivity) getActivity();
        } else {
            throw new IllegalArgumentException("only InspectionObjectActivity can init PlanIncidentFragment");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new PointIncidentPresenterImpl(this);
        presenter.showPoint(activity.getInspectionPlanPointBean());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inspection_plan_incident, container, false);
        return binding.getRoot();
    }

    @Override
    public void initRecyclerView() {
        // Creates the adapter that setIncidentList fills.
        adapter = new InspectionIncidentAdapter(getContext());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setHasFixedSize(true);
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void initReportButton() {
        binding.btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report button only hands control to presenter.initView; what opens next
                // depends on the presenter's callbacks.
                presenter.initView();
            }
        });
    }

    @Override
    public void setIncidentCount(int time) {
        activity.delayExit(time);
    }

    @Override
    public void setIncidentList(List<InspectionPlanIncidentBean> result) {
        adapter.setIncidents(result);
    }

    @Override
    public void showIncidentForm(String planId, String objDesc, String objName, String standardIds) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The report screen is looked up by its full class name at runtime. If the app has no
            // such class, the ClassNotFoundException below is caught, its stack trace printed, and
            // no screen opens.
            Class cls = Class.forName("tw.pelrolio.android.ui.Report.ReportPublicActivity");
            intent.setClass(activity, cls);
            // Each argument goes under its own extra key, and isPlan is always true for reports
            // started here.
            intent.putExtra("RegionalID", planId);
            intent.putExtra("RegionalPlace", objDesc);
            intent.putExtra("isPlan", true);
            intent.putExtra("planFile", objName);
            intent.putExtra("PlanContent", standardIds);
            // Request code 6 is the one matched in onActivityResult.
            startActivityForResult(intent, 6);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Most recent standard dialog, kept so onSelectionChanged can dismiss it; each setStandardList
     * call builds a new one and overwrites this field.
     */
    private AlertDialog dialog;

    @Override
    public void setStandardList(List<InspectionPlanObjectStandardBean> result) {
        // The adapter is created once and kept across calls, so later calls only replace its data
        // and selectable mode.
        if (standardAdapter == null) {
            standardAdapter = new StandardSelectAdapter(getContext(), this);
        }
        standardAdapter.setData(result);
        packageName = getContext().getPackageName();
        // Selectable mode is on only when the package name contains the literal hjsy. The same
        // test below decides whether the dialog gets a confirm button.
        standardAdapter.setSelectable(packageName.contains("hjsy"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // This local View shadows the dialog field, which is why the field is written as
        // this.dialog further down.
        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_error_standard, null);
        final EditText editText = (EditText) dialog.findViewById(R.id.et_text);
        final ImageView cleanButton = (ImageView) dialog.findViewById(R.id.iv_clean);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_list);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this button and filters
                // with an empty string.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters the standards by the full current text and shows the clear
                // button only while text is present; e.g. typing a then b filters by a, then by
                // ab.
                if (CommonUtils.isStringEmpty(s.toString())) {
                    cleanButton.setVisibility(View.GONE);
                } else {
                    cleanButton.setVisibility(View.VISIBLE);
                }
                standardAdapter.filter(s.toString());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(standardAdapter);
        builder.setView(dialog);
        // In selectable mode the dialog has no confirm button, so the selection reaches the
        // presenter only through onSelectionChanged.
        if (!packageName.contains("hjsy")) {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    presenter.showStandards(standardAdapter.getSelectedItems());
                    arg0.dismiss();
                }
            });
        }
        this.dialog = builder.create();
        this.dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // submit runs on every resume, including the return from the report form.
        presenter.submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);
        switch (requestCode) {
            case 6:
                if (resultCode == Activity.RESULT_OK && arg2 != null) {
                    // The form returns the new incident as a Serializable extra; a cancelled form
                    // or a missing intent changes nothing.
                    InspectionPlanIncidentBean incident = (InspectionPlanIncidentBean) arg2
                            .getSerializableExtra("InspectionPlanIncidentBean");
                    presenter.showIncident(incident);
                }
                break;
        }
    }

    @Override
    public void onSelectionChanged() {
        // Sends the current selection and closes the dialog; dialog is null only if
        // setStandardList has not built one yet.
        presenter.showStandards(standardAdapter.getSelectedItems());
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
