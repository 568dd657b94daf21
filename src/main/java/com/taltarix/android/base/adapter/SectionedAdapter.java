package com.taltarix.android.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Flattens groups into positions: a header, the children, then an optional footer for each group.
 * Example: groups with 2 and 0 children, the second with a footer, give header0, child0, child1,
 * header1, footer1, which is 5 items.
 */
public abstract class SectionedAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private int[] groupIndexes = null;
	private int[] childIndexes = null;
	private boolean[] headerFlags = null;
	private boolean[] footerFlags = null;
	private int itemCount = 0;

	public SectionedAdapter() {
		// Tables are rebuilt only on onChanged, which notifyDataSetChanged triggers. Range
		// notifications do not rebuild them.
		registerAdapterDataObserver(new SectionDataObserver());
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		refreshItems();
	}

	protected abstract int getGroupCount();
	protected abstract int getChildCount(int groupIndex);

	@Override
	public int getItemCount() {
		// Stays 0 until the first refresh, so the list is empty before attach or a notify.
		return itemCount;
	}

	private void refreshItems() {
		itemCount = countItems();
		// The arrays are sized by countItems, and fillPositions writes each index once.
		// getChildCount and hasFooter must return the same values in both passes, or fillPositions
		// overruns or leaves slots unset.
		allocateArrays(itemCount);
		fillPositions();
	}

	private int countItems() {
		int result = 0;
		int groupCount = getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			result++; // group's header
			result += getChildCount(i);
			if (hasFooter(i)) result++;
		}
		return result;
	}

	private void fillPositions() {
		int position = 0;
		int groupCount = getGroupCount();

		for (int i = 0; i < groupCount; i++) {
			// A header has no child, so childIndex 0 is only a placeholder.
			setItemPosition(position, true, false, i, 0);
			position++;

			for (int j = 0; j < getChildCount(i); j++) {
				setItemPosition(position, false, false, i, j);
				position++;
			}

			if (hasFooter(i)) {
				setItemPosition(position, false, true, i, 0);
				position++;
			}
		}
	}

	private void allocateArrays(int itemCount) {
		groupIndexes = new int[itemCount];
		childIndexes = new int[itemCount];
		headerFlags = new boolean[itemCount];
		footerFlags = new boolean[itemCount];
	}

	private void setItemPosition(int position, boolean isHeader, boolean isFooter, int groupIndex, int childIndex) {
		headerFlags[position] = isHeader;
		footerFlags[position] = isFooter;
		groupIndexes[position] = groupIndex;
		childIndexes[position] = childIndex;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return isHeaderType(viewType) ?
				createHeaderViewHolder(parent, viewType) :
				(isFooterType(viewType) ?
						createFooterViewHolder(parent, viewType) :
						createChildViewHolder(parent, viewType));
	}

	protected abstract H createHeaderViewHolder(ViewGroup parent, int viewType);
	protected abstract F createFooterViewHolder(ViewGroup parent, int viewType);
	protected abstract VH createChildViewHolder(ViewGroup parent, int viewType);

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// position must be below itemCount.
		int group = groupIndexes[position];
		int child = childIndexes[position];
		if (isHeader(position)) {
			bindHeader((H) holder, group);
		} else if (isFooter(position)) {
			bindFooter((F) holder, group);
		} else {
			bindChild((VH) holder, group, child);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Builds the tables lazily if nothing has triggered a refresh yet.
		if (groupIndexes == null) {
			refreshItems();
		}
		int group = groupIndexes[position];
		int child = childIndexes[position];
		return isHeader(position) ? getHeaderType(group) :
				(isFooter(position) ? getFooterType(group) :
						getChildType(group, child));
	}

	/**
	 * -1 and -2 are the types onCreateViewHolder treats as header and footer. A child type must
	 * avoid both.
	 */
	protected int getHeaderType(int groupIndex) { return -1; }
	protected int getFooterType(int groupIndex) { return -2; }

	protected int getChildType(int groupIndex, int childIndex) { return -3; }

	/**
	 * Returns flag whether item on given position is group header.
	 * @param position position to check
	 * @return true if item on given position is group header
	 */
	public boolean isHeader(int position) {
		if (headerFlags == null) {
			refreshItems();
		}
		return headerFlags[position];
	}

	/**
	 * Returns flag whether item on given position is group footer.
	 * @param position position to check
	 * @return true if item on given position is group footer
	 */
	public boolean isFooter(int position) {
		if (footerFlags == null) {
			refreshItems();
		}
		return footerFlags[position];
	}

	/**
	 * If getHeaderType or getFooterType is overridden, these must change with it, or headers and
	 * footers get child holders.
	 */
	protected boolean isHeaderType(int viewType) { return viewType == -1; }
	protected boolean isFooterType(int viewType) { return viewType == -2; }

	protected abstract boolean hasFooter(int groupIndex);

	/**
	 * Bind singular header.
	 * @param holder header's view holder
	 * @param groupIndex group index in adapter
	 */
	protected abstract void bindHeader(H holder, int groupIndex);

	/**
	 * Bind singular child.
	 * @param holder child's view holder
	 * @param groupIndex index of the group in adapter
	 * @param childIndex index of the child in its group
	 */
	protected abstract void bindChild(VH holder, int groupIndex, int childIndex);

	/**
	 * Bind singular footer.
	 * @param holder footer's view holder
	 * @param groupIndex group index in adapter
	 */
	protected abstract void bindFooter(F holder, int groupIndex);

	class SectionDataObserver extends RecyclerView.AdapterDataObserver {
		@Override
		public void onChanged() {
			refreshItems();
		}
	}
}
