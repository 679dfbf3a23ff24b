/*
 * Receives the SMS payment result for PayMoneyForSmsActivity and turns each status code from 100
 * to 104 into log lines and a toast. Codes outside that range do nothing.
 */
package com.evriza.www.activity;

import android.util.Log;
import android.widget.Toast;

import com.vsofo.yhxfpay.IPayResultCallback;

class PayResultListener implements IPayResultCallback{
  final PayMoneyForSmsActivity activity;

  PayResultListener(PayMoneyForSmsActivity paramPayMoneyForSmsActivity) {
    this.activity = paramPayMoneyForSmsActivity;
  }

  @Override
  public void onPayResult(int status, String m, String orderNumber) {
		// 100 is the only status that closes the payment activity.
		if(100 == status){
			Log.v("1--传入状态说明:", "100短信成功等待扣费中 ");
			Log.v("2--说明数据是:",m );
			Log.v("3--商户唯一订单号:",orderNumber );
			m = "支付请求已提交，请返回账户查询余额。";
			Toast.makeText(activity.context, "短信成功等待扣费中", Toast.LENGTH_LONG).show();
			activity.finish();
		}
		
		// Each check tests a single value, so at most one branch runs per call.
		if(101 == status){
			Log.v("1--传入状态数据是i:", "是101代表该手机不能支付 ");
			Log.v("2--说明数据是:",m );
			Log.v("3--商户唯一订单号:",orderNumber );
			Toast.makeText(activity.context, "该手机不能支付", Toast.LENGTH_LONG).show();
		}
		
		// 102 is the only case that shows the text passed in m rather than a fixed message.
		if(102 == status){
			Log.v("1--传入状态数据是i:", "是102代表该手动模式 ");
			Log.v("2--说明数据是:",m );
			Log.v("3--商户唯一订单号:",orderNumber );
			Toast.makeText(activity.context, m, Toast.LENGTH_LONG).show();
		}
		if(103 == status){
			Log.v("1--传入状态数据是i:", "是103需要用户去短信箱子收短信 "+
			"回复确认 或 移动限制了 ");
			Log.v("2--说明数据是:",m );
			Log.v("3--商户唯一订单号:",orderNumber );
			m = "请到收件箱接收短信，并回复确认支付。";
			Toast.makeText(activity.context, "支付失败", Toast.LENGTH_LONG).show();
		}
		
		if(104 == status){
			Log.v("1--传入状态数据是i:", "104数据异常了 ");
			Log.v("2--说明数据是:",m );
			Log.v("3--商户唯一订单号:",orderNumber );
			Toast.makeText(activity.context, "数据异常", Toast.LENGTH_LONG).show();
		}
	}
}
