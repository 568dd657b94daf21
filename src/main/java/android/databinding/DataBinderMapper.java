package android.databinding;

import android.view.View;

import tw.pelrolio.android.R;

/**
 * Maps each layout of the app to its binding class (generated code).
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_internal_information) {
            return new tw.pelrolio.android.databinding.SearchListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_online_sms) {
            return new tw.pelrolio.android.databinding.ItemOnlineSmsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.include_title_bar) {
            return new com.taltarix.android.resource.databinding.IncludeTitleBarBinding(bindingComponent, view);
        } else if (layoutId == R.layout.include_no_content) {
            return new com.taltarix.android.resource.databinding.IncludeNoContentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_file_group) {
            return new com.taltarix.android.resource.databinding.ItemFileGroupBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_file_footer) {
            return new com.taltarix.android.resource.databinding.ItemFileFooterBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_file_item) {
            return new com.taltarix.android.resource.databinding.ItemFileItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_file) {
            return new com.taltarix.android.base.databinding.ItemFileBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_object) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanTabBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_plan) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanRecyclerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_plan_detail) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanTabTextBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_plan_object_guide) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_reform) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanRefreshBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_reform_detail) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanHandleBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_track) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanTrackBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_select) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanCommentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_plan_camera) {
            return new tw.pelrolio.android.inspectionplan.databinding.PlanCameraBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_plan_complete_point) {
            return new tw.pelrolio.android.inspectionplan.databinding.CompletePointBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_plan_incident) {
            return new tw.pelrolio.android.inspectionplan.databinding.PlanIncidentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_plan_object) {
            return new tw.pelrolio.android.inspectionplan.databinding.PlanObjectBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_plan_uncomplete_point) {
            return new tw.pelrolio.android.inspectionplan.databinding.FragmentInspectionPlanUncompletePointBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_plan_visitor) {
            return new tw.pelrolio.android.inspectionplan.databinding.FragmentInspectionPlanVisitorBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_error_standard_item) {
            return new tw.pelrolio.android.inspectionplan.databinding.ItemErrorStandardItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_files) {
            return new tw.pelrolio.android.inspectionplan.databinding.ItemFilesBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_plan) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionPlanItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_plan_complete_point) {
            return new tw.pelrolio.android.inspectionplan.databinding.ItemInspectionPlanCompletePointBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_plan_incident) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionIncidentItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_plan_uncomplete_point) {
            return new tw.pelrolio.android.inspectionplan.databinding.ItemInspectionPlanUncompletePointBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_reform) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionReformItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_track) {
            return new tw.pelrolio.android.inspectionplan.databinding.InspectionTrackItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_plan_object) {
            return new tw.pelrolio.android.inspectionplan.databinding.PlanObjectItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_plan_visitor) {
            return new tw.pelrolio.android.inspectionplan.databinding.PlanVisitorItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_communication_info) {
            return new tw.pelrolio.android.databinding.ItemCommunicationInfoBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_internal_information_0":
                return R.layout.activity_internal_information;
            case "layout/item_online_sms_0":
                return R.layout.item_online_sms;
            case "layout/include_title_bar_0":
                return R.layout.include_title_bar;
            case "layout/include_no_content_0":
                return R.layout.include_no_content;
            case "layout/item_file_group_0":
                return R.layout.item_file_group;
            case "layout/item_file_footer_0":
                return R.layout.item_file_footer;
            case "layout/item_file_item_0":
                return R.layout.item_file_item;
            case "layout/item_file_0":
                return R.layout.item_file;
            case "layout/activity_inspection_object_0":
                return R.layout.activity_inspection_object;
            case "layout/activity_inspection_plan_0":
                return R.layout.activity_inspection_plan;
            case "layout/activity_inspection_plan_detail_0":
                return R.layout.activity_inspection_plan_detail;
            case "layout/activity_inspection_plan_object_guide_0":
                return R.layout.activity_inspection_plan_object_guide;
            case "layout/activity_inspection_reform_0":
                return R.layout.activity_inspection_reform;
            case "layout/activity_inspection_reform_detail_0":
                return R.layout.activity_inspection_reform_detail;
            case "layout/activity_inspection_track_0":
                return R.layout.activity_inspection_track;
            case "layout/dialog_select_0":
                return R.layout.dialog_select;
            case "layout/fragment_inspection_plan_camera_0":
                return R.layout.fragment_inspection_plan_camera;
            case "layout/fragment_inspection_plan_complete_point_0":
                return R.layout.fragment_inspection_plan_complete_point;
            case "layout/fragment_inspection_plan_incident_0":
                return R.layout.fragment_inspection_plan_incident;
            case "layout/fragment_inspection_plan_object_0":
                return R.layout.fragment_inspection_plan_object;
            case "layout/fragment_inspection_plan_uncomplete_point_0":
                return R.layout.fragment_inspection_plan_uncomplete_point;
            case "layout/fragment_inspection_plan_visitor_0":
                return R.layout.fragment_inspection_plan_visitor;
            case "layout/item_error_standard_item_0":
                return R.layout.item_error_standard_item;
            case "layout/item_files_0":
                return R.layout.item_files;
            case "layout/item_inspection_plan_0":
                return R.layout.item_inspection_plan;
            case "layout/item_inspection_plan_complete_point_0":
                return R.layout.item_inspection_plan_complete_point;
            case "layout/item_inspection_plan_incident_0":
                return R.layout.item_inspection_plan_incident;
            case "layout/item_inspection_plan_uncomplete_point_0":
                return R.layout.item_inspection_plan_uncomplete_point;
            case "layout/item_inspection_reform_0":
                return R.layout.item_inspection_reform;
            case "layout/item_inspection_track_0":
                return R.layout.item_inspection_track;
            case "layout/item_plan_object_0":
                return R.layout.item_plan_object;
            case "layout/item_plan_visitor_0":
                return R.layout.item_plan_visitor;
            case "layout/item_communication_info_0":
                return R.layout.item_communication_info;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
