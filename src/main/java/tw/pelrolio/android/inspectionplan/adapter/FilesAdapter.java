/*
 * RecyclerView adapter that lists attachments by file name and reports taps to a
 * FileClickListener. The list starts empty; setFiles replaces it, turning null into an empty list,
 * and refreshes every row. Each row holds an ItemFilesBinding created in createItemHolder and cast
 * back in bindItem.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.BindingViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.bean.FilesBean;
import tw.pelrolio.android.inspectionplan.databinding.ItemFilesBinding;

/**
 * 附件adapter
 */

public class FilesAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<FilesBean> files;
    private LayoutInflater inflater;
    /**
     * Called without a null check on every tap, so it must be non-null whenever rows are shown.
     */
    private FileClickListener listener;

    public interface FileClickListener{
        /**
         * Receives the bean's file value, not its displayed name.
         */
        void onclick(String file);
    }

    public FilesAdapter(Context context, FileClickListener listener) {
        this.context = context;
        files = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setFiles(List<FilesBean> files) {
        // The given list is kept by reference, so later changes by the caller show only after
        // another notify.
        this.files = null == files ? new ArrayList<FilesBean>() : files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The binding is stored on the holder so bindItem can fetch and cast it instead of looking up
     * views again.
     */
    public BindingViewHolder createItemHolder(ViewGroup parent, int viewType){
        ItemFilesBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_files, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       bindItem((BindingViewHolder) holder,position);
    }

    public void bindItem(BindingViewHolder holder,int position){
        final ItemFilesBinding binding = (ItemFilesBinding) holder.getBinding();
        final FilesBean bean = files.get(position);
        // A null entry is skipped, so that row is left as it was.
        if(null != bean){
            binding.tvFileName.setText(bean.getFileName());
            binding.tvFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(bean.getFile());
                }
            });
        }
    }
}
