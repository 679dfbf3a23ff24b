/*
 * Pager adapter that serves a given list of BeginFragment pages, in list order and by reference.
 */
package com.evriza.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evriza.www.fragment.BeginFragment;

import java.util.ArrayList;

public class BeginAdapter extends FragmentPagerAdapter{
	
	private FragmentManager fragmentManager;
	private ArrayList<BeginFragment> fragments;
	
	public BeginAdapter(FragmentManager fm, ArrayList<BeginFragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fragments;
	}

	/**
	 * With this constructor the list stays null, so getCount returns 0 and getItem is never asked
	 * for a page.
	 */
	public BeginAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return null != fragments? fragments.size():0;
	}
}
