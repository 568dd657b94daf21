/*
 * Lists rooms by meter name and filters them by meter sign. Two references, full and displayed,
 * both start as the list given to the constructor, or as an empty list when none is given.
 * setRooms and replaceRooms both store a new list in both references and clear any filter.
 * filterBySign rebuilds the displayed list from the full one. getCount, getRoom and getView read
 * only the displayed list.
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
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.utils.CommonUtils;

/**
 * 房间列表适配器
 */

public class RoomAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Currently displayed rooms; positions in getView and getRoom index this list.
     */
    private List<MeterReaderRoomBean> displayed;
    /**
     * Unfiltered rooms; it is never null after construction, so filterBySign can iterate it
     * directly.
     */
    private List<MeterReaderRoomBean> all;

    public RoomAdapter(Context context)
    {
        this(context, null);
    }

    public RoomAdapter(Context context, List<MeterReaderRoomBean> rooms)
    {
        super();
        this.context = context;
        // A null argument becomes an empty list, so both references start out non-null.
        rooms = rooms == null ? new ArrayList<MeterReaderRoomBean>() : rooms;
        this.displayed = rooms;
        this.all = rooms;
    }

    public void setRooms(List<MeterReaderRoomBean> rooms)
    {
        rooms = rooms == null ? new ArrayList<MeterReaderRoomBean>() : rooms;
        all = rooms;
        displayed = rooms;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as setRooms, resetting both lists and any filter.
     */
    public void replaceRooms(List<MeterReaderRoomBean> rooms)
    {
        rooms = rooms == null ? new ArrayList<MeterReaderRoomBean>() : rooms;
        all = rooms;
        displayed = rooms;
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
        return getRoom(i);
    }

    public MeterReaderRoomBean getRoom(int i)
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
        RoomHolder holder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_room_item, null);
            holder = new RoomHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        }
        else
            holder = (RoomHolder) view.getTag();

        // Indexes the displayed list directly, so i must be below getCount().
        MeterReaderRoomBean room = displayed.get(i);
        if (room != null)
            holder.textView.setText(room.getMeterName());

        return view;
    }

    public void filterBySign(String key)
    {
        List<MeterReaderRoomBean> temp = new ArrayList<>();
        // An empty key restores the full list itself.
        if (CommonUtils.isStringEmpty(key))
            displayed = all;
        else
        {
            // filter from the full list so a shorter key widens the result again
            for (MeterReaderRoomBean bean : all)
            {
                // indexOf != -1 is a case-sensitive substring test, so key "3" keeps signs "301"
                // and "A13". Each room must have a non-null sign.
                if (bean.getMeterSign().indexOf(key) != -1)
                    temp.add(bean);
            }
            // The result is a new list, so the full list is never modified.
            displayed = temp;
        }
        notifyDataSetChanged();
    }

    class RoomHolder
    {
        @ViewInject(R.id.tv_text)
        public TextView textView;
    }
}
