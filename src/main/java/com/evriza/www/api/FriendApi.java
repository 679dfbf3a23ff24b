/*
 * Friend, follow, fan, search, profile and relationship requests for the current user, most keyed
 * by AppConfig.uid. List and profile methods post form pairs, get raw JSON back and parse it with
 * a JsonParser method, returning null after printing a JSONException. The action methods instead
 * pass ApiResult.class to HttpHelper.post. The three own-list methods store the raw reply in
 * CacheManager2 before parsing, and relationship calls pair an add endpoint with a remove
 * endpoint, choosing the relation with st.
 */
package com.evriza.www.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evriza.www.e.json.JsonParser;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.FansUser;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.entity.FriendSummary;
import com.evriza.www.entity.ImpressionTag;
import com.evriza.www.entity.UserProfile;
import com.evriza.www.util.CacheManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FriendApi {

	/**
	 * 通讯录
	 * @param mytype
	 * @param pageIndex
	 * @param cancall
	 */
	public static List<FriendInfo> myFriend(int mytype, int pageIndex,int cancall) {
		// ft is always sent as 0, pi carries pageIndex and cancall goes as its decimal text.
		String json = HttpHelper.post("http://app2.example/FriendBoardAction.aspx", "num",
				AppConfig.uid+"", "ft", 0+"", "pi", pageIndex+"","cancall",cancall+"");
		List<FriendInfo> resultList = null;
		try {
			resultList = JsonParser.parseFriendJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}
	
	/**
	 * 所有好友
	 * @param pageIndex
	 */
	public static FriendSummary myAllFriend(int pageIndex) {
		String json = HttpHelper.post("http://app2.example/SNS/Friend/FriendsAction.aspx", "m",
				AppConfig.uid, "icount", pageIndex+"");
		// Saved under the same key MyFriends for every page and before parsing, so even a reply
		// that fails to parse is stored.
		CacheManager2.getInstance().save("MyFriends", json);
		FriendSummary resultList = null;
		try {
			resultList = JsonParser.parseMyFriendJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 我的关注好友
	 * @param pageIndex
	 */
	public static List<FansUser> myAttentionFriend(int pageIndex) {
		List<FansUser> resultList = null;
		String json = HttpHelper.post("http://app2.example/SNS/Friend/AttentionAction.aspx",
				"m", AppConfig.uid, "pi", pageIndex+"");
		CacheManager2.getInstance().save("MyAttentionFriends", json);
		try {
			resultList = JsonParser.parseMyAttentionFriendJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 获取粉丝列表
	 * @param pageIndex
	 */
	public static List<FansUser> myFans(int pageIndex) {
		String json = HttpHelper.post("http://app2.example/SNS/Friend/FansAction.aspx",
				"m", AppConfig.uid, "pi", pageIndex+"");
		List<FansUser> resultList = null;
		CacheManager2.getInstance().save("MyFans", json);
		try {
			// Parsed with the same method as myAttentionFriend, so both produce FansUser lists.
			resultList = JsonParser.parseMyAttentionFriendJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 最近查看好友
	 * @param pageIndex
	 * @param cancall
	 */
	public static List<FriendInfo> recentViewFriend(int pageIndex,int cancall) {
		String json = HttpHelper.post("http://app2.example/RecentlyViewedAction.aspx",
				"num", AppConfig.uid+"", "pi", pageIndex+"", "cancall",cancall+"");
		List<FriendInfo> resultList = null;
		try {
			resultList = JsonParser.parseFriendJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 获取印象标签
	 */
	public static Map<String, List<ImpressionTag>> getTag() {
		Map<String, List<ImpressionTag>> map;
		// Two separate requests: ft=1 gives the list stored under male and ft=2 the list stored
		// under female.
		String maleTag = HttpHelper.post("http://app2.example/ImpressionInfoAction.aspx?ft=1");
		String femaleTag = HttpHelper.post("http://app2.example/ImpressionInfoAction.aspx?ft=2");

		// Both replies are parsed before the map is built, so a parse failure in either one
		// returns null rather than a half-filled map.
		try {
			List<ImpressionTag> maleList = JsonParser
					.parseImpressionTag(maleTag);
			List<ImpressionTag> femaleList = JsonParser
					.parseImpressionTag(femaleTag);
			map = new HashMap<String, List<ImpressionTag>>();
			map.put("male", maleList);
			map.put("female", femaleList);
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * 获取全部印象标签
	 * @param cou 标签数量
	 */
	public static List<ImpressionTag> getAllTag(long cou) {
		
		// cou goes out as icount, so the caller chooses how many tags to request.
		String json = HttpHelper.post("http://app2.example/LoadInitData/Load_ImpressionInfo.aspx","icount",cou+"");
		List<ImpressionTag> list = null;
		try {
			list = JsonParser.parseALLImpressionTag(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 根据关键字搜索好友
	 * @param cancall
	 * @param keyword
	 * @param pageIndex
	 */
	public static List<FriendInfo> searchFriendByKeywords(int cancall, String keyword, int pageIndex) {

		String json = HttpHelper.post("http://app2.example/FunnelSimpleAction.aspx","sfc",keyword,"num", AppConfig.uid,"cancall",cancall+"","pi",pageIndex+"");
		List<FriendInfo> friends = new ArrayList<FriendInfo>();
		
		try {
			// A parse failure makes the result null, not the empty list created above.
			friends = JsonParser.parseUserSearchResult(json);
		} catch (JSONException e) {
			e.printStackTrace();
			friends = null;
		}
		return friends;
	}
	
	
	/**
	 * 根据标签搜索
	 * @param cancall
	 * @param tagid
	 */
	public static List<FriendInfo> searchFriendByTag(int cancall, String tagid,int pageIndex) {
		List<FriendInfo> list = null;
		// Searches by the tag id sent as stid, with the current user as num.
		String json = HttpHelper.post("http://app2.example/FunnelTagAction.aspx","stid",tagid,"num", AppConfig.uid,"pi",pageIndex+"","cancall",cancall+"");
		
		try {
			list = JsonParser.parseUserSearchResult(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
	}


	/**
	 * 根据条件查询
	 * @param cancall
	 * @param sex
	 * @param age
	 * @param location
	 * @param mytype
	 * @param pageIndex
	 */
	public static List<FriendInfo> searchFriendByCondition(int cancall, int sex, String age, String location, int mytype, int pageIndex) {
		List<FriendInfo> list = null;
		String json = HttpHelper.post("http://app2.example/FunnelConditionAction.aspx","ssex", sex+"","sage",age,"sarea",location,"srole", mytype+"",
				"pi",pageIndex+"","cancall",cancall+"");
		try {
			// All three search methods go through parseUserSearchResult, so they share one
			// FriendInfo shape.
			list = JsonParser.parseUserSearchResult(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}
	/**
	 * 获取他人在自己眼中的资料
	 * @param uid
	 * @param ctx
	 */
	public static UserProfile getDetailUserData(String uid,Context ctx) {
		String userId = "";
		// TextUtils.isEmpty treats both null and the empty string as missing; in that case the
		// user ID stored through CustomerDao is used as the viewer.
		if (!TextUtils.isEmpty(AppConfig.uid)) {
			userId = AppConfig.uid;
		}else {
			userId = new CustomerDao(ctx).getUserID();
		}
		Log.i("debug", "num:"+uid+","+userId);
		// num is the profile being viewed and lnum the viewer, so the profile comes back as the
		// current user sees it.
		String json = HttpHelper.post("http://app2.example/MeterDetailAction.aspx",
				"num", uid,"lnum",userId);
		UserProfile userProfile = null;
		try {
			userProfile = JsonParser.parseDetailUserData(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userProfile;
	}

	/**
	 * 添加关注消息
	 * @param token
	 */
	public static ApiResult addAttentionMessage(String token) {
		// st selects the relation: 0 here follows snum, while addBlackList sends 1 to the same
		// endpoint to block it.
		return HttpHelper.post("http://app2.example/RelationShipAction.aspx",
				ApiResult.class, "num", AppConfig.uid, "st", 0 + "", "snum",
				token);
	}

	/**
	 * 取消关注消息
	 * @param token
	 */
	public static ApiResult removeAttentionMessage(String token) {
		// Undoes addAttentionMessage by sending the same st value 0 to the removal endpoint.
		return HttpHelper.post("http://app2.example/RemoveRelationShipAction.aspx",
				ApiResult.class, "num", AppConfig.uid, "snum", token, "st",
				0 + "");
	}

	/**
	 * 添加到黑名单
	 * @param token
	 */
	public static ApiResult addBlackList(String token) {
		return HttpHelper.post("http://app2.example/RelationShipAction.aspx",
				ApiResult.class, "num", AppConfig.uid, "snum", token, "st",
				1 + "");
	}

	/**
	 * 从黑名单中移除
	 * @param token
	 */
	public static ApiResult removeBlackList(String token) {
		// st 1 lifts a block, mirroring addBlackList; GiftApi.reqRemoveBlackOrFriend posts to this
		// endpoint with a caller-chosen st.
		return HttpHelper.post("http://app2.example/RemoveRelationShipAction.aspx",
				ApiResult.class, "num", AppConfig.uid, "snum", token, "st",
				1 + "");
	}

	/**
	 * 投诉
	 * @param accepter
	 * @param content
	 */
	public static ApiResult reportUser(String sender, String accepter,
			String content) {
		// The reporter is always AppConfig.uid; accepter goes as tnum and content as the report
		// text.
		return HttpHelper.post("http://app2.example/ReportAction.aspx", ApiResult.class,
				"num", AppConfig.uid, "tnum", accepter, "content", content);
	}
	
	/**
	 * 接听挂断等
	 * @param id
	 * @param isanswer
	 */
	public static ApiResult answerCalling(String id, int isanswer) {
		// Same endpoint as CallApi.answerPanel, but it takes isanswer as an int and sends its
		// decimal text.
		return HttpHelper.post("http://app2.example/SNS/LiveChat/AnswerPanelAction.aspx", ApiResult.class,
				"id", id,
				"isanswer", isanswer+""
				);
	}
}
