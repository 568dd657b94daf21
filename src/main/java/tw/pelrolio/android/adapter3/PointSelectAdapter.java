/*
 * Lists quality check points in a ListView as multi-choice rows, each point name with a selected
 * or unselected icon, and filters them by name. selectedPoints holds the very list the caller
 * passed in, or a fresh list only when null was given. Taps therefore add to and remove from the
 * caller's list as well as the list getSelectedPoints returns. Filtering replaces only the shown
 * list, and selections persist across searches because the selected list is never rebuilt.
 */
package tw.pelrolio.android.adapter3;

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
import tw.pelrolio.android.entity.bean.quality.QualityDetailPoint;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DensityUtils;

public class PointSelectAdapter extends BaseAdapter {

    private Context context;

    private List<QualityDetailPoint> points;

    /**
     * Chosen points, matched through QualityDetailPoint.equals by contains and remove; never null
     * after construction or setPoints.
     */
    private List<QualityDetailPoint> selectedPoints;

    /**
     * Full set that filterByName always scans; points starts out as this same list.
     */
    private List<QualityDetailPoint> allPoints;

    public PointSelectAdapter(Context context, List<QualityDetailPoint> points, List<QualityDetailPoint> selectedPoints){
        this.context = context;
        if (points == null){
            points = new ArrayList<>();
        }
        if (selectedPoints == null){
            selectedPoints = new ArrayList<>();
        }
        this.selectedPoints = selectedPoints;
        this.points = points;
        allPoints = points;
    }

    public void setPoints(List<QualityDetailPoint> points, List<QualityDetailPoint> selectedPoints){
        if (points == null){
            points = new ArrayList<>();
        }
        if (selectedPoints == null){
            selectedPoints = new ArrayList<>();
        }
        this.selectedPoints = selectedPoints;
        this.points = points;
        allPoints = points;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.isListEmpty(points) ? 0 : points.size();
    }

    @Override
    public Object getItem(int i) {
        return getPoint(i);
    }

    public QualityDetailPoint getPoint(int position){
        return CommonUtils.isListEmpty(points) ? null : points.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PointViewHolder holder = null;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_point_item, null);
            holder = new PointViewHolder();
            x.view().inject(holder, view);
            view.setTag(holder);
        }else {
            holder = (PointViewHolder) view.getTag();
        }

        final QualityDetailPoint point = points.get(position);
        if (point != null){
            holder.nameView.setText(point.getPointName());

            Drawable drawable;
            // Icon state is recomputed on every bind, so a recycled row never keeps another
            // point's icon.
            if (selectedPoints.contains(point)){
                drawable = ContextCompat.getDrawable(context, R.mipmap.select);
            }else {
                drawable = ContextCompat.getDrawable(context, R.mipmap.unselect);
            }
            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 26.0F), DensityUtils.dp2px(context, 26.0F));
            holder.nameView.setCompoundDrawables(null, null, drawable, null);
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle: a tap removes a chosen point (its first equal entry) or appends an
                    // unchosen one, so taps alone never add a duplicate. For example, tapping the
                    // same point twice leaves the list as it was.
                    if (selectedPoints.contains(point)){
                        selectedPoints.remove(point);
                    }else {
                        selectedPoints.add(point);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return view;
    }

    /**
     * An empty or null name shows every point again; otherwise the filter keeps, in original
     * order, the points whose name contains name.
     */
    public void filterByName(String name){
        if (CommonUtils.isStringEmpty(name)){
            points = allPoints;
        }else {
            List<QualityDetailPoint> cache = new ArrayList<>();
            for (QualityDetailPoint point : allPoints){
                if (point.getPointName().contains(name)){
                    cache.add(point);
                }
            }
            points = cache;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so later taps keep changing what the caller holds.
     */
    public List<QualityDetailPoint> getSelectedPoints(){
        return selectedPoints;
    }

    class PointViewHolder {

        @ViewInject(R.id.tv_text)
        public TextView nameView;

    }
}
