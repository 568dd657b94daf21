/*
 * Shows a list of FilesBean attachments as image tiles in a RecyclerView and reports taps back
 * through FileClickListener. setFiles replaces the backing list and triggers a full rebind. Each
 * bind then reads the lowercased drawing path and decides whether to load a still image through
 * Picasso, show a video thumbnail, or leave the tile blank. Paths starting with "http" are loaded
 * as remote URLs, and any other path is read as a local file.
 */
package com.example.bht.lineroominspection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.example.bht.lineroominspection.R;
import com.example.bht.lineroominspection.databinding.ItemDrawingBinding;
import com.taltarix.android.base.adapter.BindingViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.LineRoomInspection.FilesBean;
import tw.pelrolio.android.utils.BitmapUtils2;
import tw.pelrolio.android.utils.CommonUtils;

public class FileAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FilesBean> files;
    private FileClickListener listener;
    private LayoutInflater inflater;

    public FileAdapter(Context context, FileClickListener listener) {
        this.context = context;
        this.files = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * A null list is replaced by an empty one, so getItemCount and bindHolder never see null. A
     * non-null list is kept by reference, not copied.
     */
    public void setFiles(List<FilesBean> files) {
        this.files = files == null ? new ArrayList<FilesBean>() : files;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemDrawingBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_drawing, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }


    public void bindHolder(BindingViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ItemDrawingBinding binding = (ItemDrawingBinding) holder.getBinding();
        final FilesBean file = files.get(position);
        // Holders are recycled, so any pending Picasso load, old image and old click handler from
        // an earlier position are cleared first. Without this, a late load could paint another
        // file's picture into this tile.
        Picasso.with(context).cancelRequest(binding.image);
        binding.image.setImageDrawable(null);
        binding.image.setOnClickListener(null);

        // An empty drawing path leaves the tile blank and not clickable. A non-empty path with any
        // other extension gets no image but still gets the click handler below.
        if (!CommonUtils.isStringEmpty(file.getDrawing())) {
            Log.e("加载的图片信息", file.getDrawing());
            if (file.getDrawing().toLowerCase().endsWith("jpg") || file.getDrawing().toLowerCase().endsWith("png") || file.getDrawing().toLowerCase().endsWith("JPG")) {
                // fit() scales the decoded image to the view's measured size. The placeholder
                // shows while loading, and the error image shows if the load fails.
                if (file.getDrawing().toLowerCase().startsWith("http")) {
                    Picasso.with(context).load(file.getDrawing()).fit().placeholder(R.mipmap.sync_no_imgae).error(R.mipmap.file_no_image).into(binding.image);
                } else {
                    Picasso.with(context).load(new File(file.getDrawing()))
                            .fit()
                            .placeholder(R.mipmap.sync_no_imgae)
                            .error(R.mipmap.file_no_image)
                            .into(binding.image);
                }

            } else if (file.getDrawing().toLowerCase().endsWith("mp4")) {

                // A remote video gets no frame; the placeholder resource itself is loaded. A local
                // video is decoded into a thumbnail bitmap on the calling thread during the bind.
                if (file.getDrawing().toLowerCase().startsWith("http")) {
                    Picasso.with(context).load(R.mipmap.sync_no_imgae).fit().placeholder(R.mipmap.sync_no_imgae).error(R.mipmap.file_no_image).into(binding.image);
                } else {
                    Bitmap bitmap = BitmapUtils2.createThumbnail(file.getDrawing(), 200, 300, 3);
                    binding.image.setImageBitmap(bitmap);
                }

            }
            // The listener receives the bean together with the position captured when this row was
            // bound.
            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(file, position);
                }
            });
        }


    }

    public interface FileClickListener {
        void onClick(FilesBean file, int position);
    }
}
