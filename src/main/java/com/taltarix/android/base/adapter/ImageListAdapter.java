/*
 * Shows a flat list of file paths as thumbnails in a RecyclerView, one item_file row per path.
 * onCreateViewHolder inflates the binding into a BindingViewHolder, and onBindViewHolder casts it
 * back for bindItem. bindItem picks the image source from the path's scheme and extension and
 * passes taps to OnItemClickListener. setItems replaces the whole list and redraws.
 */
package com.taltarix.android.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.taltarix.android.base.R;
import com.taltarix.android.base.databinding.ItemFileBinding;

import tw.pelrolio.android.utils.BitmapUtils2;
import tw.pelrolio.android.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {

	/**
	 * Public and replaced whole by setItems; getItemCount reads its size, so it has to stay
	 * non-null.
	 */
	public List<String> items;
	private Context context;
	private LayoutInflater inflater;
	private OnItemClickListener listener;


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
		bindItem((BindingViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		return inflateItem(parent, viewType);
	}

	public ImageListAdapter(Context context, OnItemClickListener onItemClickListener) {
		this.context = context;
		items = new ArrayList<>();
		inflater = LayoutInflater.from(context);
		this.listener = onItemClickListener;
	}

	public void setItems(List<String> items) {
		// A null list becomes an empty one, so getItemCount returns 0 instead of failing.
		this.items = items == null ? new ArrayList<>() : items;
		this.notifyDataSetChanged();
	}

	public BindingViewHolder inflateItem(ViewGroup parent, int viewType) {
		ItemFileBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_file, parent, false);
		BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
		holder.setBinding(binding);
		return holder;
	}

	public void bindItem(BindingViewHolder viewHolder, int position) {
		ItemFileBinding binding = (ItemFileBinding) (viewHolder.getBinding());
		final String path = items.get(position);
		// An empty path clears the image and click listener left by a previous item.
		if(!CommonUtils.isStringEmpty(path))
		{
			Log.e("加载的图片信息",path);
	    	// Extensions are matched on the lowercased path. Paths starting with http load by URL
	    	// and others load from the file, scaled to 120x120.
	    	if(path.toLowerCase().endsWith("jpg")||path.toLowerCase().endsWith("png")||path.toLowerCase().endsWith("JPG"))
	    	{
	    		if(path.toLowerCase().startsWith("http"))
	    		{
	    			Picasso.with(context)
	      		    .load(path)
	      		    .resize(120,120)
	      		    .placeholder(R.mipmap.sync_no_imgae)
	      		    .error(R.mipmap.file_no_image)
	      		    .into(binding.image);
	    		}else{
	    			Picasso.with(context)
	      		    .load(new File(path))
	      		    .resize(120,120)
	      		    .placeholder(R.mipmap.sync_no_imgae)
	      		    .error(R.mipmap.file_no_image)
	      		    .into(binding.image);
	    		}
	    	}else if(path.toLowerCase().endsWith("mp4")){
	    		// A remote video shows a placeholder; a local one gets a 120x120 thumbnail made
	    		// from the file.
	    		if(path.toLowerCase().startsWith("http"))
	    		{
	    			Picasso.with(context)
	      		    .load(R.mipmap.sync_no_imgae)
	      		    .resize(120,120)
	      		    .placeholder(R.mipmap.sync_no_imgae)
	      		    .error(R.mipmap.file_no_image)
	      		    .into(binding.image);
	    		}else{
	    			binding.image.setImageBitmap(
	                BitmapUtils2.createThumbnail(
	                path, 120,
	                120, 3));
	    		}
	    	}
	    	// The listener is set again on each bind so a recycled row reports its current path.
	    	binding.image.setOnClickListener(new View.OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			listener.onClick(path);
	    		}
        	});
		}
		else
		{
			// Cancelling the pending Picasso load keeps an earlier request from filling the
			// cleared view later.
			Picasso.with(context).cancelRequest(binding.image);
			binding.image.setImageDrawable(null);
			binding.image.setOnClickListener(null);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public interface OnItemClickListener {
		void onClick(String plan);
	}
}
