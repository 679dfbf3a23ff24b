package com.evriza.www.api;

import com.evriza.www.e.json.JsonParser;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.BannerItem;
import com.evriza.www.entity.FriendInfo;

import java.util.List;

import org.json.JSONException;

public class HallApi {
	/**
	 * @param pi
	 *            页码
	 */
	public static List<FriendInfo> activeFriend(int ft, int pi) {
		String respose = HttpHelper.postNotoast("http://app2.service.example/HallActiveAction.aspx",
				"ft", ft + "", "pi", pi+"");
		List<FriendInfo> list = null;
		try {
			list = JsonParser.parseActiveFriendJson(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<FriendInfo> regListFriend(int ft, int pi, int ct) {
		String respose = HttpHelper.postNotoast("http://app2.service.example/HallRegListAction.aspx",
				"ft", ft + "", "pi", pi+"", "ct",
				ct+"");
		List<FriendInfo> list = null;
		try {
			list = JsonParser.parseActiveFriendJson(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<FriendInfo> discChargeFriend(int ft, int pi) {
		String respose = HttpHelper.postNotoast(
				"http://app2.service.example/HallDischargeAction.aspx", "ft", ft + "", "pi", pi+"");
		List<FriendInfo> list = null;
		try {
			list = JsonParser.parseActiveFriendJson(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<FriendInfo> giftListFriend(int ft, int pi) {
		String respose = HttpHelper.postNotoast(
				"http://app2.service.example/HallGiftTopListAction.aspx", "ft", ft + "", "pi", pi + "");
		List<FriendInfo> list = null;
		try {
			list = JsonParser.parseActiveFriendJson(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
		
	public static List<FriendInfo> sameCity(int sex, int pi,String loc) {
		String respose = HttpHelper.postNotoast(
			      "http://app2.service.example/SNS/Hall/LocationByLBSList.aspx", "m", AppConfig.uid, "lo",
				loc, "sex", sex + "", "pi", pi + "");
		List<FriendInfo> list = null;
		try {
			list = JsonParser.parseSameCity(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<BannerItem> getAdvertise() {
		String response = HttpHelper.post("http://app2.service.example/SNS/AD_ListAction.aspx");
		com.evriza.www.util.CacheManager2.getInstance().save(
				"SlidingMenuAdv", response);
		List<BannerItem> list = null;
		try {
			list = JsonParser.parseAdvertise(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
