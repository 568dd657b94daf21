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
        } else if (layoutId == R.layout.item_communication_info) {
            return new tw.pelrolio.android.databinding.ItemCommunicationInfoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_main) {
            return new tw.pelrolio.android.databinding.EquipmentMainBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_repair) {
            return new tw.pelrolio.android.databinding.EquipmentRepairBinding(bindingComponent, view);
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
            case "layout/item_communication_info_0":
                return R.layout.item_communication_info;
            case "layout/item_equipment_main_0":
                return R.layout.item_equipment_main;
            case "layout/item_equipment_repair_0":
                return R.layout.item_equipment_repair;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
