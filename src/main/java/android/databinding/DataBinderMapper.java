/*
 * Turns a layout resource id into a new instance of the binding class paired with that layout, and
 * turns a root view's layout tag back into that id. The two lookups chain: getLayoutId maps a tag
 * such as "layout/item_foot_0" to R.layout.item_foot, and getDataBinder then tests that id against
 * its chain of ids and constructs an ItemFootBinding around the given component and view. Neither
 * method keeps state between calls, so each matching call builds a new binding. An unknown id
 * gives null, an unknown or null tag gives 0, and the view-array variant gives null for any input.
 */
package android.databinding;

import android.view.View;

import tw.pelrolio.android.R;

/**
 * Maps each layout of the app to its binding class (generated code).
 */
class DataBinderMapper {
    /**
     * Fixed at API level 19. Being a static final int set from a literal, it is a compile-time
     * constant, so any class that reads it gets the literal copied in and must be recompiled to
     * see a new value.
     */
    final static int TARGET_MIN_SDK = 19;

    /**
     * Sets up no fields, so an instance is cheap to create and any number of instances return the
     * same results for the same arguments.
     */
    public DataBinderMapper() {
    }

    /**
     * Compares layoutId with each known layout id in turn using ==, and on the first match
     * constructs that layout's binding from bindingComponent and view, passing both through
     * unchanged. Each test returns at once, so a single call builds at most one binding. The
     * return type is the common ViewDataBinding, so a caller that needs a layout's own fields must
     * cast to the exact class paired with that layout below.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tests run top to bottom, so cost grows with position. This first layout needs one
        // comparison, while layout_report_back at the end needs all 106. Reordering the branches
        // changes only speed, because each layout resource in the app's R class has its own id, so
        // no id can match two branches.
        if (layoutId == R.layout.activity_internal_information) {
            // Worked case: a root tagged "layout/activity_internal_information_0" resolves through
            // getLayoutId to R.layout.activity_internal_information, which this first test
            // matches, so a SearchListBinding comes back. The binding's class name does not echo
            // the layout name, so the pairing has to be read from this branch.
            return new tw.pelrolio.android.databinding.SearchListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_online_sms) {
            return new tw.pelrolio.android.databinding.ItemOnlineSmsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.include_title_bar) {
            // include_title_bar and include_no_content are bound by classes from another package,
            // yet their ids are still read from this app's R class. With merged resources, a
            // layout defined outside the main package gets an id here and must have a branch here
            // too before a binding can be produced for it.
            return new com.taltarix.android.resource.databinding.IncludeTitleBarBinding(bindingComponent, view);
        } else if (layoutId == R.layout.include_no_content) {
            return new com.taltarix.android.resource.databinding.IncludeNoContentBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_line_switch) {
            return new tw.pelrolio.android.databinding.ItemEquipmentSwitchBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_line_input_num) {
            return new tw.pelrolio.android.databinding.ItemEquipmentNumInputBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_line_input_text) {
            return new tw.pelrolio.android.databinding.ItemEquipmentTextInputBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_picture_editer) {
            // The R field name must match the resource file name letter for letter, including the
            // spelling "editer". A field that does not exist stops compilation, so renaming the
            // layout file without changing this test fails the build rather than failing at run
            // time.
            return new com.taltarix.android.picturepreview.binding.PictureEditerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_bluetooth_device) {
            // activity_bluetooth_device gives OpenDoorBinding, while
            // activity_yinda_bluetooth_device on the next test gives SearchRefreshBinding. The two
            // device layouts do not share a binding type, so code holding either result must cast
            // to the class paired here.
            return new tw.pelrolio.android.databinding.OpenDoorBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_yinda_bluetooth_device) {
            return new tw.pelrolio.android.databinding.SearchRefreshBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_blue_tooth_open_door) {
            // item_blue_tooth_open_door is one of the item_ layouts in this chain; its binding is
            // still built here from the inflated row view passed in, like every other layout in
            // the chain.
            return new tw.pelrolio.android.databinding.ItemBlueToothOpenDoorBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_line_room_inspection) {
            // From here through item_drawing, every layout maps to a class in one shared binding
            // package, while the ids come from this app's R class. Adding a layout to that group
            // therefore needs a new branch here and a new case in getLayoutId before a binding can
            // be produced through these two lookups.
            return new com.example.bht.lineroominspection.databinding.RecyclerPageBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_line_room_inspection_reform) {
            return new com.example.bht.lineroominspection.databinding.RecyclerToolbarBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_batch) {
            // activity_inspection_batch gives InspectionStatusBinding, and item_inspection_batch
            // further down gives ItemInspectionBatchBinding. The screen layout and the list row
            // layout for the same topic get different binding types.
            return new com.example.bht.lineroominspection.databinding.InspectionStatusBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_line_room_inspection_detail) {
            return new com.example.bht.lineroominspection.databinding.EquipmentTabBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_line_inspection_reform_detail) {
            return new com.example.bht.lineroominspection.databinding.TabPagerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_line_room_inspection_guide) {
            return new com.example.bht.lineroominspection.databinding.StandardDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_question_detail) {
            // activity_inspection_question_detail gives InspectionFormBinding, whereas
            // activity_reform_question_detail a few tests later gives
            // ActivityReformQuestionDetailBinding. Two detail screens with similar names therefore
            // return unrelated binding types.
            return new com.example.bht.lineroominspection.databinding.InspectionFormBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_reform_question) {
            return new com.example.bht.lineroominspection.databinding.InspectionItemCardBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_title) {
            return new com.example.bht.lineroominspection.databinding.SingleTextBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_select_status) {
            return new com.example.bht.lineroominspection.databinding.TextItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_select_building) {
            return new com.example.bht.lineroominspection.databinding.BuildingItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_select_building) {
            // Here the binding names follow the layout names word for word, so the class for
            // activity_select_building can be found from the layout name alone. Most other
            // branches in this method pair layouts with names that do not match.
            return new com.example.bht.lineroominspection.databinding.ActivitySelectBuildingBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_reform_question_detail) {
            return new com.example.bht.lineroominspection.databinding.ActivityReformQuestionDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_drawing) {
            // The four fragment_ layouts in this block each get their own binding type. A fragment
            // that inflates fragment_inspection_object receives an InspectionObjectBinding, not
            // the ItemInspectionObjectBinding built for the list row layout
            // item_inspection_object.
            return new com.example.bht.lineroominspection.databinding.InspectionDrawingBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_object) {
            return new com.example.bht.lineroominspection.databinding.InspectionObjectBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_question) {
            return new com.example.bht.lineroominspection.databinding.InspectionQuestionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_reform_question) {
            return new com.example.bht.lineroominspection.databinding.ReformQuestionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_finish_reform_question) {
            return new com.example.bht.lineroominspection.databinding.FinishReformQuestionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_foot) {
            // item_foot is compared before the other item_ layouts of this group, so it resolves
            // in fewer comparisons. As with every other branch, its position has no effect on
            // which binding is returned.
            return new com.example.bht.lineroominspection.databinding.ItemFootBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_batch) {
            return new com.example.bht.lineroominspection.databinding.ItemInspectionBatchBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_object_title) {
            return new com.example.bht.lineroominspection.databinding.ItemObjectTitleBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_object) {
            return new com.example.bht.lineroominspection.databinding.ItemInspectionObjectBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_inspection_question) {
            return new com.example.bht.lineroominspection.databinding.ItemInspectionQuestionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_line_room_inspection) {
            return new com.example.bht.lineroominspection.databinding.ItemLineRoomInspectionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_line_room_insp_reform) {
            return new com.example.bht.lineroominspection.databinding.ItemLineRoomInspReformBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_finish_reform_question) {
            return new com.example.bht.lineroominspection.databinding.ItemFinishReformQuestionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_drawing) {
            return new com.example.bht.lineroominspection.databinding.ItemDrawingBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_download) {
            // layout_download gives ToolbarRecyclerBinding, and the three item_download_ row
            // layouts that follow each give their own Item…Binding. The container layout and its
            // rows use separate binding types.
            return new tw.pelrolio.android.databinding.ToolbarRecyclerBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_download_group) {
            return new tw.pelrolio.android.databinding.ItemDownloadGroupBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_download_footer) {
            return new tw.pelrolio.android.databinding.ItemDownloadFooterBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_download_item) {
            return new tw.pelrolio.android.databinding.ItemDownloadItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_my_dialog) {
            // item_my_dialog and my_item_dialog, on the next test, differ only in word order, yet
            // they are separate resources with separate ids and separate binding classes from
            // different packages. Swapping the two R fields would hand back the other binding type
            // for each layout.
            return new tw.pelrolio.android.databinding.ItemMyDialogBinding(bindingComponent, view);
        } else if (layoutId == R.layout.my_item_dialog) {
            return new com.taltarix.android.base.databinding.ItemDialogBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_file_group) {
            // The item_file_group, item_file_footer and item_file_item layouts mirror the
            // item_download_ trio above but are bound by classes from another package. Code that
            // shows download rows and code that shows file rows get different binding types, even
            // though the layout names line up.
            return new com.taltarix.android.resource.databinding.ItemFileGroupBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_file_footer) {
            return new com.taltarix.android.resource.databinding.ItemFileFooterBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_file_item) {
            return new com.taltarix.android.resource.databinding.ItemFileItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_file) {
            // item_file here and item_files further down are two distinct layouts, bound by
            // classes from two different packages. A one-letter slip in the R field would compile
            // and silently select the other binding.
            return new com.taltarix.android.base.databinding.ItemFileBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_inspection_object) {
            // From here through item_plan_visitor, every layout maps to a class in the inspection
            // plan binding package. activity_inspection_object here is a separate resource from
            // fragment_inspection_object and fragment_inspection_plan_object, so the three get
            // InspectionPlanTabBinding, InspectionObjectBinding and PlanObjectBinding
            // respectively.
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
            // dialog_select gives InspectionPlanCommentBinding, while dialog_select_daily much
            // further down gives ReportDownloadBinding. The shared prefix does not mean a shared
            // binding type.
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
            // The uncomplete-point and visitor fragments use binding names that repeat the full
            // layout name. Their neighbours, such as fragment_inspection_plan_camera giving
            // PlanCameraBinding, use shortened names, so searching for a layout name does not
            // always find its binding class.
            return new tw.pelrolio.android.inspectionplan.databinding.FragmentInspectionPlanUncompletePointBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_inspection_plan_visitor) {
            return new tw.pelrolio.android.inspectionplan.databinding.FragmentInspectionPlanVisitorBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_error_standard_item) {
            return new tw.pelrolio.android.inspectionplan.databinding.ItemErrorStandardItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_files) {
            // Worked case: an id of R.layout.item_files reaches this test after 64 earlier
            // comparisons have failed and returns an ItemFilesBinding. R.layout.item_file stopped
            // earlier, at the item_file test.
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
            // From this test on, the bindings come from the main package again, except
            // activity_th_visitor, which is bound from its own binding package.
            return new tw.pelrolio.android.databinding.ItemCommunicationInfoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_main) {
            return new tw.pelrolio.android.databinding.EquipmentMainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_repair) {
            return new tw.pelrolio.android.databinding.EquipmentRepairBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_community) {
            return new tw.pelrolio.android.databinding.CommunityItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_meter_area) {
            // activity_meter_area, activity_meter_reader_room and activity_table_room give
            // MeterHouseBinding, RoomUserBinding and MeterDataBinding. These are three separate
            // screens with three separate binding types, none of them named after its layout.
            return new tw.pelrolio.android.databinding.MeterHouseBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_meter_reader_room) {
            return new tw.pelrolio.android.databinding.RoomUserBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_table_room) {
            return new tw.pelrolio.android.databinding.MeterDataBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_report_build_select) {
            return new tw.pelrolio.android.databinding.BuildSelectItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_report_user) {
            return new tw.pelrolio.android.databinding.ReportUserItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_report_warning) {
            return new tw.pelrolio.android.databinding.RecordListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_report_warning) {
            return new tw.pelrolio.android.databinding.ReportItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_schedule) {
            return new tw.pelrolio.android.databinding.ScheduleItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_phone) {
            // dialog_phone gives PhoneBinding, and dialog_phone_list on the next test gives
            // RecyclerPanelBinding. A phone dialog and a phone list dialog cannot share code that
            // expects one binding type.
            return new tw.pelrolio.android.databinding.PhoneBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_phone_list) {
            return new tw.pelrolio.android.databinding.RecyclerPanelBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_reportwarning_details) {
            return new tw.pelrolio.android.databinding.ActivityReportWarningDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_job_log) {
            // layout_job_log gives CalendarBinding, one of several layout_ resources here whose
            // bindings are named by something other than the layout name.
            return new tw.pelrolio.android.databinding.CalendarBinding(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_select_daily) {
            return new tw.pelrolio.android.databinding.ReportDownloadBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_journal) {
            return new tw.pelrolio.android.databinding.ToolbarListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_journal) {
            return new tw.pelrolio.android.databinding.ItemJournalBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_oa_work) {
            return new tw.pelrolio.android.databinding.TitleListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_oa_work) {
            return new tw.pelrolio.android.databinding.OaWorkItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_online_sms_person_select) {
            return new tw.pelrolio.android.databinding.SmsDepItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_th_visitor) {
            // activity_th_visitor is bound by a class from its own binding package, apart from the
            // other main-package bindings around it, yet it is still looked up by this app's R id.
            return new tw.pelrolio.android.thvisitor.binding.ThVisitorBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_report_deal_service_fee_add) {
            // activity_report_deal_service_fee_add gives FeeAddBinding, and the next test gives
            // RecyclerMainBinding for activity_report_service_fee_project_select. Each screen's
            // binding type is fixed by its own branch.
            return new tw.pelrolio.android.databinding.FeeAddBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_report_service_fee_project_select) {
            return new tw.pelrolio.android.databinding.RecyclerMainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_report_deal_service_fee) {
            return new tw.pelrolio.android.databinding.ReportServiceFeeBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_follow_up) {
            return new tw.pelrolio.android.databinding.FollowUpBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_report_relay) {
            return new tw.pelrolio.android.databinding.ReportDelBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_report_deal_forward) {
            return new tw.pelrolio.android.databinding.FabListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_report_deal_forward) {
            return new tw.pelrolio.android.databinding.ReportForwardBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_report_deal_info) {
            return new tw.pelrolio.android.databinding.FragmentReportDealInfoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_delay_apply) {
            return new tw.pelrolio.android.databinding.DelayApplyBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_report_sign_user) {
            return new tw.pelrolio.android.databinding.GraffitiSignBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_report_back) {
            // This is the last test, so layout_report_back is reached only after 105 failed
            // comparisons. A layout appended below it would cost one comparison more.
            return new tw.pelrolio.android.databinding.SubmitFormBinding(bindingComponent, view);
        }
        // Reached when no test matched, for example for a layout without a binding here or for the
        // id 0 that getLayoutId returns for unknown tags, since no resource id is 0. The caller
        // gets null, not an exception, so it has to check the result before use.
        return null;
    }

    /**
     * Ignores all three arguments and returns null for any input, including a null or empty views
     * array. Callers that use this overload get no binding and must handle the null themselves.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag format is "layout/", then the resource name, then "_0"; for example,
     * "layout/item_journal_0" gives R.layout.item_journal. Matching is exact and case-sensitive,
     * so "layout/item_journal" without the suffix, or "Layout/item_journal_0", falls through to 0.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null has to be turned away
        // before the switch runs. It gets the same 0 as an unknown tag, so callers see a single
        // "not found" value.
        if (tag == null) {
            return 0;
        }
        // A string switch compares hash codes first and then confirms with equals, so lookup time
        // here depends far less on the number of cases than the top-to-bottom id tests in
        // getDataBinder do.
        switch (tag) {
            // Each case string must repeat the layout's resource name exactly. When a layout file
            // is renamed, the compiler checks the R field on the return line but not this string,
            // so a stale string compiles and quietly makes that tag give 0.
            case "layout/activity_internal_information_0":
                return R.layout.activity_internal_information;
            case "layout/item_online_sms_0":
                return R.layout.item_online_sms;
            case "layout/include_title_bar_0":
                return R.layout.include_title_bar;
            case "layout/include_no_content_0":
                return R.layout.include_no_content;
            case "layout/item_equipment_line_switch_0":
                return R.layout.item_equipment_line_switch;
            case "layout/item_equipment_line_input_num_0":
                return R.layout.item_equipment_line_input_num;
            case "layout/item_equipment_line_input_text_0":
                return R.layout.item_equipment_line_input_text;
            case "layout/layout_picture_editer_0":
                return R.layout.layout_picture_editer;
            case "layout/activity_bluetooth_device_0":
                return R.layout.activity_bluetooth_device;
            case "layout/activity_yinda_bluetooth_device_0":
                return R.layout.activity_yinda_bluetooth_device;
            case "layout/item_blue_tooth_open_door_0":
                return R.layout.item_blue_tooth_open_door;
            case "layout/activity_line_room_inspection_0":
                return R.layout.activity_line_room_inspection;
            case "layout/activity_line_room_inspection_reform_0":
                return R.layout.activity_line_room_inspection_reform;
            case "layout/activity_inspection_batch_0":
                return R.layout.activity_inspection_batch;
            case "layout/activity_line_room_inspection_detail_0":
                return R.layout.activity_line_room_inspection_detail;
            case "layout/activity_line_inspection_reform_detail_0":
                return R.layout.activity_line_inspection_reform_detail;
            case "layout/activity_line_room_inspection_guide_0":
                return R.layout.activity_line_room_inspection_guide;
            case "layout/activity_inspection_question_detail_0":
                return R.layout.activity_inspection_question_detail;
            case "layout/item_reform_question_0":
                return R.layout.item_reform_question;
            case "layout/item_title_0":
                return R.layout.item_title;
            case "layout/item_select_status_0":
                return R.layout.item_select_status;
            case "layout/item_select_building_0":
                return R.layout.item_select_building;
            case "layout/activity_select_building_0":
                return R.layout.activity_select_building;
            case "layout/activity_reform_question_detail_0":
                return R.layout.activity_reform_question_detail;
            case "layout/fragment_inspection_drawing_0":
                return R.layout.fragment_inspection_drawing;
            case "layout/fragment_inspection_object_0":
                return R.layout.fragment_inspection_object;
            case "layout/fragment_inspection_question_0":
                return R.layout.fragment_inspection_question;
            case "layout/fragment_reform_question_0":
                return R.layout.fragment_reform_question;
            case "layout/fragment_finish_reform_question_0":
                return R.layout.fragment_finish_reform_question;
            case "layout/item_foot_0":
                return R.layout.item_foot;
            case "layout/item_inspection_batch_0":
                return R.layout.item_inspection_batch;
            case "layout/item_object_title_0":
                return R.layout.item_object_title;
            case "layout/item_inspection_object_0":
                return R.layout.item_inspection_object;
            case "layout/item_inspection_question_0":
                return R.layout.item_inspection_question;
            case "layout/item_line_room_inspection_0":
                return R.layout.item_line_room_inspection;
            case "layout/item_line_room_insp_reform_0":
                return R.layout.item_line_room_insp_reform;
            case "layout/item_finish_reform_question_0":
                return R.layout.item_finish_reform_question;
            case "layout/item_drawing_0":
                return R.layout.item_drawing;
            case "layout/layout_download_0":
                return R.layout.layout_download;
            case "layout/item_download_group_0":
                return R.layout.item_download_group;
            case "layout/item_download_footer_0":
                return R.layout.item_download_footer;
            case "layout/item_download_item_0":
                return R.layout.item_download_item;
            case "layout/item_my_dialog_0":
                return R.layout.item_my_dialog;
            // "layout/my_item_dialog_0" and the "layout/item_my_dialog_0" case above are distinct
            // tags that lead to distinct ids, which getDataBinder turns into two different binding
            // types.
            case "layout/my_item_dialog_0":
                return R.layout.my_item_dialog;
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
            // "layout/dialog_select_0" must match whole, so "layout/dialog_select_daily_0" does
            // not stop here; it reaches its own case further down.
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
            case "layout/item_equipment_main_0":
                return R.layout.item_equipment_main;
            case "layout/item_equipment_repair_0":
                return R.layout.item_equipment_repair;
            case "layout/item_community_0":
                return R.layout.item_community;
            case "layout/activity_meter_area_0":
                return R.layout.activity_meter_area;
            case "layout/activity_meter_reader_room_0":
                return R.layout.activity_meter_reader_room;
            case "layout/activity_table_room_0":
                return R.layout.activity_table_room;
            case "layout/item_report_build_select_0":
                return R.layout.item_report_build_select;
            case "layout/item_report_user_0":
                return R.layout.item_report_user;
            case "layout/activity_report_warning_0":
                return R.layout.activity_report_warning;
            case "layout/item_report_warning_0":
                return R.layout.item_report_warning;
            case "layout/item_schedule_0":
                return R.layout.item_schedule;
            case "layout/dialog_phone_0":
                return R.layout.dialog_phone;
            case "layout/dialog_phone_list_0":
                return R.layout.dialog_phone_list;
            case "layout/layout_reportwarning_details_0":
                return R.layout.layout_reportwarning_details;
            case "layout/layout_job_log_0":
                return R.layout.layout_job_log;
            case "layout/dialog_select_daily_0":
                return R.layout.dialog_select_daily;
            case "layout/activity_journal_0":
                return R.layout.activity_journal;
            case "layout/item_journal_0":
                return R.layout.item_journal;
            case "layout/activity_oa_work_0":
                return R.layout.activity_oa_work;
            case "layout/item_oa_work_0":
                return R.layout.item_oa_work;
            case "layout/item_online_sms_person_select_0":
                return R.layout.item_online_sms_person_select;
            case "layout/activity_th_visitor_0":
                return R.layout.activity_th_visitor;
            case "layout/activity_report_deal_service_fee_add_0":
                return R.layout.activity_report_deal_service_fee_add;
            case "layout/item_report_deal_service_fee_0":
                return R.layout.item_report_deal_service_fee;
            case "layout/activity_follow_up_0":
                return R.layout.activity_follow_up;
            case "layout/activity_report_relay_0":
                return R.layout.activity_report_relay;
            case "layout/fragment_report_deal_forward_0":
                return R.layout.fragment_report_deal_forward;
            case "layout/item_report_deal_forward_0":
                return R.layout.item_report_deal_forward;
            case "layout/fragment_report_deal_info_0":
                return R.layout.fragment_report_deal_info;
            case "layout/activity_delay_apply_0":
                return R.layout.activity_delay_apply;
            case "layout/activity_report_sign_user_0":
                return R.layout.activity_report_sign_user;
            // The last case. Worked trace: "layout/layout_report_back_0" gives
            // R.layout.layout_report_back, which getDataBinder then matches with its final test to
            // build a SubmitFormBinding.
            case "layout/layout_report_back_0":
                return R.layout.layout_report_back;
        }
        // Reached for any non-null tag that matched no case. No resource id is 0, so callers can
        // read 0 as "no layout here", the same result a null tag gives.
        return 0;
    }

    /**
     * Only id 0 has a name, "_all"; every other id gives null. For example, convertBrIdToString(0)
     * returns "_all" and convertBrIdToString(5) returns null.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
