/*
 * Lists meter areas by meter name and filters them by meter sign. The constructor sets only the
 * displayed list, so the full list stays null until setMeterAreas or replaceMeterAreas is called.
 * Both of those methods store the same list as both full and displayed and clear any filter.
 * filterBySign builds a new displayed list from the full one, falling back to the displayed list
 * while the full one is still null.
 */
package tw.pelrolio.android.adapter.meterreader;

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
import tw.pelrolio.android.bean.MeterReaderRoom.MeterAreaBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 表区适配器
 */

public class MeterAreaAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Currently displayed areas; positions in getView and getMeterArea index this list.
     */
    private List<MeterAreaBean> displayed;
    /**
     * Unfiltered areas, set only by setMeterAreas or replaceMeterAreas.
     */
    private List<MeterAreaBean> all;

    public MeterAreaAdapter(Context context)
    {
        super();
        this.context = context;
        displayed = new ArrayList<>();
    }

    public void setMeterAreas(List<MeterAreaBean> meterAreas)
    {
        meterAreas = meterAreas == null ? new ArrayList<MeterAreaBean>() : meterAreas;
        all = meterAreas;
        displayed = meterAreas;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as setMeterAreas, resetting both lists and any filter.
     */
    public void replaceMeterAreas(List<MeterAreaBean> meterAreas)
    {
        meterAreas = meterAreas == null ? new ArrayList<MeterAreaBean>() : meterAreas;
        all = meterAreas;
        displayed = meterAreas;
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
        return getMeterArea(i);
    }

    public MeterAreaBean getMeterArea(int i)
    {
        return CommonUtils.isListEmpty(displayed) ? null : displayed.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        MeterAreaHolder holder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_room_item, null);
            holder = new MeterAreaHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        }
        else
            holder = (MeterAreaHolder) view.getTag();

        // Indexes the displayed list directly, so i must be below getCount().
        MeterAreaBean meterArea = displayed.get(i);
        if (meterArea != null)
            holder.textView.setText(meterArea.getMeterName());

        return view;
    }

    public void filterBySign(String key)
    {
        List<MeterAreaBean> temp = new ArrayList<>();
        // An empty key restores the full list itself.
        if (CommonUtils.isStringEmpty(key))
            displayed = all;
        else
        {
            // filter from the full list so a shorter key widens the result again
            for (MeterAreaBean bean : all == null ? displayed : all)
            {
                // indexOf != -1 is a case-sensitive substring test, so key "A1" keeps sign
                // "B-A12". Each bean must have a non-null sign.
                if (bean.getMeterSign().indexOf(key) != -1)
                    temp.add(bean);
            }
            // The result is a new list, so the full list is never modified.
            displayed = temp;
        }
        notifyDataSetChanged();
    }

    class MeterAreaHolder
    {
        @ViewInject(R.id.tv_text)
        public TextView textView;
    }
}
