/*
 * Supplies a one-page FragmentPagerAdapter whose only page is a new DashboardFragment titled
 * "ONLINE".
 */
package com.IxroRa.app.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.IxroRa.app.fragments.DashboardFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
	private Context context;


	public TabPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context=context;
	}

	// The single page always shows the dashboard
	@Override
	public Fragment getItem(int index) {
		return new DashboardFragment();
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String[] titles = {"ONLINE" };
		// Only position 0 has a title; any other position falls through to null.
		switch (position) {
			case 0:
				return titles[0];
		}
		return null;
	}


}
