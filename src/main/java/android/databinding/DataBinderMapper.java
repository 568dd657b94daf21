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
        } else if (layoutId == R.layout.item_equipment_line_switch) {
            return new tw.pelrolio.android.databinding.ItemEquipmentSwitchBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_line_input_num) {
            return new tw.pelrolio.android.databinding.ItemEquipmentNumInputBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_equipment_line_input_text) {
            return new tw.pelrolio.android.databinding.ItemEquipmentTextInputBinding(bindingComponent, view);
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
            case "layout/item_equipment_line_switch_0":
                return R.layout.item_equipment_line_switch;
            case "layout/item_equipment_line_input_num_0":
                return R.layout.item_equipment_line_input_num;
            case "layout/item_equipment_line_input_text_0":
                return R.layout.item_equipment_line_input_text;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
