/*
 * Binds inspection lines for a piece of equipment into a RecyclerView, each line shown as a
 * switch, a number field or a text field depending on its input type. getItemViewType chooses the
 * layout, createHolder inflates the matching binding, and bindHolder fills it and attaches a
 * listener that writes user edits back into the bean at that position. After every edit the whole
 * list is passed to OnEditListener. Text watchers are kept in each field's view tag by setWatcher,
 * so a recycled row can drop the previous row's watcher before new text is set.
 */
package tw.pelrolio.android.adapter.equipment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.ItemEquipmentNumInputBinding;
import tw.pelrolio.android.databinding.ItemEquipmentTextInputBinding;
import tw.pelrolio.android.databinding.ItemEquipmentSwitchBinding;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.utils.CommonUtils;

public class EquipmentLineAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Sorted in place by setEquipmentLines and edited in place by the row listeners, so the list
     * the caller passed in receives the user's values.
     */
    private List<EquipmentLineBean> equipmentLines;
    private OnEditListener listener;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The listener may be null; each edit callback checks it before calling.
     */
    public EquipmentLineAdapter(Context context, OnEditListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;

    }

    /**
     * Each view type from getItemViewType maps to one layout: 1 gives the switch row, 2 the number
     * row, and any other value, in practice 3, the text row.
     */
    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder;
        if (viewType == 1) {//开关
            ItemEquipmentSwitchBinding binding = (ItemEquipmentSwitchBinding) DataBindingUtil.inflate(inflater, R.layout.item_equipment_line_switch, parent, false);
            holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
        } else if (viewType == 2) {//数量
            ItemEquipmentNumInputBinding binding = (ItemEquipmentNumInputBinding) DataBindingUtil.inflate(inflater, R.layout.item_equipment_line_input_num, parent, false);
            holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
        } else {//文本
            ItemEquipmentTextInputBinding binding = (ItemEquipmentTextInputBinding) DataBindingUtil.inflate(inflater, R.layout.item_equipment_line_input_text, parent, false);
            holder = new BindingViewHolder(binding.getRoot());
            holder.setBinding(binding);
        }
        return holder;
    }

    public void bindHolder(final BindingViewHolder holder, final int position) {
        // position is captured by the listeners below, which write to equipmentLines.get(position)
        // and not to the bean object, so they follow whatever bean sits at that index when the
        // edit happens.
        final EquipmentLineBean equipmentLine = equipmentLines.get(position);
        if (equipmentLine != null) {
            if (getItemViewType(position) == 1) {//开关
                final ItemEquipmentSwitchBinding binding = (ItemEquipmentSwitchBinding) holder.getBinding();
                binding.tvPollingNote.setText(equipmentLine.getPollingNote());

                // setShowText exists only from API 21, so older devices skip this call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.switchValue.setShowText(false);
                }

                final String negativeValue;//false情况下的value
                final String positiveValue;//true情况下的value
                // The check type chooses the label pair stored as the value: 1, 2 and 3 each have
                // their own pair, and any other type uses the default pair.
                if (equipmentLine.getCheckType() == 1) {
                    negativeValue = "不正常";
                    positiveValue = "正常";
                } else if (equipmentLine.getCheckType() == 2) {
                    negativeValue = "不合格";
                    positiveValue = "合格";
                } else if (equipmentLine.getCheckType() == 3) {
                    negativeValue = "未完成";
                    positiveValue = "完成";
                } else {
                    negativeValue = "否";
                    positiveValue = "是";
                }

                // A line with no value yet counts as on; any value other than the positive label
                // counts as off. With check type 2, an empty value or the positive label gives on,
                // and the negative label gives off.
                final boolean checked = CommonUtils.isStringEmpty(equipmentLine.getValue()) || positiveValue.equals(equipmentLine.getValue());//value为空或等于true情况下的value时为选中状态
                // The new listener is attached before setChecked, so a state change from
                // setChecked goes to this row's listener and not to one left by a recycled row.
                // When that change happens, it writes the label into the bean and calls
                // OnEditListener.
                binding.switchValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            equipmentLines.get(position).setValue(positiveValue);
                        } else {
                            equipmentLines.get(position).setValue(negativeValue);
                        }
                        if (listener != null) {
                            listener.onEditer(equipmentLines);
                        }
                    }
                });


                binding.switchValue.setChecked(checked);
            } else if (getItemViewType(position) == 2) {//数量
                String range;//数量区间
                final ItemEquipmentNumInputBinding binding = (ItemEquipmentNumInputBinding) holder.getBinding();
                binding.tvPollingNote.setText(equipmentLine.getPollingNote());
                // Clears any hint left by a recycled row; only reference types 5 and 6 set a new
                // one.
                binding.etValue.setHint(null);
                // Removes the previous row's watcher before setText below, so filling the field
                // does not write into the wrong bean or fire OnEditListener.
                setWatcher(binding.etValue, null);


                String referenceValueString = equipmentLine.getReferenceValue();
                double referenceValue = 0;

                if (!CommonUtils.isStringEmpty(referenceValueString)) {
                    // The reference value has the form "type|number" or "type|min,max"; any other
                    // shape, or an unknown type, leaves referenceValue at 0 and shows no hint.
                    String[] referenceValues = referenceValueString.split("\\|");
                    if (referenceValues.length == 2) {
                        switch (referenceValues[0]) {
                            case "1"://>大于
                                try {
                                    // Strict bound: "1|5" gives 5.01. If the number cannot be
                                    // parsed, referenceValue stays 0.
                                    referenceValue = Double.parseDouble(referenceValues[1]) + 0.01;
                                } catch (NumberFormatException ex) {

                                }
                                break;
                            case "2"://<小于
                                // Fallback used only when the number cannot be parsed; "2|5" gives
                                // 4.99.
                                referenceValue = 9999.99;
                                try {
                                    referenceValue = Double.parseDouble(referenceValues[1]) - 0.01;
                                } catch (NumberFormatException ex) {

                                }
                                break;
                            case "3"://>=大于等于
                                try {
                                    referenceValue = Double.parseDouble(referenceValues[1]);
                                } catch (NumberFormatException ex) {

                                }
                                break;
                            case "4"://<=小于等于
                                referenceValue = 9999.99;
                                try {
                                    referenceValue = Double.parseDouble(referenceValues[1]);
                                } catch (NumberFormatException ex) {

                                }
                                break;
                            case "5"://>=?<=区间
                                // Both bounds pass through CommonUtils.extractNumber before
                                // parsing, and the midpoint is used: "5|10,20" gives min 10, max
                                // 20 and a reference of 15.0. A bound that cannot be parsed falls
                                // back to 0.00 or 9999.99.
                                range = referenceValues[1];
                                String[] rangeStringArr = range.split(",");
                                double min = 0.00;
                                try {
                                    min = Double.parseDouble(CommonUtils.extractNumber(rangeStringArr[0]));
                                } catch (NumberFormatException ex) {

                                }

                                double max = 9999.99;
                                try {
                                    max = Double.parseDouble(CommonUtils.extractNumber(rangeStringArr[1]));
                                } catch (NumberFormatException ex) {

                                }

                                referenceValue = (max - min) / 2 + min;

                                binding.etValue.setHint("请输入：" + rangeStringArr[0] + "≤正常值≤" + rangeStringArr[1]);

                                break;
                            case "6"://>?<区间
                                range = referenceValues[1];
                                // Open interval: each bound is parsed directly and moved 0.01
                                // inward, so "6|10,20" gives 10.01 and 19.99, and the midpoint is
                                // 15.0.
                                rangeStringArr = range.split(",");
                                range = rangeStringArr[0] + "＜?＜" + rangeStringArr[1];
                                binding.etValue.setHint("请输入：" + range);

                                min = 0.00;
                                try {
                                    min = Double.parseDouble(rangeStringArr[0]) + 0.01;
                                } catch (NumberFormatException ex) {

                                }

                                max = 9999.99;
                                try {
                                    max = Double.parseDouble(rangeStringArr[1]) - 0.01;
                                } catch (NumberFormatException ex) {

                                }
                                referenceValue = (max - min) / 2 + min;

                                break;
                        }
                    }
                }

                // The computed reference value appears only when the stored value is non-empty but
                // cannot be parsed; for example a value "abc" under "1|5" shows 5.01. A parsable
                // value is shown through String.valueOf(double), so "12" becomes "12.0".
                if (!CommonUtils.isStringEmpty(equipmentLine.getValue())) {//如果value不为空，则显示value
                    try {
                        referenceValue = Double.parseDouble(equipmentLine.getValue());//重新赋值为value
                    } catch (NumberFormatException ex) {

                    }
                    binding.etValue.setText(String.valueOf(referenceValue));
                } else {
                    // An empty stored value leaves the field blank, so the reference value is not
                    // shown.
                    binding.etValue.setText("");
                }

                // Attached only after the text is set, so the setText above is not sent back to
                // the bean as an edit.
                setWatcher(binding.etValue, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the raw text, not a number, so partial input such as "1." is
                        // saved as typed.
                        equipmentLines.get(position).setValue(s.toString());
                        if (listener != null) {
                            listener.onEditer(equipmentLines);
                        }
                    }
                });


            } else {//文本
                final ItemEquipmentTextInputBinding binding = (ItemEquipmentTextInputBinding) holder.getBinding();
                binding.tvPollingNote.setText(equipmentLine.getPollingNote());
                // Removes the recycled row's watcher before the text is replaced, for the same
                // reason as in the number row.
                setWatcher(binding.etValue, null);
                // An empty value clears the field.
                if (!CommonUtils.isStringEmpty(equipmentLine.getValue())) {
                    String randomContent = equipmentLine.getValue();
                    binding.etValue.setText(randomContent);
                } else {
                    binding.etValue.setText("");
                }

                // From here on, each keystroke stores the field's whole text in the bean and
                // passes the full list to OnEditListener.
                setWatcher(binding.etValue, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        equipmentLines.get(position).setValue(s.toString());
                        if (listener != null) {
                            listener.onEditer(equipmentLines);
                        }
                    }
                });
            }
        }
    }

    /**
     * The view tag holds the watcher currently attached, so the next bind can find it and remove
     * it; passing null only removes it. Anything else stored in this view's tag would be replaced.
     */
    private void setWatcher(TextView view, TextWatcher watcher) {
        Object old = view.getTag();
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setTag(watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A position past the end of the list falls back to the text type instead of reading out
        // of range.
        if (equipmentLines.size() > position) {
            EquipmentLineBean equipmentLine = equipmentLines.get(position);
            if (equipmentLine.getInputType() == 1) {
                viewType = 1;
            } else if (equipmentLine.getInputType() == 2) {
                viewType = 2;
            } else {
                viewType = 3;
            }

        } else {
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before setEquipmentLines, gives an empty RecyclerView.
        return equipmentLines == null ? 0 : equipmentLines.size();
    }

    public void setEquipmentLines(List<EquipmentLineBean> equipmentLines) {
        // A null list is stored as null, and getItemCount then reports zero.
        this.equipmentLines = sortLines(equipmentLines);
        this.notifyDataSetChanged();
    }

    //对设备行排序
    private List<EquipmentLineBean> sortLines(List<EquipmentLineBean> lines) {
        // Lists with fewer than two lines are returned unchanged; a longer list is sorted in place
        // by Collections.sort.
        if (lines != null && lines.size() != 0 && lines.size() >= 2) {
            Collections.sort(lines, new Comparator<EquipmentLineBean>() {
                @Override
                public int compare(EquipmentLineBean o1, EquipmentLineBean o2) {
                    int res = -1;
                    // Null lines sort ahead of non-null ones.
                    if (o1 == null && o2 == null) {//都为空，相等
                        res = 0;
                    } else if (o2 == null) {
                        res = 1;
                    } else if (o1 == null) {
                        res = -1;
                    } else {
                        // Sort keys are cast to int before they are compared.
                        int val1 = (int) o1.getSort();
                        int val2 = (int) o2.getSort();
                        // These two lines give a three-way result: for 5 and 3 the first gives 1
                        // and the second keeps it; for 3 and 3 both give 0; for 3 and 5 the first
                        // gives 0 and the second changes it to -1.
                        res = val1 > val2 ? 1 : 0;
                        res = val1 >= val2 ? res : -1;
                    }
                    return res;
                }
            });
        }
        return lines;
    }

    public interface OnEditListener {
        void onEditer(List<EquipmentLineBean> equipmentLines);
    }
}
