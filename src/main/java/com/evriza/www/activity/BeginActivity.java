/*
 * First-launch guide screen. onCreate stores the current app version under "version" in the
 * private "MY_DATA" preferences, then builds three BeginFragment pages into a ViewPager with three
 * dot images. Page changes go to a BeginPageChangeListener that receives this activity, so it can
 * reach the dot fields.
 */
package com.evriza.www.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.evriza.jm.R;
import com.evriza.www.adapter.BeginAdapter;
import com.evriza.www.fragment.BeginFragment;
import com.evriza.www.util.ToastUtil2;

import java.util.ArrayList;

/*
 * 第一次进入软件的页面	
 */
public class BeginActivity extends FragmentActivity{
    private ViewPager viewPager;
    private BeginAdapter pagerAdapter;
    private ArrayList<BeginFragment> pages = new ArrayList<BeginFragment>();
    private BeginFragment firstPage,secondPage,thirdPage;
    private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor ;
	ImageView firstDot,secondDot,thirdDot;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.begin_guide);
		context = this;
		prefs = this.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// commit writes synchronously, so the version is saved before any view is built.
		prefsEditor.putString("version", ToastUtil2.getAppVersion(context));
		prefsEditor.commit();
		initViews();
	}
	
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		firstDot = (ImageView) findViewById(R.id.img_display1);
		secondDot = (ImageView) findViewById(R.id.img_display2);
		thirdDot = (ImageView) findViewById(R.id.img_display3);
		// Only the first dot starts disabled, matching page 1, where the pager opens.
		firstDot.setEnabled(false);
		// Pages are numbered 1 to 3 and added in that order, so pager position 0 holds page 1.
		firstPage = new BeginFragment(1);
		secondPage = new BeginFragment(2);
		thirdPage = new BeginFragment(3);
		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);
		pagerAdapter = new BeginAdapter(getSupportFragmentManager(), pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new BeginPageChangeListener(this));
	}
	
}
