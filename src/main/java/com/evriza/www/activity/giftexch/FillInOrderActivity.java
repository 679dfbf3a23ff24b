/*
 * Lets the user enter a recipient name, address and phone, either to add a new shipping address or
 * to edit an existing one, beside the current user's avatar, nickname and uid taken from
 * AppConfig. The intent's "isUpdate" extra picks the mode: in edit mode the fields are prefilled
 * from extras and their starting values are kept. On confirm, onClick validates the fields in
 * order, then either finishes at once when nothing changed or starts an AsyncTask that calls
 * ShopApi off the main thread. Both tasks share the activity's EditTexts, loadingLayout and
 * context, and finish the activity on success.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ShopApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.util.RoundImageView;
import com.evriza.www.util.ImageLoader;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

public class FillInOrderActivity extends Activity implements OnClickListener{

	private Button returnButton;//返回
	public static int requestCode = 52;
	private Context context;
	private TextView titleText;
	private RoundImageView headImage;//头像
	private TextView nameText;//昵称
	private TextView numberText;//靓号
	private EditText goodNameEdit,addressEdit,phoneEdit;//收货人
	private Button sureButton;//确定
	private LinearLayout loadingLayout;
	private TextView actionText;
	/**
	 * Starting field values in edit mode, compared with the trimmed current text to skip a request
	 * when nothing changed; they stay empty when adding.
	 */
	private String originalName="",originalAddress="",originalPhone="";
	/**
	 * Id of the address being edited, from the "aid" extra (0 if absent); only UpdateAddressTask
	 * sends it.
	 */
	private int addressId;
	/**
	 * onResume and onPause pair page start and end events for Umeng analytics under pageName.
	 */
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

	private String pageName="FillInOrderActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_order_message);
		context=this;
		initViews();
	
	}
	private void initViews(){
		titleText=(TextView) findViewById(R.id.title_tx);
		returnButton=(Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		
		headImage=(RoundImageView) findViewById(R.id.head_img);
		ImageLoader.getInstance().requestBitmap(AppConfig.avatar, headImage);
		nameText=(TextView) findViewById(R.id.tx_name);
		nameText.setText(AppConfig.nickname);
		
		numberText=(TextView) findViewById(R.id.tx_num);
		numberText.setText(AppConfig.uid);
		
		goodNameEdit=(EditText) findViewById(R.id.tx_takeGoodName);//收货人姓名
	
		addressEdit=(EditText) findViewById(R.id.tx_takeGoodAddr);//收货人详细地址
		
		phoneEdit=(EditText)findViewById(R.id.tx_takeGoodPhone);//收货人手机号码
		// The extra defaults to false, so an intent without it opens in add mode.
		boolean isUpdate=getIntent().getBooleanExtra("isUpdate", false);
		if(isUpdate){
			titleText.setText("编辑地址");
			addressId=getIntent().getIntExtra("aid", 0);
			String name=getIntent().getStringExtra("name");
			goodNameEdit.setText(name);
			String address=getIntent().getStringExtra("address");
			addressEdit.setText(address);
			String phone=getIntent().getStringExtra("phone");
			phoneEdit.setText(phone);
			// Read back from the EditTexts after setText, so a missing extra becomes "" rather
			// than null and the equals calls in onClick get a non-null receiver.
			originalName=goodNameEdit.getText().toString();
			originalAddress=addressEdit.getText().toString();
			originalPhone=phoneEdit.getText().toString();
		}
		else{
			titleText.setText("添加地址");
		}
		loadingLayout=(LinearLayout) findViewById(R.id.loading_layout);
		actionText=(TextView) findViewById(R.id.current_action);
		actionText.setText("添加中");
		sureButton=(Button) findViewById(R.id.btn_sure);
		returnButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_sure:
			// Checks run in order name, address, phone, phone format; the first failure shows a
			// toast and returns before the loading overlay appears.
			if(TextUtils.isEmpty(goodNameEdit.getText().toString())){
				ToastUtil2.showToast(context, "尚未填写收货人姓名");
				return;
			}	
			if(TextUtils.isEmpty(addressEdit.getText().toString())){
				ToastUtil2.showToast(context, "尚未填写收货人地址");
				return;
			}
			if(TextUtils.isEmpty(phoneEdit.getText().toString())){
					ToastUtil2.showToast(context, "尚未填写收货人联系电话");
				return;
			}	
			if(!ToastUtil2.isPhoneNumberValid(phoneEdit.getText().toString())){
				ToastUtil2.showToast(context, "电话格式不正确");
				return;
			}	
		
			// The overlay is hidden again in each task's handleResult once the request completes.
			loadingLayout.setVisibility(View.VISIBLE);
			// The mode is read again from the intent rather than from a stored field.
			boolean isUpdate=getIntent().getBooleanExtra("isUpdate", false);
			if(isUpdate){
				// nothing changed: no request needed
				if(originalName.equals(goodNameEdit.getText().toString().trim())&&originalAddress.equals(addressEdit.getText().toString().trim())&&originalPhone.equals(phoneEdit.getText().toString().trim())){
					ToastUtil2.showToast(context, "编辑地址成功");
					finish();
				}
				else{
				// Example: opening the editor with name "A" and changing only the phone fails the
				// third comparison, so a request is sent.
				new UpdateAddressTask().execute();
				}
			}
			else{
				new AddAddressTask().execute();
			}
		
			break;
		}
		
		
	}
	/**
	 * doInBackground runs updateAddress on a worker thread; onPostExecute runs handleResult on the
	 * main thread, so views are only touched there.
	 */
	class UpdateAddressTask extends AsyncTask<Void,Void,ApiResult>{
		
		@Override
		protected ApiResult doInBackground(Void... params) {
			return updateAddress(params);
		}
		
		@Override
		protected void onPostExecute(ApiResult result) {
			handleResult(result);
		}
		
		protected ApiResult updateAddress(Void... params){
			// Sends the untrimmed field text together with addressId and the current uid.
			ApiResult result=ShopApi.updateNewAddress(AppConfig.uid, addressId, goodNameEdit.getText().toString(), phoneEdit.getText().toString(), addressEdit.getText().toString());
			if(result == null){
				return null;
			}
			return result;
		}
		
		/**
		 * A success value of 1 finishes the activity; otherwise the server's event text is shown
		 * if non-empty, else a generic failure toast, and a null result counts as failure.
		 */
		protected void handleResult(ApiResult result){
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);
			if(result!=null){
			if(result.getSuccess()==1){
				ToastUtil2.showToast(context, "编辑地址成功");
				finish();
				
			}else{
				if(!TextUtils.isEmpty(result.getEvent())){
				ToastUtil2.showToast(context, result.getEvent());
				}else{
					ToastUtil2.showToast(context, "编辑地址失败");
				}
			}
			}else{
				ToastUtil2.showToast(context, "编辑地址失败");
			}
	}
	}
	
	/**
	 * Same flow as UpdateAddressTask, but it calls addNewAddress, which takes no address id.
	 */
	class AddAddressTask extends AsyncTask<Void,Void,ApiResult>{
		
		
		@Override
		protected ApiResult doInBackground(Void... params) {
			return addAddress(params);
		}
		
		@Override
		protected void onPostExecute(ApiResult result) {
			handleResult(result);
		}
		
		protected ApiResult addAddress(Void... params){
			// Field text is read on the worker thread at request time, not captured when the
			// button was pressed.
			ApiResult result=ShopApi.addNewAddress(AppConfig.uid, goodNameEdit.getText().toString(), phoneEdit.getText().toString(), addressEdit.getText().toString());
			if(result == null){
				return null;
			}
			return result;
		}
		
		/**
		 * Same outcome rules as the update task: success value 1 finishes, otherwise the event
		 * text or a generic failure toast.
		 */
		protected void handleResult(ApiResult result){
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);
			if(result!=null){
			if(result.getSuccess()==1){
				ToastUtil2.showToast(context, "添加新地址成功");
				finish();
				
			}else{
				if(!TextUtils.isEmpty(result.getEvent())){
				ToastUtil2.showToast(context, result.getEvent());
				}else{
					ToastUtil2.showToast(context, "添加新地址失败");
				}
			}
			}else{
				ToastUtil2.showToast(context, "添加新地址失败");
			}
	}
	}
}
