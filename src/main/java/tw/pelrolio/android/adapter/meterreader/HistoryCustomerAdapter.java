/*
 * Lists history customers and lets the user pick some of them. Each row shows the name plus a
 * suffix chosen by live type, with a select or unselect icon on the right. Three lists are kept:
 * the full list, the displayed one that filterByName rebuilds from the full list, and the
 * selection. Taps change the selection and redraw every row. singleChoice switches a tap between
 * toggling membership and replacing the whole selection. getSelected hands the caller the live
 * selection list.
 */
package tw.pelrolio.android.adapter.meterreader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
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
import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;

public class HistoryCustomerAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Currently displayed customers; positions in getView and getCustomer index this list.
     */
    private List<HistoryCustomerBean> displayed;
    /**
     * Unfiltered customers, and the starting point of every name filter.
     */
    private List<HistoryCustomerBean> all;
    /**
     * Chosen customers, changed in place by taps; when supplied by the caller, it is that caller's
     * own list object.
     */
    private List<HistoryCustomerBean> selected;
    /**
     * Defaults to false, which means multi-select toggling.
     */
    private boolean singleChoice;

    public HistoryCustomerAdapter(Context context)
    {
        this(context, null);
    }

    public HistoryCustomerAdapter(Context context, List<HistoryCustomerBean> customers)
    {
        this(context, customers, null);
    }

    public HistoryCustomerAdapter(Context context, List<HistoryCustomerBean> customers, List<HistoryCustomerBean> selected)
    {
        super();
        this.context = context;
        customers = customers == null ? new ArrayList<HistoryCustomerBean>() : customers;
        // A null selection becomes a new empty list so that contains, add and clear always have a
        // list to work on.
        this.selected = selected == null ? new ArrayList<HistoryCustomerBean>() : selected;
        this.displayed = customers;
        this.all = customers;
    }

    public void setCustomers(List<HistoryCustomerBean> customers)
    {
        // Passes no selection, so any earlier selection is discarded and replaced by an empty
        // list.
        setCustomersWithSelection(customers, null);
    }

    public void setCustomersWithSelection(List<HistoryCustomerBean> customers, List<HistoryCustomerBean> selected)
    {
        customers = customers == null ? new ArrayList<HistoryCustomerBean>() : customers;
        this.selected = selected == null ? new ArrayList<HistoryCustomerBean>() : selected;
        this.displayed = customers;
        this.all = customers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return CommonUtils.isListEmpty(displayed) ? 0 : displayed.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getCustomer(i);
    }

    public HistoryCustomerBean getCustomer(int i)
    {
        return CommonUtils.isListEmpty(displayed) ? null : displayed.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        CustomerHolder holder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_report_deal_user_item, null);
            holder = new CustomerHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        }
        else
            holder = (CustomerHolder) view.getTag();

        // Indexes the displayed list directly, so i must be below getCount().
        final HistoryCustomerBean customer = displayed.get(i);
        if (customer != null)
        {

            // liveType picks the suffix: 0 adds none, 1 owner, 2 tenant, 3 temporary customer.
            // Other values add none either.
            switch (customer.getLiveType())
            {
                case 0:
                default:
                    holder.textView.setText(customer.getCustName());
                    break;
                case 1:
                    holder.textView.setText(customer.getCustName() + " (业主)");
                    break;
                case 2:
                    holder.textView.setText(customer.getCustName() + " (租户)");
                    break;
                case 3:
                    holder.textView.setText(customer.getCustName() + " (临时客户)");
                    break;
            }

            // Multi-select: a tap removes the customer if present and adds it otherwise; contains
            // and remove rely on HistoryCustomerBean's equals.
            if (!singleChoice)
            {
                Drawable drawable = selected.contains(customer) ? ContextCompat.getDrawable(context, R.mipmap.select) : ContextCompat.getDrawable(context, R.mipmap.unselect);
                // setCompoundDrawables draws nothing without bounds, so the icon is sized here to
                // a 26dp square converted to pixels.
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 26));
                holder.textView.setCompoundDrawables(null, null, drawable, null);
                holder.textView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (selected.contains(customer))
                            selected.remove(customer);
                        else
                            selected.add(customer);
                        // Redraws every row so each icon matches the updated selection.
                        notifyDataSetChanged();
                    }
                });
            }
            else
            {
                Drawable drawable = selected.contains(customer) ? ContextCompat.getDrawable(context, R.mipmap.select) : ContextCompat.getDrawable(context, R.mipmap.unselect);
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 26));
                holder.textView.setCompoundDrawables(null, null, drawable, null);
                holder.textView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Single choice: after a tap, the selection holds only this customer, even
                        // if the caller passed in several.
                        selected.clear();
                        selected.add(customer);
                        notifyDataSetChanged();
                    }
                });
            }
        }

        return view;
    }

    public void filterByName(String name)
    {
        // An empty name restores the full list. The selection is never touched by filtering, so
        // customers that are hidden stay selected.
        if (CommonUtils.isStringEmpty(name))
            displayed = all;
        else
        {
            List<HistoryCustomerBean> temp = new ArrayList<>();
            for (HistoryCustomerBean a : all)
            {
                // Matching is a case-sensitive substring test on the customer name, and every name
                // in the full list must be non-null.
                if (a.getCustName().contains(name))
                    temp.add(a);
            }
            displayed = temp;
        }
        notifyDataSetChanged();
    }

    public List<HistoryCustomerBean> getSelected()
    {
        // Returns the live list rather than a copy, so later taps keep changing what the caller
        // holds.
        return selected;
    }

    public void setSingleChoice(boolean singleChoice)
    {
        // Does not request a redraw, so the new mode applies only to rows bound after this call.
        this.singleChoice = singleChoice;
    }

    class CustomerHolder
    {
        @ViewInject(R.id.tv_text)
        public TextView textView;
    }
}
