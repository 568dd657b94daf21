/*
 * Holds a RecyclerView row's view together with its data binding object, so adapters can get the
 * binding back when filling the row.
 */
package com.taltarix.android.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder extends RecyclerView.ViewHolder {

	private ViewDataBinding binding;

	public ViewDataBinding getBinding() {
		return binding;
	}

	public void setBinding(ViewDataBinding binding) {
		this.binding = binding;
	}

	public BindingViewHolder(View itemView) {
		super(itemView);
	}
}
