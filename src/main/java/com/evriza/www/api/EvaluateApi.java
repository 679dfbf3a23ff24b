/*
 * Fetches and submits chat evaluations and loads impression tags and topics. Methods that pass no
 * result class get raw JSON back from HttpHelper.post and hand it to a JsonParser method. On a
 * JSONException they print it and return null, so callers must handle null.
 */
package com.evriza.www.api;

import com.evriza.www.e.json.JsonParser;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ChatMessage;
import com.evriza.www.entity.ImpressionTag;
import com.evriza.www.entity.SelectableItem;

import java.util.List;

import org.json.JSONException;

public class EvaluateApi {
	
	//请求评价内容列表
	public static List<ChatMessage> detailEvaluateInfoReq(String num,String type,int pi) {
		// pi goes out as its decimal text; the list stays null when parsing fails.
		String json = HttpHelper.post("http://app2.example/ChatEvaluateList.aspx",
				"num", num, "type", type, "pi", pi+"");
		List<ChatMessage> msgList = null;
		try {
			msgList = JsonParser.parseChatEvaluateJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msgList;
	}
	
	//发送评论
	public static ApiResult sendEvaluateInfoReq(String enum_str,String st,String simid,String tpid,String orderid){
		// The current user from AppConfig.uid is always sent as num; the other arguments pass
		// through unchanged, with orderid sent as orderId.
		ApiResult apiResult = HttpHelper.post("http://app2.example/ChatEvaluateAction.aspx", ApiResult.class, "num",AppConfig.uid+"","enum",enum_str,"st",st,"simid",simid,"tpid",tpid,"orderId",orderid);
		return apiResult;
	}
	
	/**
	 * 全部印象标签
	 */
	public static List<ImpressionTag> getImpression(){
		List<ImpressionTag> list;
		String json = HttpHelper.post("http://app2.example/ImpressionDataAction.aspx");
		try {
			list = JsonParser.parseAllImpression(json);
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	public static List<SelectableItem> getTopic() {
		List<SelectableItem> list;
		String json = HttpHelper.post("http://app2.example/TopicDataAction.aspx");
		try {
			list = JsonParser.parserTopic(json);
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

}
