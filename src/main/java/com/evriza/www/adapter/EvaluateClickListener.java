/*
 * Handles a tap on the evaluate button of one CallEvaluation row. A score of "1" to "5" means the
 * call is already rated, and only a toast is shown. Otherwise a call of three minutes or less gets
 * a refusal toast. A longer call opens DetailCallEvaluateActivity from the adapter's context, with
 * the minutes, meter number, nickname, order id and sex as extras.
 */
package com.evriza.www.adapter;

import android.content.Intent;
import android.view.View;

import com.evriza.www.activity.callmefriend.DetailCallEvaluateActivity;
import com.evriza.www.entity.CallEvaluation;
import com.evriza.www.util.ToastUtil;

class EvaluateClickListener implements View.OnClickListener {
	final CallRecordAdapter adapter;
	private final CallEvaluation entity;

	EvaluateClickListener(CallRecordAdapter adapter,
			CallEvaluation entity) {
		this.adapter = adapter;
		this.entity = entity;
	}
	/**
	 * 评价按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		// The score is compared as a string, so "5" counts as rated while "05" or "" does not.
		if(entity.getEvaluatescore().equals("5")||entity.getEvaluatescore().equals("4")||entity.getEvaluatescore().equals("3")||entity.getEvaluatescore().equals("2")||entity.getEvaluatescore().equals("1")){
			ToastUtil.showShortToast("已评价，不能再评");
		}else{
			// Integer.valueOf throws NumberFormatException for minutes that are not an integer;
			// "3" is refused and "4" opens the screen.
			int calltime = Integer.valueOf(entity.getCallminutes());
			if (calltime <= 3) {
				// 3分钟以内不予评价
				ToastUtil.showShortToast("抱歉，通话时间小于3分钟不能评价");
			} else {
				Intent evaluatIntent = new Intent(adapter.context, DetailCallEvaluateActivity.class);
				evaluatIntent.putExtra("key_calltime",entity.getCallminutes());
				evaluatIntent.putExtra("key_meterno",entity.getMeterno());
				evaluatIntent.putExtra("key_nickName",entity.getNickname());
				evaluatIntent.putExtra("key_orderId",entity.getOrderid());
				evaluatIntent.putExtra("key_sex",entity.getSex());
				adapter.context.startActivity(evaluatIntent);
			}
		}
	}
}
