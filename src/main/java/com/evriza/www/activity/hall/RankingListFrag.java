/*
 * Builds the three-page ranking screen on the same layout as the meet screen: pager, tab
 * indicator, header buttons and a filter popup. onCreateView inflates the layout, and initViews
 * loads three popup item sets and finds the views. initData then builds the tab titles before the
 * pages, since the pager adapter takes both. RankingPageChangeListener swaps the popup items for
 * each page, and RankingFilterListener receives menu picks.
 */
package com.evriza.www.activity.hall;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.evriza.www.activity.callmefriend.FriendFindFragActivity;
import com.evriza.www.adapter.HallFragmentPagerAdapter;
import com.evriza.www.entity.HallItem;
import com.evriza.www.fragment.BaseFragment;
import com.evriza.www.fragment.HallActiveFriendFrag;
import com.evriza.www.fragment.HallGiftListFrag;
import com.evriza.www.fragment.HallRegListFriendFrag;
import com.evriza.www.view.TabPageIndicator;
import com.evriza.www.view.ActionPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RankingListFrag extends Fragment implements View.OnClickListener {
	LinearLayout topLayout;
	LinearLayout bottomLayout;
	
	public ImageView leftArrow;
	public ImageView rightArrow;
	
	HallActiveFriendFrag activeFriendFrag;
	HallGiftListFrag giftListFrag;
	HallRegListFriendFrag regListFrag;

	private Context activityContext;
	private View rootView;
	/**
	 * Popup item sets: the first for page 0, the third for page 1 and the second for page 2, as
	 * RankingPageChangeListener chooses them.
	 */
	String[] popMenuItems;
	String[] popMenuItems2;
	String[] popMenuItems3;
	private String[] hallItems;
	ViewPager viewPager;
	private HallFragmentPagerAdapter pagerAdapter;
	TabPageIndicator tabIndicator;
	private Button personButton;
	private Button searchButton;
	private Button selectSexButton;
	int selectedIndex;
	ActionPopup popupMenu;
	int animIndex = 0;
	Animation animation = null;
	private List<HallItem> hallList = new ArrayList<HallItem>();
	/**
	 * Page in view, updated by RankingPageChangeListener.
	 */
	int currentPage = 0;
	int filterMode = 0;
	private String logTag = "CallMe.RankingListFrag";	

	/**
	 * Pages in pager order: HallActiveFriendFrag, HallGiftListFrag, HallRegListFriendFrag.
	 */
	ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activityContext = getActivity();
		 rootView = LayoutInflater.from(activityContext).inflate(
				R.layout.callme, null);
		initViews();
		return rootView;
	}

	private void initViews() {
		popupMenu = new ActionPopup(activityContext,
				0);
		Resources resources = getResources();
		popMenuItems = resources.getStringArray(R.array.pop_menu_item1);
		popMenuItems2 = resources.getStringArray(R.array.pop_menu_item2);
		popMenuItems3 = resources.getStringArray(R.array.pop_menu_item3);
		// Page 0 is shown first, so the popup starts with its item set.
		popupMenu.addItems(popMenuItems);
		popupMenu.setOnItemClickListener(itemClickListener);

		tabIndicator = (TabPageIndicator) rootView
				.findViewById(R.id.tabPageIndicator);
		viewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
		personButton = (Button) rootView.findViewById(R.id.btn_person);
		searchButton = (Button) rootView.findViewById(R.id.btn_serch);
		selectSexButton = (Button) rootView.findViewById(R.id.btn_selectSex);
		personButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		selectSexButton.setOnClickListener(this);
		// Runs last, so tabIndicator and viewPager are already found.
		initData();
	}

	private void initData() {
		initHallList();
		initFragments();
	}
	
	/**
	 * Only the title at index 0 starts selected; ids run from 1, so the third title gets id 3.
	 */
	private void initHallList() {
		hallItems = getResources().getStringArray(R.array.hall_item);
		for (int i = 0; i < hallItems.length; i++) {
			HallItem hallItem = new HallItem();
			hallItem.setId(i + 1);
			hallItem.setName(hallItems[i]);
			if (i == 0) {
				hallItem.setSelect(1);
			} else {
				hallItem.setSelect(0);
			}
			hallList.add(hallItem);
		}
	}

	private void initFragments() {
		// Clearing keeps exactly three pages if this runs again.
		fragments.clear();
		activeFriendFrag = new HallActiveFriendFrag();
		giftListFrag = new HallGiftListFrag();
		regListFrag = new HallRegListFriendFrag();
		fragments.add(activeFriendFrag);
		fragments.add(giftListFrag);
		fragments.add(regListFrag);

		pagerAdapter = new HallFragmentPagerAdapter(getChildFragmentManager(),
				fragments, hallList);
		// A limit of 2 keeps all three pages alive once created, whichever one is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(pageChangeListener);
	}
	
	/**
	 * Built at construction, before initFragments registers it.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new RankingPageChangeListener(this);
	
	
	@Override
	public void onClick(View v) {
		// Header actions match the meet screen: the person button opens the sliding menu, search
		// opens friend search, and the sex button drops the filter popup below itself.
		switch (v.getId()) {
		case R.id.btn_person:
			MainActivity.ShowSlidingMenu();
			break;
		case R.id.btn_serch:
			startActivity(new Intent(activityContext,
					FriendFindFragActivity.class));
			break;
		case R.id.btn_selectSex:
			popupMenu.showAsDropDown(v);
			break;
		}

	}
	
	@Override
	public void onDetach() {
	    super.onDetach();
	    try {
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}

	/**
	 * Built at construction, so initViews can attach it to the popup.
	 */
	AdapterView.OnItemClickListener itemClickListener = new RankingFilterListener(this);

}
