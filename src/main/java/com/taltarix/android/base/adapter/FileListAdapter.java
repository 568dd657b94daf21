/*
 * Shows file paths in titled groups in a RecyclerView: one header row per FileGroup, one thumbnail
 * row per path, and a footer row only for groups without paths. The SectionedAdapter base maps
 * flat positions to group and child indexes and calls the create and bind hooks here. Those hooks
 * inflate data-binding layouts into BindingViewHolder and cast them back to the matching binding
 * type. setGroups supplies the data and triggers a rebuild. Taps and deletes go to
 * FileActionListener with the row's path.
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
import com.taltarix.android.base.model.FileGroup;
import com.taltarix.android.resource.databinding.ItemFileFooterBinding;
import com.taltarix.android.resource.databinding.ItemFileGroupBinding;
import com.taltarix.android.resource.databinding.ItemFileItemBinding;

import tw.pelrolio.android.utils.BitmapUtils2;
import tw.pelrolio.android.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends SectionedAdapter {

	private Context context;
	private LayoutInflater inflater;
	private final FileActionListener listener;
	private boolean deleteVisible = true;
	/**
	 * Limit passed to addPicture when the add tile is tapped; defaults to 10.
	 */
	private int maxPictures = 10;
	/**
	 * Read only inside setGroups, so setShowAddButton must be called before setGroups for the add
	 * tile to appear.
	 */
	private boolean showAddButton = false;
	private List<FileGroup> groups;


	/**
	 * The cast holds because every create hook below returns a BindingViewHolder.
	 */
	@Override
	protected void bindFooter(RecyclerView.ViewHolder viewHolder, int groupIndex) {
		bindFooterView((BindingViewHolder) viewHolder, groupIndex);
	}

	@Override
	protected void bindChild(RecyclerView.ViewHolder viewHoler, int groupIndex,
                             int childIndex) {
		bindChildView((BindingViewHolder) viewHoler, groupIndex,childIndex);
	}

	@Override
	protected void bindHeader(RecyclerView.ViewHolder viewHolder, int groupIndex) {
		bindHeaderView((BindingViewHolder) viewHolder, groupIndex);
	}

	@Override
	protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
		return inflateChild(parent, viewType);
	}

	@Override
	protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
		return inflateFooter(parent, viewType);
	}

	@Override
	protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
		return inflateHeader(parent, viewType);
	}

	public FileListAdapter(Context context, FileActionListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listener = listener;
		groups = new ArrayList<>();
	}

	/**
	 * A null list becomes an empty one. With the add button on, the marker path is appended to the
	 * first group's own paths list, so the caller's list is changed and the tile becomes the last
	 * child of group 0. For example, [a.jpg, b.png] becomes [a.jpg, b.png, the_default_add_img].
	 */
	public void setGroups(List<FileGroup> groups) {
		groups = groups == null ? new ArrayList<>() : groups;
		if(showAddButton) {
	    	groups.get(0).paths.add("the_default_add_img");
		}
		this.groups = groups;
		// notifyDataSetChanged reaches SectionedAdapter's observer, which rebuilds the position
		// tables before rows are rebound.
		this.notifyDataSetChanged();
	}

	@Override
	protected int getGroupCount() {
		return CommonUtils.isListEmpty(groups) ? 0 : groups.size();
	}

	@Override
	protected int getChildCount(int groupIndex) {
		// Gives 0 for an index past the end or for a group whose paths are null or empty, so such
		// a group adds only its header and footer.
		return groups.size() > groupIndex && !CommonUtils.isListEmpty(groups.get(groupIndex).paths)
           ? groups.get(groupIndex).paths.size()
           : 0;
	}

	@Override
	protected boolean hasFooter(int groupIndex) {
		// True when the group has no paths, or when the list or the group is missing. The footer
		// takes the place of an empty group's children, and a group with paths ends at its last
		// child.
		return CommonUtils.isListEmpty(groups) || groups.get(groupIndex) == null || CommonUtils.isListEmpty(groups.get(groupIndex).paths);
	}

	/**
	 * viewType is ignored, because SectionedAdapter already sends header, footer and child types
	 * to the matching inflate method.
	 */
	protected BindingViewHolder inflateHeader(ViewGroup parent, int viewType) {
		ItemFileGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_file_group, parent, false);
		BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
		holder.setBinding(binding);
		return holder;
	}

	protected BindingViewHolder inflateFooter(ViewGroup parent, int viewType) {
		ItemFileFooterBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_file_footer, parent, false);
		BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
		holder.setBinding(binding);
		return holder;
	}

	protected BindingViewHolder inflateChild(ViewGroup parent, int viewType) {
		ItemFileItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_file_item, parent, false);
		BindingViewHolder holder = new BindingViewHolder(binding.getRoot());
		holder.setBinding(binding);
		return holder;
	}

	protected void bindHeaderView(BindingViewHolder viewHolder, int groupIndex) {
		ItemFileGroupBinding binding = (ItemFileGroupBinding) viewHolder.getBinding();
		if (groups.size() > groupIndex) {
			FileGroup fileGroup = groups.get(groupIndex);
			if (fileGroup != null) {
				binding.title.setText(fileGroup.title);
			}
		}

		// Applies the binding at once so the row shows its values before it is measured, not on a
		// later frame.
		binding.executePendingBindings();
	}

	protected void bindFooterView(BindingViewHolder viewHolder, int groupIndex) {
		ItemFileFooterBinding binding = (ItemFileFooterBinding) viewHolder.getBinding();
		binding.executePendingBindings();
	}

	protected void bindChildView(BindingViewHolder viewHoler, final int groupIndex,final int childIndex) {
		ItemFileItemBinding binding = (ItemFileItemBinding) viewHoler.getBinding();
        // Sets a default for every row; the branches below override it for the add tile and for
        // remote paths.
        if(deleteVisible)
        {
	       binding.deleteButton.setVisibility(View.VISIBLE);
        }else{
        	binding.deleteButton.setVisibility(View.GONE);
        }
		FileGroup groupPic = groups.size() > groupIndex ? groups.get(groupIndex) : null;
		// Returns early when the group or child is missing, so a stale index never reaches
		// paths.get.
		if (groupPic == null || groupPic.paths == null || groupPic.paths.size() <= childIndex || groupPic.paths.get(childIndex) == null) return;
		final String path = groupPic.paths.get(childIndex);
		Log.e("加载的图片信息FL", path);
		if (CommonUtils.isStringEmpty(path))
			return;

        // The marker added by setGroups gets the add_picture icon and never a delete button.
        if("the_default_add_img".equals(path))
        {
        	binding.deleteButton.setVisibility(View.GONE);
        	Picasso.with(this.context)
  		    .load(R.mipmap.add_picture)
  		    .resize(120,120)
  		    .placeholder(R.mipmap.add_picture)
  		    .error(R.mipmap.add_picture)
  		    .into(binding.image);
        }else{
        	if(!path.toLowerCase().startsWith("http")&&deleteVisible)
	        {
	        	binding.deleteButton.setVisibility(View.VISIBLE);
	        }else{
	        	binding.deleteButton.setVisibility(View.GONE);
	        }
        	// Extensions are compared on the lowercased path, so a.PNG matches. Names such as
        	// a.jpeg or a.gif fall through to the generic file icon below.
        	if(path.toLowerCase().endsWith("jpg")||path.toLowerCase().endsWith("png")||path.toLowerCase().endsWith("JPG"))
        	{
        		// Remote images are loaded by URL and local ones from the file path; both are
        		// scaled to 120x120.
        		if(path.toLowerCase().startsWith("http"))
        		{
        			Log.e("加载的图片信息FLCS", path);
        			Picasso.with(this.context)
		      		    .load(path)
		      		    .resize(120,120)
		      		    .placeholder(R.mipmap.sync_no_imgae)
		      		    .error(R.mipmap.file_no_image)
		      		    .into(binding.image);
        		}else{
        			Picasso.with(this.context)
		      		    .load(new File(path))
		      		    .resize(120,120)
		      		    .placeholder(R.mipmap.sync_no_imgae)
		      		    .error(R.mipmap.file_no_image)
		      		    .into(binding.image);
        		}
        	}else if(path.toLowerCase().endsWith("mp4")){
        		// A remote video gets a fixed placeholder because no frame is fetched; a local one
        		// gets a thumbnail built from the file.
        		if(path.toLowerCase().startsWith("http"))
        		{
        			Picasso.with(this.context)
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
        	}else{
        		// Any other extension shows the generic no-image icon.
        		Picasso.with(this.context)
	      		    .load(R.mipmap.file_no_image)
	      		    .resize(120,120)
	      		    .placeholder(R.mipmap.sync_no_imgae)
	      		    .error(R.mipmap.file_no_image)
	      		    .into(binding.image);
        	}
        }
        
		// Listeners are set again on each bind so a recycled row acts on its current path,
		// captured as a final local.
		binding.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if("the_default_add_img".equals(path))
                {
                	// Passes this group's live paths list, marker included, and the limit, so the
                	// listener can add to that list.
                	listener.addPicture(groups.get(groupIndex).paths, maxPictures);
                }else{
                	listener.onClick(path);
                }
			}
		});
		// Unlike the image tap, the delete tap checks for a null listener first.
		binding.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if(listener!=null)
                {
                	listener.onDelClick(path);
                }
			}
		});
	}
	public void setDeleteVisible(boolean deleteVisible)
	{
		this.deleteVisible = deleteVisible;
	}
	public void setShowAddButton(boolean showAddButton)
	{
	  this.showAddButton = showAddButton;
	}
	public void setMaxPictures(int max)
	{
		maxPictures = max;
	}
	/**
	 * Callbacks from this adapter: onClick for a file tap, onDelClick for the delete button,
	 * addPicture for the add tile.
	 */
	public interface FileActionListener {
		void onClick(String path);
		void onDelClick(String path);
		void addPicture(List<String> ps, int max);
	}
}
