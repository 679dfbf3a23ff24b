/*
 * Splash screen that picks the first screen at startup. onStart registers the WeChat API and push
 * agent, starts the region data download when none is stored, begins location updates and, 600 ms
 * later, has WelcomeHandler call routeToFirstScreen. A first run goes to BeginActivity, no saved
 * customer goes to LoginActivity, and a saved customer gets a background LoginTask raced against a
 * 3-second fallback into MainActivity. LoginTask's result chooses the next screen and may connect
 * RongIM; the activity finishes once routing is done.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.evriza.jm.R;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.activity.start.LoginActivity;
import com.evriza.www.activity.start.RegisterFourActivity;
import com.evriza.www.api.AccountApi;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.dao.ProvinceDao;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ImUser;
import com.evriza.www.service.CheckLoginService;
import com.evriza.www.service.DownDataService;
import com.evriza.www.util.ToastUtil2;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import io.rong.imkit.RongIM;

public class WelcomeActivity extends Activity implements BDLocationListener{
	/**
	 * Set to this in onCreate and read by the handler, task and callbacks in this package.
	 */
	Context context;
	private LocationClient locationClient;
	private SharedPreferences preferences;
	private Intent pendingIntent;
	private ProvinceDao provinceDao;
	private CustomerDao customerDao;
	private IWXAPI wxApi;
	
	/**
	 * Message codes handled by WelcomeHandler; its switch uses the same literal values, so both
	 * must change together.
	 */
	private final int splashMessage=1001;
	private final int enterMainMessage=1002;
	private final int checkLoginMessage=1;
	private final int splashDelayMillis=3000;
	
	/**
	 * Latest fix from onReceiveLocation; null until one arrives.
	 */
	private LatLng lastLatLng=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.welcome);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// Everything here runs on every start, not just on creation, so the push start call, the
		// download check and the routing message repeat if the activity returns to the foreground.
		preferences=getSharedPreferences("MY_DATA", Context.MODE_PRIVATE);
		wxApi=WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
		PushAgent.getInstance(context).onAppStart();
		// pendingIntent is only used when LoginTask gets a null result.
		pendingIntent=new Intent();
		
		Intent downIntent=new Intent(context,DownDataService.class);
		provinceDao=new ProvinceDao(context);
		// download the region data when none is stored yet
		if(provinceDao.getProvinceData(context).size()<1){
			context.startService(downIntent);
		}
		// Routing waits 600 ms on each start, then WelcomeHandler calls routeToFirstScreen.
		handler.sendEmptyMessageDelayed(splashMessage, 600);
		startLocation();
	}
	
	Handler handler=new WelcomeHandler(this); 
	
	/**
	 * Runs from WelcomeHandler on code 1001. A missing "version" preference counts as a first
	 * launch and opens BeginActivity.
	 */
	final void routeToFirstScreen(){
		customerDao=new CustomerDao(context);
		if(!preferences.contains("version")){
			Intent intent=new Intent();
			intent.setClass(WelcomeActivity.this, BeginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			WelcomeActivity.this.finish();
		}else{
			// When getCustomerData reports stored data, login goes through the handler's code 1
			// path instead of being done here.
			if(customerDao.getCustomerData(context)){
				handler.sendEmptyMessage(checkLoginMessage);
			}else{
				Intent intent=new Intent();
				intent.setClass(WelcomeActivity.this, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				WelcomeActivity.this.finish();
			}
		}
	}

	/**
	 * An earlier client is stopped first, so repeated onStart calls do not leave several clients
	 * running.
	 */
	private void startLocation() {
		if(locationClient!=null){
			locationClient.stop();
		}
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);// 是否打开GPS
		option.setCoorType("bd09ll");// 设置返回值的坐标类型。
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	/**
	 * Called on each fix; it copies the coordinates into AppConfig for other screens and ignores a
	 * null location.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		if(location==null){
			return;
		}
		lastLatLng=new LatLng(location.getLatitude(), location.getLongitude());
		AppConfig.latitude=lastLatLng.latitude;
		AppConfig.longitude=lastLatLng.longitude;
		Log.i("dbg", ""+lastLatLng.latitude+","+lastLatLng.longitude);
	}
	
	@Override
	protected void onDestroy() {
		// Dropping queued messages stops a pending 1001 or 1002 from starting screens after
		// destruction.
		locationClient.stop();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Background login whose result decides the next screen; it runs while fallback message 1002
	 * is pending.
	 */
	class LoginTask extends AsyncTask<Void,Void,ImUser>{
		// outer activity, used by the connect callback
		final WelcomeActivity welcomeActivity=WelcomeActivity.this;

		@Override
		protected ImUser doInBackground(Void... arg0) {
			String username="";
			String password="";
			ImUser imUser=null;
			username=AppConfig.uid;
			password=AppConfig.password;
			// With an empty unionId it logs in with uid and password; otherwise those are sent
			// empty and the unionId is sent with "2".
			if(TextUtils.isEmpty(AppConfig.unionId)){
				imUser=AccountApi.login(username, password, "", "", "1",context);
			}else{
				imUser=AccountApi.login("", "", AppConfig.unionId, "2", "1",context);
			}
			if(imUser==null){
				return null;
			}
			return imUser;
		}
		
		@Override
		protected void onPostExecute(ImUser result) {
			// Removing 1002 first stops the fallback from also opening MainActivity once the
			// result is in; if 1002 already fired, the activity is finishing.
			handler.removeMessages(enterMainMessage);
			super.onPostExecute(result);
			if (result != null) {
				Intent intent = new Intent();
				if (result.getSuccess() == 1) {
					// 用户登录成功
					if (result.getHeaderpath().equals("0")) {
						intent.setClass(context, RegisterFourActivity.class);
						intent.putExtra("is_img", false);
					} else {
						intent.setClass(context, MainActivity.class);
						AppConfig.loginScore=result.getScore();
						connectRongCloud();
					}
				}else {
					// A rejected login wipes the stored customer data and ident, so the next start
					// goes to LoginActivity; the server's event text, when present, starts the
					// toast.
					customerDao.deleteAllCustomerData();
					AppConfig.ident = "";
					if(!TextUtils.isEmpty(result.getEvent())){
						ToastUtil2.showToast(context, result.getEvent()+",请重新登录");
					}else{
						ToastUtil2.showToast(context, "登录失败,请重新登录");
					}
					intent.setClass(context, LoginActivity.class);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// After the 3-second fallback MainActivity is open already, so only another screen starts.
				if (!isFinishing() || !MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
					startActivity(intent);
				}
			} else {
				// A null result still enters MainActivity, starting CheckLoginService and
				// connecting RongIM with the token already held.
				Intent i = new Intent(context, CheckLoginService.class);
				context.startService(i);
				pendingIntent.setClass(context, MainActivity.class);
				pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				connectRongCloud();
				// Skipped once the activity is finishing, for example after the 1002 fallback
				// opened MainActivity.
				if (!isFinishing()) {
					startActivity(pendingIntent);
				}
			}
			// Every result path ends by finishing the splash activity.
			WelcomeActivity.this.finish();
		}
		
		/**
		 * AppConfig.rongToken is the token passed to RongIM.connect.
		 */
		private void connectRongCloud() {
			// Logs only whether a token is present, never its value.
			Log.i("dbg", "conn present: " + !TextUtils.isEmpty(AppConfig.rongToken));
			// The callback receives this task so it can reach welcomeActivity's context.
			RongIM.connect(AppConfig.rongToken, new RongConnectCallback(this));
		}
		
	}
	
}
