package com.IxroRa.app.adapters;

import android.content.Context;
import android.support.v4.a.r;

import com.IxroRa.app.fragments.DashboardFragment;

/**
 * Pager adapter with exactly one page, the dashboard.
 */
public class TabPagerAdapter extends r {
	private Context context;


	public TabPagerAdapter(Context context, android.support.v4.a.n fm) {
		super(fm);
		this.context=context;
	}

	// The single page always shows the dashboard
	@Override
	public android.support.v4.a.i a(int index) {
		return new DashboardFragment();
	}

	@Override
	public int b() {
		// The page count is fixed at 1, so only index 0 is ever requested.
		return 1;
	}

	/**
	 * Returns "ONLINE" for page 0 and null for any other index.
	 */
	@Override
	public CharSequence c(int position) {
		String[] titles = {"ONLINE" };
		switch (position) {
			case 0:
				return titles[0];
		}
		return null;
	}


}
