/*
 * Gift and user-meter requests: counts, details, received, sent and sendable gift lists, sending a
 * gift, removing a relation and loading evaluation counts. Each list or detail method posts form
 * pairs, parses the raw JSON with a JsonParser method and returns null after printing a
 * JSONException. detailUserDataReq and reqRemoveBlackOrFriend instead let HttpHelper map the reply
 * into their result class.
 */
package com.evriza.www.api;

import com.evriza.www.e.json.JsonParser;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.entity.ItemCounts;
import com.evriza.www.entity.MeterData;
import com.evriza.www.util.CacheManager2;

import java.util.List;

import org.json.JSONException;

public class GiftApi {

	/**
	 * Asks for the meter data of uid and maps the reply straight into MeterData.
	 */
	public static MeterData detailUserDataReq(String uid) {
		return HttpHelper.post("http://app2.example/MeterDataAction.aspx",
				MeterData.class, "num", uid);
	}
	
	/**
	 * 获取礼物数量
	 * @param uid
	 */
	public static List<Integer> reqGiftNumber(String uid) {
		String json = HttpHelper.post("http://app2.example/GiftCount.aspx",
				"num", uid);
		List<Integer> itemCounts = null;
		try {
			itemCounts = JsonParser.parseGiftNumberJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return itemCounts;
	}
	
	/**
	 * 获取礼物详情
	 * @param giftId
	 */
	public static GiftInfo reqGiftDetail(String uid,String giftId) {
		String json = HttpHelper.post("http://app2.example/GiftDetail.aspx",
				"num", uid,"tid",giftId);
		GiftInfo giftInfo = null;
		try {
			giftInfo = JsonParser.parseGiftDetailJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return giftInfo;
	}

	/**
	 * 获取收到礼物的列表
	 * @param uid
	 * @param pageIndex
	 */
	public static List<GiftInfo> reqGiftInfoListData(String uid,
			String pageIndex) {
		// The received and sent lists (reqOutGiftInfoListData) share parseGiftInfoJson and differ
		// only in endpoint; pageIndex is passed in already as text.
		String json = HttpHelper.post("http://app2.example/GiftList.aspx", "num", uid,
				"pi", pageIndex);
		List<GiftInfo> giftInfos = null;
		try {
			giftInfos = JsonParser.parseGiftInfoJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return giftInfos;
	}

	/**
	 * 获取送出礼物的列表
	 * @param uid
	 * @param pageIndex
	 */
	public static List<GiftInfo> reqOutGiftInfoListData(String uid,
			String pageIndex) {
		String json = HttpHelper.post("http://app2.example/GiftOut.aspx", "num",
				uid, "pi", pageIndex);
		List<GiftInfo> giftInfos = null;
		try {
			giftInfos =  JsonParser.parseGiftInfoJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return giftInfos;
	}
	
	/**
	 * 送礼列表
	 * @param pageIndex
	 */
	public static List<GiftInfo> reqSendGiftListData(String pageIndex) {
		String json = HttpHelper.post("http://app2.example/GiftDict.aspx", "pi",
				pageIndex);
		// Saved under the key giftList for every page and before parsing, so the cache holds the
		// reply even when parsing fails.
		CacheManager2.getInstance().save("giftList", json);
		List<GiftInfo> list = null;
		try {
			list = JsonParser.parseSendGiftListJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 送礼物
	 * @param giftId
	 * @param tnum
	 * @param desc
	 * @param type
	 */
	public static ApiResult reqSendGift(String giftId, String tnum,
			String desc, int type) {
		// The current user is the sender fnum, tnum the receiver, tid the gift id and t the type
		// as decimal text. The reply is parsed by parseSendGiftJson rather than mapped by
		// HttpHelper.
		String json = HttpHelper.post("http://app2.example/SendGift.aspx", "fnum",
				AppConfig.uid, "tnum", tnum, "tid", giftId, "desc", desc, "t",
				type + "");
		ApiResult apiResult = null;
		try {
			apiResult = JsonParser.parseSendGiftJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return apiResult;
	}

	/**
	 * type is sent as st, so 0 ends a follow and 1 a block, matching
	 * FriendApi.removeAttentionMessage and removeBlackList on the same endpoint.
	 */
	public static ApiResult reqRemoveBlackOrFriend(int type, String snum) {
		return HttpHelper.post("http://app2.example/RemoveRelationShipAction.aspx",
				ApiResult.class, "num", AppConfig.uid + "", "st", type + "",
				"snum", snum + "");
	}
	
	/**
	 * 评价标签数量
	 * @param token
	 */
	public static List<Integer> reqEvalNum(String token){
		String json = HttpHelper.post("http://app2.example/ChatCountAction.aspx","num",token);
		List<Integer> chatCount = null;
		try {
			ItemCounts itemCounts = new ItemCounts(); 
			chatCount = JsonParser.parseChatCountJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return chatCount;
	}

}
