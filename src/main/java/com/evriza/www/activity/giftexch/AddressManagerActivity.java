/*
 * Lists the user's saved delivery addresses and returns the chosen one to the screen that started
 * it. LoadAddressTask fetches the list off the UI thread each time the screen starts, stores it in
 * addresses and resizes the list view to fit. The OK button copies the selected entry into a
 * result bundle under selectResultCode. The return button and the back key report only whether any
 * address exists, under returnResultCode.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.AddressAdapter;
import com.evriza.www.api.ShopApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ContactItem;
import com.evriza.www.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理
 * 
 */
public class AddressManagerActivity extends Activity implements View.OnClickListener {

	/**
	 * Points at the most recently created instance so other classes can reach this screen
	 * statically.
	 */
	public static AddressManagerActivity instance = null;
	/**
	 * CommitOrderActivity.onActivityResult compares resultCode against these two values to tell a
	 * selection (51) from a plain return (53).
	 */
	public static int selectResultCode = 51;
	public static int returnResultCode = 53;
	private Button returnButton;
	private RelativeLayout addAddressLayout;
	private MyListView addressListView;
	private Button okButton;
	private LoadAddressTask loadTask;
	private AddressAdapter addressAdapter;
	private TextView titleText;
	private LinearLayout loadingLayout;
	Context context;
	/**
	 * Starts empty and is replaced only when a load returns a non-empty list, so a failed or empty
	 * load keeps the previous entries.
	 */
	List<ContactItem> addresses = new ArrayList<ContactItem>();
	private String pageName = "AddressManagerActivity";

	Handler handler = new AddressManagerHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address);
		instance = this;
		context = this;
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the return from FillInOrderActivity, so a newly added
		// address appears; any earlier load still in flight is cancelled first.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = new LoadAddressTask();
		loadTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	private void initViews() {
		// 标题
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("收货地址");
		// 返回
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		// 新增地址
		addAddressLayout = (RelativeLayout) findViewById(R.id.rl_addAddress);
		addAddressLayout.setOnClickListener(this);
		// 确定
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setText(R.string.OK);
		okButton.setBackgroundResource(R.drawable.initial_login_btn_selector);
		okButton.setOnClickListener(this);
		// 地址列表
		addressListView = (MyListView) findViewById(R.id.listView_address);
		addressAdapter = new AddressAdapter(context);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		addressListView.setAdapter(addressAdapter);
		returnButton.setOnClickListener(this);
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// Opens the add-address form; the list is reloaded when this screen starts again.
		case R.id.rl_addAddress: // 新增地址
			intent.setClass(context, FillInOrderActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_ok://确定
			// Puts the first selected entry into the result under the key "ordersSize". If the
			// list is non-empty but nothing is selected, that key is absent and the caller reads
			// its default 0.
			if (addresses != null) {
				if (addresses.size() != 0) {
					for (int i = 0; i < addresses.size(); i++) {
						if (addresses.get(i).getIsSelect()) {
							bundle.putInt("id", addresses.get(i).getId());
							bundle.putString("name", addresses.get(i).getName());
							bundle.putString("phone", addresses.get(i).getPhone());
							bundle.putString("address", addresses.get(i).getAddress());
							bundle.putInt("ordersSize", 1);
							break;
						}
					}
				}else {
					bundle.putInt("ordersSize", 0);
				}
				intent.putExtra("orderMessage", bundle);
				setResult(selectResultCode, intent);
				finish();
			}
			
			break;
		// Uses the key "orderSize", not "ordersSize", set to 1 only when at least one address is
		// loaded; the caller reads it from the "returnBundle" extra.
		case R.id.btn_return: // 返回
			if (addresses != null) {
				if (addresses.size() != 0) {
					bundle.putInt("orderSize", 1);
				}else {
					bundle.putInt("orderSize", 0);
				}
			}else {
				bundle.putInt("orderSize", 0);
			}
			intent.putExtra("returnBundle", bundle);
			setResult(returnResultCode, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Mirrors the return button so the caller gets the same returnResultCode result either
		// way.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		if (addresses != null) {
			if (addresses.size() != 0) {
				bundle.putInt("orderSize", 1);
			}else {
				bundle.putInt("orderSize", 0);
			}
		}else {
			bundle.putInt("orderSize", 0);
		}
		intent.putExtra("returnBundle", bundle);
		setResult(returnResultCode, intent);
		finish();
		super.onBackPressed();
	}

	/**
	 * Stores the result in its own field and touches views only in onPostExecute, which runs on
	 * the UI thread.
	 */
	class LoadAddressTask extends AsyncTask<Void, Void, Void>{

		private List<ContactItem> loaded;

		@Override
		protected Void doInBackground(Void... params) {
			// Fetches the whole list on the background thread; the result may be null.
			loaded = ShopApi.getAddress(AppConfig.uid);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);
			// On null or empty results, only the spinner is hidden and the list keeps whatever it
			// showed before.
			if (loaded != null && loaded.size() > 0) {
				addresses = loaded;
				updateListView();
			}
		}
	}
	
	final void updateListView() {
		// Gives the list a fixed height of one item height per address, e.g. 3 addresses at 80px
		// each gives 240px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
						R.dimen.address_item_height) * addresses.size());
		addressListView.setLayoutParams(params);
		addressAdapter.notifyDataSetChanged(addresses);
	}
	
	/**
	 * Lazily falls back to a plain Handler if the field has been cleared.
	 */
	public Handler getHandler() {
		if (handler == null) {
			handler = new Handler();
		}
		return handler;
	}

}
