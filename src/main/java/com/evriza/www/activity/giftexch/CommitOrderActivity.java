/*
 * Builds the order page for a gift, taking the gift's image, name, price and flags from the
 * launching intent, then hands the order details on to ConfirmOrderAcitivity. The "isreal" extra
 * drives everything. With "0" it shows the account number and mobile instead of an address. With
 * "1" it loads addresses and preselects the first, and AddressManagerActivity can replace that
 * choice through onActivityResult. A layout listener hides the footer while the soft keyboard is
 * up, and touching the scroll view restores it. On create it also registers itself with
 * ActivityCollector and sends an exchange statistic in the background.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ShopApi;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ContactItem;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成订单
 * 
 */
public class CommitOrderActivity extends Activity implements View.OnClickListener,
		View.OnLayoutChangeListener, View.OnTouchListener {
	private Context context;

	// 调出地址列表
	public static int addressRequestCode = 50;
	
	private RelativeLayout mainLayout;
	// 标题
	private TextView titleText;
	// 返回
	private Button returnButton;
	// 确定换领
	private Button okButton;
	// 礼品图片
	private ImageView goodImage;
	// 礼品名称
	private TextView goodNameText;
	// 兑换积分
	private TextView goodScoreText;
	//云购参与次数
	private TextView joinNumberText;
	// 地址布局
	private RelativeLayout addressLayout;
	//留言
	private EditText messageEdit;
	// 添加地址字段
	private TextView addAddressText;
	// 箭头
	private ImageView arrowImage;
	// 收货人姓名
	private TextView manNameText;
	// 联系电话
	private TextView manPhoneText;
	// 地址
	private TextView manAddressText;
	/**
	 * The address whose id is sent as "aid"; set by the load task (first entry) or by a selection
	 * returned from AddressManagerActivity.
	 */
	private ContactItem selectedAddress;
	private LinearLayout loadingLayout;

	private RelativeLayout footLayout;
	private ScrollView scrollView;
	
	/**
	 * Cancelled in onDestroy.
	 */
	GoodsExchangeStatTask statTask;

	// 判断界面弹出键盘的高度
	private int screenHeight = 0;
	// 屏幕高度的1/3为准
	private int keyboardThreshold = 0;
	private List<ContactItem> addresses = new ArrayList<ContactItem>();
	private String pageName = "CommitOrderActivity";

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered under pageName, so CommitOrderResultActivity can close this screen with
		// ActivityCollector.finish("CommitOrderActivity").
		ActivityCollector.add(pageName, this);
		setContentView(R.layout.order_commit);
		context = this;
		initViews();
		statTask = new GoodsExchangeStatTask();
		statTask.execute();
	}

	private void initViews() {
		mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// E.g. a 1920px display gives a 640px threshold; only a bottom edge shift larger than that
		// counts as the keyboard opening or closing.
		keyboardThreshold = screenHeight / 3;
		mainLayout.addOnLayoutChangeListener(this);

		// 标题
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText("生成订单");
		// 返回
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		// 确定换领
		okButton = (Button) findViewById(R.id.btn_ok);
		okButton.setText("马上换");
		okButton.setBackgroundResource(R.drawable.initial_login_btn_selector);
		// 礼品图片
		goodImage = (ImageView) findViewById(R.id.img_good);
		// 箭头
		arrowImage = (ImageView) findViewById(R.id.img_arrow);
		// 添加收货地址
		addAddressText = (TextView) findViewById(R.id.tv_addAddress);
		// 礼品名称
		goodNameText = (TextView) findViewById(R.id.tx_goodName);
		// 兑换积分
		goodScoreText = (TextView) findViewById(R.id.tx_goodScore);
		//云购参与次数
		joinNumberText = (TextView) findViewById(R.id.tx_joinNumber);
		// 收货人姓名
		manNameText = (TextView) findViewById(R.id.tv_manName);
		// 联系电话
		manPhoneText = (TextView) findViewById(R.id.tv_manPhone);
		// 地址
		manAddressText = (TextView) findViewById(R.id.tv_manAddress);
		// 底部布局
		footLayout = (RelativeLayout) findViewById(R.id.giftExchange_foot);

		scrollView = (ScrollView) findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(this);
		// 留言
		messageEdit = (EditText) findViewById(R.id.edit_leaveMessage);
		messageEdit.setOnClickListener(this);
		// 地址布局
		addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		// 设置礼品图片
		ImageLoader2.downLoadImage(getIntent().getStringExtra("gift_img"), goodImage);
		// The "isreal" extra must be present. "0" shows the account number and AppConfig.mobile
		// instead of a postal address and loads no addresses.
		if (getIntent().getStringExtra("isreal").equals("0")){
			loadingLayout.setVisibility(View.GONE);
			manNameText.setText("考米号：" + AppConfig.uid);
			manAddressText.setText("考米手机：" + AppConfig.mobile);
			addAddressText.setVisibility(View.GONE);
			arrowImage.setVisibility(View.GONE);
		}else {
			// The visible spinner also blocks the confirm button until LoadSelectedAddressTask
			// finishes.
			loadingLayout.setVisibility(View.VISIBLE);
			new LoadSelectedAddressTask().execute();
		}
		// 设置礼品名称
		goodNameText.setText(getIntent().getStringExtra("gift_name"));
		// Cloud purchases show the quantity and label the total by type. A type matching neither
		// SCORE_TYPE nor AMOUNT_TYPE leaves the price text as laid out. Other gifts show the
		// string "score" extra.
		if (getIntent().getIntExtra("isClound", 0) == OneYuanShopActivity.CLOUD_FLAG) {
			// 参与人次
			joinNumberText.setVisibility(View.VISIBLE);
			joinNumberText.setText("参与人次：" + getIntent().getIntExtra("quantity", 0));
			if (getIntent().getIntExtra("type", 0) == OneYuanShopActivity.SCORE_TYPE) {
				goodScoreText.setText("兑换积分：" + getIntent().getIntExtra("totalPrice", 0));
			}else if (getIntent().getIntExtra("type", 0) == OneYuanShopActivity.AMOUNT_TYPE) {
				goodScoreText.setText("兑换考米币：" + getIntent().getIntExtra("totalPrice", 0));
			}
		}else {
			// 兑换积分
			goodScoreText.setText("兑换积分：" + getIntent().getStringExtra("score"));
		}
		
		addressLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

	}

	/**
	 * Returns false so the scroll view still handles the touch normally after the footer is
	 * restored and the keyboard hidden.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (footLayout.getVisibility() == View.GONE) {
			footLayout.setVisibility(View.VISIBLE);
		}
		hideKeyboard();
		return false;
	}

	private void hideKeyboard() {
		// peekDecorView returns null before the window has a decor view, in which case there is no
		// token to hide the keyboard from.
		View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * Request code for ConfirmOrderAcitivity; a result of ConfirmOrderAcitivity.cloundFlag sends
	 * the user to the gift exchange detail page.
	 */
	public static int confirmRequestCode = 58;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_return: // 返回
			finish();
			break;
		case R.id.btn_ok: // 确定换领
			// 这里要传参，先判断地址是否填写，再填写
			if (loadingLayout.getVisibility() != View.GONE) {
				return;
			}
			if (getIntent().getStringExtra("isreal").equals("0")){
				intent.putExtra("isreal", 0);
			}else {
				// A hidden hint means an address is on screen. If the hint is visible but the
				// address text is non-empty, the flow goes on without an "isreal" extra. An empty
				// address stops with a toast.
				if (addAddressText.getVisibility() == View.GONE){
					intent.putExtra("isreal", 1);
				}else if (!TextUtils.isEmpty(manAddressText.getText())){
				}else {
					ToastUtil2.showToast(context, "请选择收货地址");
					return;
				}
			}
			
			// The displayed texts are forwarded as-is; in the "0" case they hold the account
			// number and mobile lines.
			intent.putExtra("manName", manNameText.getText());
			intent.putExtra("manPhone", manPhoneText.getText());
			intent.putExtra("manAddress", manAddressText.getText());
			intent.putExtra("giftName", goodNameText.getText());
			intent.putExtra("giftScore", goodScoreText.getText());
			if (getIntent().getStringExtra("isreal").equals("1")){
				// For "1", ConfirmOrderAcitivity is started only when addresses is non-null. The
				// "aid", "orderno", "message" and "cid" extras are added only when an address is
				// selected.
				if (addresses != null) {
					if (selectedAddress != null) {
						intent.putExtra("aid", selectedAddress.getId());
						if (!TextUtils.isEmpty(getIntent().getStringExtra("orderNo"))) {
							intent.putExtra("orderno", getIntent().getStringExtra("orderNo"));
						}else {
							intent.putExtra("orderno", "");
						}
						intent.putExtra("message", messageEdit.getText().toString());
						intent.putExtra("cid", getIntent().getIntExtra("cid", 0));
					}
					intent.setClass(context, ConfirmOrderAcitivity.class);
					startActivityForResult(intent, confirmRequestCode);
				}
			}else {
				// Reached for every "isreal" value other than "1". Cloud purchases forward their
				// quantity, type and total; other gifts forward the order number (empty if absent)
				// and the message.
				if (getIntent().getIntExtra("isClound", 0) == OneYuanShopActivity.CLOUD_FLAG) {
					// 云购参数
					intent.putExtra("isClound", getIntent().getIntExtra("isClound", 0));
					intent.putExtra("quantity", getIntent().getIntExtra("quantity", 0));
					intent.putExtra("type", getIntent().getIntExtra("type", 0));
					intent.putExtra("totalPrice", getIntent().getIntExtra("totalPrice", 0));
				}else {
					if (!TextUtils.isEmpty(getIntent().getStringExtra("orderNo"))) {
						intent.putExtra("orderno", getIntent().getStringExtra("orderNo"));
					}else {
						intent.putExtra("orderno", "");
					}
					intent.putExtra("message", messageEdit.getText().toString());
				}
				intent.putExtra("cid", getIntent().getIntExtra("cid", 0));
				intent.setClass(context, ConfirmOrderAcitivity.class);
				startActivityForResult(intent, confirmRequestCode);
			}
			break;
		case R.id.rl_address: // 调出添加收货地址界面
			// The address picker is offered only for physical gifts ("1").
			if (getIntent().getStringExtra("isreal").equals("1")){
				intent.setClass(context, AddressManagerActivity.class);
				startActivityForResult(intent, addressRequestCode);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == addressRequestCode) {
			// Reuses the existing selectedAddress object when present, which may be the first
			// element of addresses, and overwrites its fields with the returned values.
			if (resultCode == AddressManagerActivity.selectResultCode) {// 选择地址
				Bundle bundle = data.getBundleExtra("orderMessage");
				if (bundle != null) {
					if (bundle.getInt("ordersSize", 0) != 0) {
						int id = bundle.getInt("id", 0);
						String name = bundle.getString("name", "");
						String address = bundle.getString("address", "");
						String phone = bundle.getString("phone", "");
						if (selectedAddress == null) {
							selectedAddress = new ContactItem();
						}
						selectedAddress.setId(id);
						selectedAddress.setName(name);
						selectedAddress.setPhone(phone);
						selectedAddress.setAddress(address);
						manNameText.setText(selectedAddress.getName());
						manPhoneText.setText(selectedAddress.getPhone());
						manAddressText.setText(selectedAddress.getAddress());
						addAddressText.setVisibility(View.GONE);
					}else {
						manNameText.setText("");
						manPhoneText.setText("");
						manAddressText.setText("");
						addAddressText.setVisibility(View.VISIBLE);
					}
				}
			}
			if (resultCode == AddressManagerActivity.returnResultCode) {// 返回
				Bundle bundle = data.getBundleExtra("returnBundle");
				// A plain return clears the address only when the picker reported no addresses;
				// with "orderSize" 1 the current selection stays.
				if (bundle != null && bundle.getInt("orderSize", 0) == 0) {
					manNameText.setText("");
					manPhoneText.setText("");
					manAddressText.setText("");
					addAddressText.setVisibility(View.VISIBLE);
				}
			}

		}
		if (requestCode == confirmRequestCode) {
			// Once the confirm screen reports cloundFlag, this screen opens the exchange detail
			// page and closes itself.
			if (resultCode == ConfirmOrderAcitivity.cloundFlag) {
				Intent intent = new Intent(context, DetailGiftExchangeActivity.class);
				startActivity(intent);
				finish();
			}
		}

	}

	/**
	 * Replaces addresses on the background thread. The fields are read in onPostExecute on the UI
	 * thread, where the first entry becomes the default selection.
	 */
	class LoadSelectedAddressTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... arg0) {
			addresses = ShopApi.getAddress(AppConfig.uid);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);
			if (addresses != null && addresses.size() > 0) {
				selectedAddress = addresses.get(0);
				addAddressText.setVisibility(View.GONE);
				manNameText.setText(selectedAddress.getName());
				manPhoneText.setText(selectedAddress.getPhone());
				manAddressText.setText(selectedAddress.getAddress());
			}else {
				addAddressText.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Sends the gift's "cid" (0 if absent) as a string together with a fixed "0" to StatApi; no
	 * result is used.
	 */
	class GoodsExchangeStatTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... arg0) {
			StatApi.goodsExchStaResp(getIntent().getIntExtra("cid", 0) + "", "0");
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		if (statTask != null) {
			statTask.cancel(true);
		}
		super.onDestroy();
	}
	
	// 键盘弹出或隐藏时
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Zero bottoms (first layout) are skipped. E.g. with a 640px threshold, bottom shrinking
		// 1800→1000 (800px) hides the footer, and growing back by more than 640px shows it.
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom > keyboardThreshold)) {
			footLayout.setVisibility(View.GONE);
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom > keyboardThreshold)) {
			footLayout.setVisibility(View.VISIBLE);
		}
	}

}
