/*
 * Static wrappers for call-related endpoints, each posting alternating name/value pairs through
 * HttpHelper.post and returning the reply mapped to the class it passes. call sends the current
 * user from AppConfig.uid as caller, getCallStatus polls one call by number and order id, and
 * answerPanel reports an answer or hang-up for a call id.
 */
package com.evriza.www.api;

import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.CallNumberInfo;
import com.evriza.www.entity.CallResult;

public class CallApi {
	
	/**
	 * 叫用客户[POST]
	 * 参数:answer(被呼叫者),type(呼叫类型)
	 * */
	public static CallNumberInfo call(String uid, String type){
		return HttpHelper.post("http://app2.example/CallPanelAction.aspx", CallNumberInfo.class,
				"caller", AppConfig.uid+"",
				"answer", uid,
				"type", type
				);
	}
	
	/**
	 * 呼叫中获取接口状态信息
	 * **/
	public static CallResult getCallStatus(String cid,String orderid){
		return HttpHelper.post(false,"http://app2.example/CallRefresh.aspx", CallResult.class, 
				"num",cid,
				"orderId",orderid
				);
	}
	
	/**
	 * 接听挂断
	 * @param id  呼叫ID
	 * @param isanswer 接听方式
	 */
	public static ApiResult answerPanel(String id, String isanswer) {
		return HttpHelper.post("http://app2.example/SNS/LiveChat/AnswerPanelAction.aspx", ApiResult.class,
				"id", id,
				"isanswer", isanswer
				);
	}
	
	/**
	 * 接听挂断
	 * @param id  呼叫ID String
	 * @param isanswer 接听方式 String
	 * @param actionRole 操作角色 String
	 */
	public static ApiResult answerPanel(String id, String isanswer, String actionRole) {
		// Same request as the two-argument form, plus the acting role sent under the field
		// iactionrole.
		return HttpHelper.post("http://app2.example/SNS/LiveChat/AnswerPanelAction.aspx", ApiResult.class,
				"id", id,
				"isanswer", isanswer,
				"iactionrole", actionRole
				);
	}
	
}
