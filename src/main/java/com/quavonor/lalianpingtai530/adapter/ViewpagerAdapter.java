/*
 * Hands a fixed list of ImageViews to a ViewPager as its pages, adding a page's view to the
 * container when the pager asks for it and removing it when the page is dropped.
 */
package com.quavonor.lalianpingtai530.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ViewpagerAdapter extends PagerAdapter {

	private Context context;
	private List<ImageView> ls;
	
	
	public ViewpagerAdapter(Context context, List<ImageView> ls) {
		super();
		this.context = context;
		this.ls = ls;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(ls.get(position));
	}

	@Override
	public int getCount() {
		return ls.size();
	}

	/**
	 * The view itself is returned as the page key, which is why isViewFromObject can compare by
	 * identity.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(ls.get(position));
		return ls.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
