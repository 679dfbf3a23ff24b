/*
 * Pager adapter over a list of fragments, with tab titles taken from HallItem names and converted
 * to upper case. getItemPosition always answers POSITION_NONE, so on notifyDataSetChanged the
 * pager drops and instantiates every page again rather than keeping them. setTitles can swap the
 * title list without touching the fragments.
 */
package com.evriza.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evriza.www.entity.HallItem;
import com.evriza.www.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HallFragmentPagerAdapter extends FragmentPagerAdapter {

  private FragmentManager fragmentManager;
  private ArrayList<BaseFragment> fragments;
  private List<HallItem> titles;

  /**
   * Leaves both fragments and titles null, so the lists must be supplied before the pager asks for
   * a count or a title.
   */
  public HallFragmentPagerAdapter(FragmentManager fm) {
    super(fm);
    this.fragmentManager = fm;
  }

  public HallFragmentPagerAdapter(FragmentManager fm,
      ArrayList<BaseFragment> fragments, List<HallItem> titles) {
    super(fm);
    this.fragmentManager = fm;
    this.fragments = fragments;
    this.titles = titles;
  }

  public List<HallItem> getTitles() {
    return titles;
  }

  public void setTitles(List<HallItem> titles) {
    this.titles = titles;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    return super.instantiateItem(container, position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The index wraps by the number of titles: with 5 titles, position 7 uses title 2. An empty
    // title list makes the modulo throw ArithmeticException.
    return titles.get(position % titles.size()).getName().toUpperCase();
  }

  @Override
  public int getItemPosition(Object object) {

    // Reporting every page as gone forces a full rebuild each time the data changes.
    return POSITION_NONE;
  }

}
