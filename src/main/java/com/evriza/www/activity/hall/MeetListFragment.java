/*
 * Builds the two-page meet screen: a pager holding a discharge page and a same-city page, a tab
 * indicator, header buttons and a filter popup whose clicks go to MeetItemClickListener.
 * onCreateView inflates the layout and runs initViews, which wires the views and then calls
 * initData, so the views exist before the pager and dialog are built. When the latitude in
 * AppConfig is zero, a location client is started. Each fix writes the AppConfig coordinates, and
 * the fix that first moves latitude from zero to non-zero uploads the position through an
 * AsyncTask whose result goes to MeetListHandler.
 */
package com.evriza.www.activity.hall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.evriza.jm.R;
import com.evriza.www.activity.callmefriend.FriendFindFragActivity;
import com.evriza.www.adapter.HallFragmentPagerAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.HallItem;
import com.evriza.www.fragment.BaseFragment;
import com.evriza.www.fragment.HallDiscChargeFrag;
import com.evriza.www.fragment.HallSameCityFrag;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.view.TabPageIndicator;
import com.evriza.www.view.ActionPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MeetListFragment extends Fragment implements View.OnClickListener,BDLocationListener {
	private RelativeLayout sameCityDialogLayout;
	/**
	 * Location-permission prompt, built once in showSameCityDialog and shown by
	 * MeetPageChangeListener when page 1 opens with no latitude.
	 */
	Dialog locationDialog;
	ActionPopup popupMenu;
	LinearLayout topLayout;
	LinearLayout bottomLayout;
	RelativeLayout mainLayout;
	public ImageView leftArrow;
	public ImageView rightArrow;
	/**同城好友列表*/
	HallSameCityFrag sameCityFrag;
	HallDiscChargeFrag discChargeFrag;
	/**百度定位相关内容*/
	LocationClient locationClient;
	private Context activityContext;
	private View rootView;
	String[] popMenuItems;
	private String[] meetItems;
	ViewPager viewPager;
	private HallFragmentPagerAdapter pagerAdapter;
	TabPageIndicator tabIndicator;
	private Button personButton;
	private Button searchButton;
	private Button selectSexButton;
	/**
	 * Extra filter flag set by menu position 3 and passed with filterMode to the page's
	 * refreshData.
	 */
	int extraFilter;
	int animIndex = 0;
	Animation animation = null;
	/**
	 * Tab titles for the pager, one HallItem per meet_item string, with ids counting from 1.
	 */
	private List<HallItem> meetList = new ArrayList<HallItem>();
	/**
	 * Index of the page in view, kept by MeetPageChangeListener and used to pick which child page
	 * a filter applies to.
	 */
	int currentPage = 0;
	int filterMode = 0;
	private LatLng lastLatLng = null;
	/**
	 * Latitude before the latest fix, compared with the new one to detect the first successful
	 * fix.
	 */
	private double lastLatitude =0.0;
	String logTag = "CallMe.MeetListFragment";
	/**
	 * Child pages in pager order: index 0 is the discharge page, index 1 the same-city page.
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
		popMenuItems = getResources().getStringArray(R.array.pop_menu_item1);
		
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
		// initData needs viewPager and tabIndicator found above, since initFragments sets the
		// adapter on them.
		initData();
	}

	private void initData() {
		initMeetList();
		
		initFragments();
		// The dialog is built here but not shown; it is shown on switching to the same-city page.
		showSameCityDialog();
		// String.valueOf of a double gives "0.0" only for positive zero, so location starts only
		// while no coordinate has been stored.
		if(String.valueOf(AppConfig.latitude).equals("0.0")){
			startLocation();
		}
	}
		
	
		private void initMeetList() {
			meetItems = getResources().getStringArray(R.array.meet_item);
			// Index i gets id i + 1, and every item is marked selected.
			for (int i = 0; i < meetItems.length; i++) {
				HallItem hallItem = new HallItem();
				hallItem.setId(i + 1);
				hallItem.setName(meetItems[i]);
				if (i == 0) {
					hallItem.setSelect(1);
				} else {
					hallItem.setSelect(1);
				}
				meetList.add(hallItem);
			}
		}
		
		private void showSameCityDialog() {
			// The dialog is created only on first use, while its content is set up through
			// DialogUtils on every call.
			if (locationDialog == null)
				locationDialog = new Dialog(activityContext, R.style.DialogStyle);
			View view = null;
				view = DialogUtils.initBaseDialog(locationDialog, activityContext,R.layout.same_city_dialog, R.dimen.dischargeDialog_height,0);
	
			TextView tipsDetail = (TextView) view
					.findViewById(R.id.txt_tips);

			TextView dialogTitle = (TextView) view
					.findViewById(R.id.txt_title);

			dialogTitle.setText("提示");

			tipsDetail.setText("该功能需要地理位置的授权，请打开'设置'，开启定位服务并授权考米的访问");

			sameCityDialogLayout = (RelativeLayout) view
					.findViewById(R.id.rl_samecityDialog);

			sameCityDialogLayout.setOnClickListener(new DialogCloseListener(this));

		}

		private void initFragments() {
			fragments.clear();
			discChargeFrag = new HallDiscChargeFrag();
			sameCityFrag = new HallSameCityFrag();
			fragments.add(discChargeFrag);
			fragments.add(sameCityFrag);

			pagerAdapter = new HallFragmentPagerAdapter(
					getChildFragmentManager(), fragments, meetList);
			// ViewPager raises a limit below 1 to 1, so the neighbouring page is still kept.
			viewPager.setOffscreenPageLimit(0);
			viewPager.setAdapter(pagerAdapter);
			tabIndicator.setViewPager(viewPager);
			// Page changes come through the indicator, which forwards them from the pager; this
			// listener drives the popup refill, the stats and the data loading.
			tabIndicator.setOnPageChangeListener(pageChangeListener);
		}

		public ViewPager.OnPageChangeListener pageChangeListener = new MeetPageChangeListener(this);
		
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_person:
				//个人信息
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
		public void onResume() {
			super.onResume();
		}

		private void startLocation(){
			locationClient = new LocationClient(getActivity());
			locationClient.registerLocationListener(this);
			LocationClientOption option=new LocationClientOption();
			// Network positioning only, asking for a fix every 1000 ms; each fix arrives in
			// onReceiveLocation.
			option.setOpenGps(false);
			option.setCoorType("bd09ll");
			option.setScanSpan(1000);
			locationClient.setLocOption(option);
			locationClient.start();
		}

		@Override
		public void onDetach() {
		    super.onDetach();
		    try {
		        // Clears the support Fragment's private child manager field by reflection after
		        // detach; if the field is not found at run time, the error is rethrown unchecked
		        // and the app crashes.
		        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
		        childFragmentManager.setAccessible(true);
		        childFragmentManager.set(this, null);

		    } catch (NoSuchFieldException e) {
		        throw new RuntimeException(e);
		    } catch (IllegalAccessException e) {
		        throw new RuntimeException(e);
		    }
		}

		@Override
		public void onReceiveLocation(BDLocation loc) {
			if(loc!=null){
				// The previous latitude is saved before AppConfig is overwritten, so the change
				// from zero to non-zero can be seen.
				lastLatitude =AppConfig. latitude;
				lastLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
				AppConfig.latitude = lastLatLng.latitude;
				AppConfig.longitude = lastLatLng.longitude;
				// Example: stored latitude 0.0 and a fix at 39.9 start one upload; a later fix at
				// 39.91 finds 39.9 stored and uploads nothing.
				Log.i(logTag, lastLatitude  + "," + lastLatLng.latitude);
				//1.经纬度默认是0标示没有定位成功
				//2.之前经纬度是0,现在不是0
				//就走接口
				if ((lastLatitude == 0)
						&& (AppConfig.latitude != 0)) {
					Log.i(logTag, "*************************");
					new UploadLocationTask().execute();
					}
			}
		}

		/**
		 * Uploads the stored coordinates on a background thread and passes the server's success
		 * value to uiHandler as the message code.
		 */
		private class UploadLocationTask extends AsyncTask<Void,Void,Void>{
			@Override
			protected Void doInBackground(Void... arg0) {
				ApiResult result = ServerApi
						.upDateLBS(AppConfig.longitude,
						AppConfig.latitude);
				// When the reply is null, what keeps its default 0, which MeetListHandler ignores.
				Message msg = uiHandler.obtainMessage();
				if(result!=null) {
					msg.what = result.getSuccess();
					Log.i(logTag, "上传了位置  " + result.getSuccess()
									+ result.getEvent());
				}
				uiHandler.sendEmptyMessage(msg.what);
				return null;
			}
		}

		private Handler uiHandler = new MeetListHandler(this);
		
		@Override
		public void onDestroy() {
			// The client exists only if startLocation ran.
			if (locationClient != null)
				locationClient.stop();

			super.onDestroy();
		}
		
		AdapterView.OnItemClickListener itemClickListener = new MeetItemClickListener(this);
}
