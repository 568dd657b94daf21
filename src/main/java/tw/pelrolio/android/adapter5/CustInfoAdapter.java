/*
 * Supplies customer names to an AdapterView as a BaseAdapter, one item_custinfo_item row per
 * CustInfoBean, showing only the name. getView reuses a convertView by taking its holder from the
 * view tag, and inflates and injects a new holder only when no view is passed in. setItems swaps
 * the list and notifies observers; the constructors do not notify.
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
import tw.pelrolio.android.bean.Search.CustInfoBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 客户信息列表 adapter
 */
public class CustInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null, because the constructors and setItems put an empty list in place of null.
     */
    private List<CustInfoBean> items;

    public CustInfoAdapter(Context context) {
        this(context, null);
    }

    public CustInfoAdapter(Context context, List<CustInfoBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.context = context;
        this.items = items;
    }

    public void setItems(List<CustInfoBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Returns null when the list is empty; otherwise List.get is used, so a position outside the
     * list throws IndexOutOfBoundsException.
     */
    public CustInfoBean getItemAt(int position) {
        return CommonUtils.isListEmpty(items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustInfoViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent. xUtils then fills the holder's @ViewInject
            // fields from this view, and the holder is kept as the tag so reused rows skip both
            // steps.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custinfo_item, null);
            viewHolder = new CustInfoViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (CustInfoViewHolder) convertView.getTag();
        }

        CustInfoBean model = items.get(position);
        if (model != null) {
            viewHolder.custNameText.setText(model.getCustName());
        }

        return convertView;
    }

    /**
     * Holder whose single field xUtils injects from the row's tv_text view.
     */
    class CustInfoViewHolder {

        @ViewInject(R.id.tv_text)
        public TextView custNameText;

    }
}
