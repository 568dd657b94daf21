/*
 * Supplies text rows for an AdapterView list using the BaseAdapter convertView pattern. A new row
 * is inflated from item_equipment_num, and xUtils injects its TextView into an
 * EquipmentNumViewHolder through the @ViewInject annotation. The holder is stored as the view's
 * tag, so recycled rows skip both inflation and lookup. setNumbers replaces the list, turns null
 * into an empty list, and notifies the view.
 */
package tw.pelrolio.android.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.EquipmentNumBean;
import tw.pelrolio.android.utils.CommonUtils;

public class EquipmentNumAdapter extends BaseAdapter {
    private Context context;
    private List<EquipmentNumBean> numbers;

    public EquipmentNumAdapter(Context context){
        this(context, null);
    }

    public EquipmentNumAdapter(Context context, List<EquipmentNumBean> numbers){
        this.context = context;
        this.numbers = numbers == null ? new ArrayList<>() : numbers;
    }

    public void setNumbers(List<EquipmentNumBean> numbers){
        this.numbers = numbers == null ? new ArrayList<>() : numbers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(numbers) ? 0 : numbers.size();
    }

    @Override
    public EquipmentNumBean getItem(int position) {
        // Returns null for an empty list; otherwise the position must be in range.
        return CommonUtils.isListEmpty(numbers) ? null : numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentNumViewHolder holder;
        // A recycled view already carries its holder in the tag set below.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_equipment_num, null);
            holder = new EquipmentNumViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        }else{
            holder = (EquipmentNumViewHolder) convertView.getTag();
        }

        EquipmentNumBean number = numbers.get(position);
        if(number != null){
            // A null entry leaves a recycled row showing its old text.
            holder.valueView.setText(number.getValue());
        }

        return convertView;
    }

    class EquipmentNumViewHolder{
        @ViewInject(R.id.tv_text)
        public TextView valueView;
    }
}
