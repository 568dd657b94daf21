/*
 * Pages a list of fragments in a ViewPager, using each fragment's own view as the page. The
 * constructor installs the adapter and its page listener on the pager, so building the adapter is
 * the only setup it needs. instantiateItem adds a fragment to the FragmentManager on first use and
 * forces the transaction through so its view exists. onPageSelected then pauses the page left and
 * resumes the page shown.
 */
package com.taltarix.android.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	List<Fragment> fragments;
	private FragmentManager fragmentManager;
	private PageChangeListener listener;
	private ViewPager viewPager;
	private int currentPosition = 0;

	public FragmentListAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments) {
		this.fragments = fragments;
		this.fragmentManager = fm;
		this.viewPager = viewPager;
		this.viewPager.setAdapter(this);
		this.viewPager.addOnPageChangeListener(this);
	}

	/**
	 * Fragments are added without a container and tagged with their simple class name. The page
	 * object returned is the fragment's view, matched by identity in isViewFromObject.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) {
			// 添加尚未加入的 Fragment
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(
				fragment,
				fragment.getClass().getSimpleName()
			);
			ft.commitAllowingStateLoss();
			/**
			 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
			 * 会在进程的主线程中，用异步的方式来执行。
			 * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
			 * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
			 */
			fragmentManager.executePendingTransactions();
		}

		// A view still attached from an earlier call is not added twice.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}
		return fragment.getView();
	}

	public void addFragment(Fragment fragment){
		fragments.add(fragment);
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is detached; the fragment stays added, so returning to the page reuses it.
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null){
			listener.onScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// currentPosition starts at 0, so the first switch pauses the first fragment. onPause and
		// onResume are called directly, not through the FragmentManager, and the new fragment is
		// resumed only once it is added.
		fragments.get(currentPosition).onPause();
		if (fragments.get(position).isAdded()) {
			fragments.get(position).onResume();
		}
		currentPosition = position;
		if (listener != null) {
			listener.onSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onScrollStateChanged(state);
		}
	}

	static class PageChangeListener {
		public void onSelected(int position) {
		}

		public void onScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onScrollStateChanged(int state) {
		}
	}
}
