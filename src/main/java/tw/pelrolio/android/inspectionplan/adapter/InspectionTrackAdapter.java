/*
 * Draws an inspection route as a vertical timeline of check points, one InspectionPlanPointBean
 * per row. A point with a scan time is drawn in green with its scan time shown; a point without
 * one is drawn in red with the time hidden. The connecting line below each dot is hidden on the
 * last row, so the timeline ends at the final point. The list is null until setTracks supplies it,
 * and getItemCount reports zero until then.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.adapter.BindingViewHolder;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.InspectionTrackItemBinding;
import tw.pelrolio.android.utils.CommonUtils;

public class InspectionTrackAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<InspectionPlanPointBean> tracks;

    /**
     * SetTextI18n lint warnings are silenced because rows set concatenated text directly.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    public InspectionTrackAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setTracks(List<InspectionPlanPointBean> tracks) {
        // Null is replaced by an empty list, so bindHolder and getItemCount can rely on a list
        // once this has run.
        this.tracks = tracks==null?new ArrayList<InspectionPlanPointBean>(0):tracks;
        notifyDataSetChanged();
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        InspectionTrackItemBinding trackItemBinding = (InspectionTrackItemBinding) DataBindingUtil.inflate(inflater, R.layout
                .item_inspection_track, parent, false);
        BindingViewHolder holder = new BindingViewHolder(trackItemBinding.getRoot());
        holder.setBinding(trackItemBinding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(BindingViewHolder holder, int position) {
        InspectionTrackItemBinding itemBinding = (InspectionTrackItemBinding) holder.getBinding();
        InspectionPlanPointBean track = tracks.get(position);
        if (track != null) {
            itemBinding.tvPointName.setText(track.getPointName());
            // A non-empty scan time marks the point as scanned. The text, dot and background all
            // switch together between the green and red resources.
            if (!CommonUtils.isStringEmpty(track.getScanTime())){
                itemBinding.tvPointName.setTextColor(ContextCompat.getColor(context, R.color.material_green));
                itemBinding.tvScanTime.setTextColor(ContextCompat.getColor(context, R.color.material_green));
                itemBinding.tvScanTime.setText("扫码时间："+track.getScanTime());
                itemBinding.tvScanTime.setVisibility(View.VISIBLE);
                itemBinding.viewDot.setBackgroundResource(R.drawable.bg_track_green);
                itemBinding.viewTrackBg.setBackgroundResource(R.mipmap.bg_inspection_track_green);
            }else{
                // GONE rather than INVISIBLE removes the scan-time line from the layout, so the
                // row shrinks.
                itemBinding.tvScanTime.setVisibility(View.GONE);
                itemBinding.tvPointName.setTextColor(ContextCompat.getColor(context, R.color.material_red));
                    itemBinding.viewDot.setBackgroundResource(R.drawable.bg_track_red);
                itemBinding.viewTrackBg.setBackgroundResource(R.mipmap.bg_inspection_track_red);
            }
            // Only the last row hides its connector. Every other row shows it again, because a
            // reused holder may have been the last row before.
            if (position == tracks.size()-1) {
                itemBinding.viewLine.setVisibility(View.GONE);
            } else itemBinding.viewLine.setVisibility(View.VISIBLE);
        }
        itemBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return (tracks == null || tracks.size() == 0) ? 0 : tracks.size();
    }
}
