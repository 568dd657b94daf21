/*
 * Backs a selectable list of report handlers. getView draws each user's name with a select or
 * unselect icon, and filterUsers narrows the rows by name. Taps change the shared selectedUsers
 * list, which callers read back through getSelectedUsers. Every change to data, filter or
 * selection ends with notifyDataSetChanged, so the rows redraw from the current state.
 */
package tw.pelrolio.android.adapter4;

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
import tw.pelrolio.android.bean.Report.ReportDealUserBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;

/**
 * 处理人适配器
 */

public class DealUserAdapter extends BaseAdapter {

    /**
     * Rows shown. This is the same list object as sourceUsers until filterUsers builds a filtered
     * copy, so getCount and getDealUser follow the filter.
     */
    private List<ReportDealUserBean> displayUsers;
    private List<ReportDealUserBean> sourceUsers;
    /**
     * Kept by reference, not copied, so taps add to and remove from the caller's own list.
     * Membership checks go through contains, so they depend on the bean's equals.
     */
    private List<ReportDealUserBean> selectedUsers;

    private Context context;

    /**
     * False by default, which gives multi-select toggling; a change takes effect only on the next
     * redraw.
     */
    private boolean singleSelect;

    public DealUserAdapter(Context context) {
        this(context, null);
    }

    public DealUserAdapter(Context context, List<ReportDealUserBean> users) {
        this(context, users, null);
    }

    public DealUserAdapter(Context context, List<ReportDealUserBean> users, List<ReportDealUserBean> selectedUsers) {
        this.context = context;
        // Null inputs become empty lists, so getView's contains calls and filterUsers' loop never
        // see null.
        if (users == null) users = new ArrayList<>();
        if (selectedUsers == null) selectedUsers = new ArrayList<>();
        this.selectedUsers = selectedUsers;
        this.displayUsers = users;
        this.sourceUsers = users;
    }

    public void setUsers(List<ReportDealUserBean> users) {
        setUsersWithSelection(users, null);
    }

    public void setUsersWithSelection(List<ReportDealUserBean> users, List<ReportDealUserBean> selectedUsers) {
        if (users == null) users = new ArrayList<>();
        if (selectedUsers == null) selectedUsers = new ArrayList<>();
        this.selectedUsers = selectedUsers;
        // Pointing both fields at the new list also drops any earlier filter result.
        this.displayUsers = users;
        this.sourceUsers = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(displayUsers) ? 0 : displayUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return getDealUser(position);
    }

    public ReportDealUserBean getDealUser(int position) {
        // The empty check only turns an empty list into null; a position past the end still throws
        // from get.
        return CommonUtils.isListEmpty(displayUsers) ? null : displayUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealUserViewHolder holder;
        // A new row is inflated once, its TextView is bound by xUtils injection, and the holder is
        // kept in the view tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_deal_user_item, null);
            holder = new DealUserViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DealUserViewHolder) convertView.getTag();
        }
        final ReportDealUserBean user = displayUsers.get(position);
        if (user != null) {
            holder.textView.setText(user.getUserName());
            if (!singleSelect) {
                Drawable drawable;
                // The icon is chosen from current membership and given explicit 26dp bounds,
                // because setCompoundDrawables draws with the bounds already set on the drawable.
                if (selectedUsers.contains(user))
                    drawable = ContextCompat.getDrawable(context, R.mipmap.select);
                else
                    drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 26));
                holder.textView.setCompoundDrawables(null, null, drawable, null);
                // Set on every bind because a recycled row may now show another user; the listener
                // captures this row's user.
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle: with A selected, tapping A leaves an empty selection, and
                        // tapping B gives [A, B].
                        if (selectedUsers.contains(user)) selectedUsers.remove(user);
                        else selectedUsers.add(user);
                        notifyDataSetChanged();
                    }
                });
            } else {
                Drawable drawable;
                if (selectedUsers.contains(user))
                    drawable = ContextCompat.getDrawable(context, R.mipmap.select);
                else
                    drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26), DensityUtils.dp2px(context, 26));
                holder.textView.setCompoundDrawables(null, null, drawable, null);
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing before adding keeps at most one user selected; tapping the
                        // selected user again keeps it selected.
                        selectedUsers.clear();
                        selectedUsers.add(user);
                        notifyDataSetChanged();
                    }
                });
            }
        }
        return convertView;
    }

    class DealUserViewHolder {

        @ViewInject(R.id.tv_text)
        public TextView textView;

    }

    /**
     * An empty tip restores the full list. Otherwise a case-sensitive substring test runs against
     * sourceUsers, never the current view, so typing "Li" after "L" searches all users again.
     */
    public void filterUsers(String tip) {
        if (CommonUtils.isStringEmpty(tip))
            displayUsers = sourceUsers;
        else {
            List<ReportDealUserBean> tempList = new ArrayList<>();
            for (ReportDealUserBean user : sourceUsers) {
                if (user.getUserName().contains(tip)) tempList.add(user);
            }
            displayUsers = tempList;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so later taps keep changing what the caller holds.
     */
    public List<ReportDealUserBean> getSelectedUsers() {
        return selectedUsers;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }
}
