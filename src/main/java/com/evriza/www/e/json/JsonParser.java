/*
 * Turns JSON response bodies into the app's entity objects and lists: logins, friend and fan
 * lists, wallets, gifts, goods, call settings, messages, tags, addresses and third-party login
 * data. Nearly every public method rejects empty input, builds a JSONObject, checks a "success"
 * flag for 1, then copies named keys into setters or constructors. Most return null when that
 * check fails. A few always return an object carrying the code and "event" text instead. Every key
 * is read through getStringField and getIntField, which give null or 0 for an absent key and
 * URL-decode strings.
 */
package com.evriza.www.e.json;

import android.text.TextUtils;

import com.evriza.www.entity.BannerItem;
import com.evriza.www.entity.GiftItem;
import com.evriza.www.entity.ImpressionTag;
import com.evriza.www.entity.ImUser;
import com.evriza.www.entity.WalletSummary;
import com.evriza.www.entity.TransactionRecord;
import com.evriza.www.entity.FriendSummary;
import com.evriza.www.entity.JoinRecord;
import com.evriza.www.entity.UserBrief;
import com.evriza.www.entity.NoticeMessage;
import com.evriza.www.entity.SelectableItem;
import com.evriza.www.entity.FriendInfo;
import com.evriza.www.entity.ClassInfo;
import com.evriza.www.entity.ServiceItem;
import com.evriza.www.entity.WeChatTokenResponse;
import com.evriza.www.entity.MenuItem;
import com.evriza.www.entity.UserWallet;
import com.evriza.www.entity.ShoppingCart;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.CallEvaluation;
import com.evriza.www.entity.CallTimeSlot;
import com.evriza.www.entity.ChatSet;
import com.evriza.www.entity.CityEntity;
import com.evriza.www.entity.UserProfile;
import com.evriza.www.entity.GiftExchangeEntity;
import com.evriza.www.entity.ContactItem;
import com.evriza.www.entity.UserDetail;
import com.evriza.www.entity.MoneyRecord;
import com.evriza.www.entity.ChatMessage;
import com.evriza.www.entity.FansUser;
import com.evriza.www.entity.GiftInfo;
import com.evriza.www.entity.WxUser;
import com.evriza.www.entity.Photo;
import com.evriza.www.util.ThreeDesCipher;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so a result depends only on the string passed in and
 * calls can come in any order.
 */
public class JsonParser {
	/**
	 * 登录响应解析
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static ImUser parseLogin(String jsonResponse) throws JSONException {
		// Returns null only for null or empty input. Any other body yields an ImUser whose success
		// code and event text are always filled. The profile, token and secret fields are filled
		// only when success is 1. A body that is not valid JSON makes the JSONObject constructor
		// below throw JSONException.
		ImUser iu = null;
		if (TextUtils.isEmpty(jsonResponse)) {
			return iu;//tuichu
		}
		iu=new ImUser();
	    JSONObject loginJson = new JSONObject(jsonResponse);  
	    // optInt gives 0 when "success" is absent or not numeric, so such bodies take the else
	    // branch and carry only the code and event.
	    if(loginJson.optInt("success")==1){
	    	iu.setSuccess(getIntField(loginJson, "success"));//Code
	    	iu.setEvent(getStringField(loginJson, "event"));//描述
	    	iu.setAccount(getStringField(loginJson, "account"));//接口账号
	    	iu.setIdent(getStringField(loginJson, "ident"));//接口密码
	    	iu.setNick(getStringField(loginJson, "nick"));//昵称
	    	iu.setImg(getStringField(loginJson, "img"));//图像
	    	iu.setSex(getStringField(loginJson, "sex"));//性别
	    	iu.setHeaderpath(getStringField(loginJson, "headerpath"));//头像链接地址
	    	iu.setChattopics(getStringField(loginJson, "chattopics"));//话题id
	    	iu.setIsmobile(getStringField(loginJson, "ismobile"));//是否注册了手机
	    	iu.setScore(getStringField(loginJson, "score"));//用户账户可用积分
	    	// getStringField URL-decodes, and URL decoding turns every '+' into a space. Replacing
	    	// spaces with '+' rebuilds tokens that contain plus signs: a raw "ab+cd" decodes to
	    	// "ab cd" and is turned back into "ab+cd". A space that was really in the token also
	    	// becomes '+'.
	    	iu.setRytoken(getStringField(loginJson, "rytoken").replace(" ", "+"));//融云token值
	    	iu.setShowphonenum(getStringField(loginJson, "showphonenum"));
	    	//微信登录特有的
	    	try {
				// The secret gets the same '+' repair before ThreeDesCipher decrypts it in 3DES
				// ECB mode. Any exception is printed and swallowed, so a failed decryption or an
				// absent "WXSecret" leaves that one field unset and the login result is still
				// returned.
				iu.setWXSecret(ThreeDesCipher.decryptThreeDESECB(getStringField(loginJson, "WXSecret").replace(" ", "+"), "THREE_DES_KEY_PLACEHOLDER"));//ThreeDes解密
			} catch (Exception e) {
				e.printStackTrace();
			}//微信登录后返回
	    	
	    }else{
	    	iu.setSuccess(getIntField(loginJson, "success"));//Code	
	    	iu.setEvent(getStringField(loginJson, "event"));//描述
	    }
	    return iu;
	}
	
	
	/**
	 * 解析好友列表
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static List<FriendInfo> parseFriendJson(String jsonResponse) throws JSONException  {
	    // Returns null for empty input. Otherwise it hands the parsed object to buildFriendList,
	    // which returns an empty list, not null, when success is not 1.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    List<FriendInfo> list = null;
	    JSONObject json = new JSONObject(jsonResponse);  
        list =  buildFriendList(json);
		return list;
	}
	/**
	 * 解析我的好友列表
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static FriendSummary parseMyFriendJson(String jsonResponse) throws JSONException  {
	    // Needs success 1 and a "data" object holding "fanscount" and a "list" array.
	    // getJSONObject and getJSONArray throw JSONException if either is absent. Each list entry
	    // becomes a FansUser built from nickname, meterno and img, kept in server order. Returns
	    // null when success is not 1.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    JSONObject json = new JSONObject(jsonResponse); 
	    FriendSummary fs = new FriendSummary();
	    List<FansUser> FansUser = new ArrayList<FansUser>();
	    if(json.optInt("success")==1){//成功：返回1
	    	JSONObject Data=json.getJSONObject("data");
	    	fs.setFanscount(getIntField(Data, "fanscount"));
	    	
	    	JSONArray listArray = Data.getJSONArray("list");
	    	if(listArray!=null){
	    		for(int i=0;i<listArray.length();i++){
	    			 FansUser fansuser=new FansUser();
	    	     	 JSONObject listJson = listArray.getJSONObject(i); 
	    	     	 fansuser.setName(getStringField(listJson, "nickname"));
	    	     	 fansuser.setNum(getStringField(listJson, "meterno"));
	    	     	 fansuser.setImg_head(getStringField(listJson, "img"));
	    	     	 // The fans flag starts false for every entry, and nothing in this parser sets
	    	     	 // it true.
	    	     	 fansuser.setFans(false);
	    	 		 FansUser.add(fansuser);
	    		}
	    		fs.setFriendList(FansUser);
	    		return fs;
	    	}
	    }
		return null;
	}
	/**
	 * 解析我关注的好友列表
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static List<FansUser> parseMyAttentionFriendJson(String jsonResponse) throws JSONException  {
	    // Uses the same per-entry mapping as parseMyFriendJson, but "data" is itself the array and
	    // no fan count is read. Returns the bare list, or null when success is not 1.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    JSONObject json = new JSONObject(jsonResponse); 
	    List<FansUser> FansUser = new ArrayList<FansUser>();
	    if(json.optInt("success")==1){//成功：返回1
	    	JSONArray listArray = json.getJSONArray("data");
	    	if(listArray!=null){
	    		for(int i=0;i<listArray.length();i++){
	    	     	 JSONObject listJson = listArray.getJSONObject(i); 
	    	     	 FansUser fansuser=new FansUser();
	    	     	 fansuser.setName(getStringField(listJson, "nickname"));
	    	     	 fansuser.setNum(getStringField(listJson, "meterno"));
	    	     	 fansuser.setImg_head(getStringField(listJson, "img"));
	    	     	 fansuser.setFans(false);
	    	 		 FansUser.add(fansuser);
	    		}
	    		return FansUser;
	    	}
	    }
		return null;
	}

	/**
	 * 解析钱包
	 * @param jsonResponse
	 * @throws JSONException
	 */
	public static UserWallet parseMyWallet(String jsonResponse) throws JSONException {
		// Reads the wallet from the "data" object. "score" is kept as a string, "kmb" is stored as
		// the coin balance, "isvip" is an int that is 0 when absent, and "vipendtime" is the VIP
		// end date. Returns null when success is not 1.
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		JSONObject json = new JSONObject(jsonResponse);
		UserWallet wallet=new UserWallet();
		if(json.optInt("success")==1){//成功：返回1
			JSONObject Data=json.getJSONObject("data");
			wallet.setScore(getStringField(Data, "score"));//积分
			wallet.setCallmeCoin(getStringField(Data, "kmb"));//我的金币
			wallet.setIsVip(getIntField(Data, "isvip"));
			wallet.setVipDate(getStringField(Data, "vipendtime"));
			return  wallet;
		}
		return null;
	}
	
	/**
	 * 解析我的积分记录
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static WalletSummary parseMyScore(String jsonResponse) throws JSONException  {
	    // The WalletSummary total comes from data.score and its records from data.scorelist, in
	    // server order. Each MoneyRecord keeps eventtype, addtime and scorechange as decoded
	    // strings, with no numeric parsing. Returns null when success is not 1.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    JSONObject json = new JSONObject(jsonResponse); 
	    WalletSummary ws = new WalletSummary();
	    List<MoneyRecord> MoneyRecord = new ArrayList<MoneyRecord>();
	    if(json.optInt("success")==1){//成功：返回1
	    	JSONObject Data=json.getJSONObject("data");
	    	ws.setTotalMoney(getStringField(Data,"score"));//用户可用积分
	    	
	    	JSONArray listArray = Data.getJSONArray("scorelist");
	    	if(listArray!=null){
	    		for(int i=0;i<listArray.length();i++){
	    			MoneyRecord mr=new MoneyRecord();
	    	     	JSONObject listJson = listArray.getJSONObject(i); 
	    	     	mr.setMsg(getStringField(listJson, "eventtype"));//消费类型
	    	     	mr.setDate(getStringField(listJson, "addtime"));//时间
	    	     	mr.setMoney(getStringField(listJson, "scorechange"));//变动
	    	     	MoneyRecord.add(mr);
	    		}
	    		ws.setWallets(MoneyRecord);
	    		return ws;
	    	}
	    }
		return null;
	}
	/**
	 * 解析我的金额记录
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static WalletSummary parseMyCallmeCoin(String jsonResponse) throws JSONException  {
	    // Same shape as parseMyScore, but the total is data.money and the records come from
	    // "moneylist", each change from "moneychange". Both methods fill the same WalletSummary
	    // and MoneyRecord types.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    JSONObject json = new JSONObject(jsonResponse); 
	    WalletSummary ws = new WalletSummary();
	    List<MoneyRecord> MoneyRecord = new ArrayList<MoneyRecord>();
	    if(json.optInt("success")==1){//成功：返回1
	    	JSONObject Data=json.getJSONObject("data");
	    	ws.setTotalMoney(getStringField(Data,"money"));//用户可用Kmb
	    	
	    	JSONArray listArray = Data.getJSONArray("moneylist");
	    	if(listArray!=null){
	    		for(int i=0;i<listArray.length();i++){
	    			MoneyRecord mr=new MoneyRecord();
	    	     	JSONObject listJson = listArray.getJSONObject(i); 
	    	     	mr.setMsg(getStringField(listJson, "eventtype"));//消费类型
	    	     	mr.setDate(getStringField(listJson, "addtime"));//时间
	    	     	mr.setMoney(getStringField(listJson, "moneychange"));//变动
	    	     	MoneyRecord.add(mr);
	    		}
	    		ws.setWallets(MoneyRecord);
	    		return ws;
	    	}
	    }
		return null;
	}
	
	/**
	 * 解析广告
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static List<BannerItem> parseAdvertise(String jsonResponse) throws JSONException {
		// The success flag is compared as a string through optString, which gives "" when the key
		// is absent and "1" for a numeric 1, so both 1 and "1" pass. When "vs_ad" is absent or
		// JSON null, an empty list is returned, not null.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;
		}
		List<BannerItem> list = new ArrayList<BannerItem>();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optString("success").equals("1")) {
			if (!json.isNull("vs_ad")) {
				JSONArray listArray = json.getJSONArray("vs_ad");
				for (int i=0; i<listArray.length(); i++) {
					// The cast expects each element to be an object. A non-object element throws
					// ClassCastException, which is not a JSONException and is not covered by the
					// throws clause.
					JSONObject jsonImage = (JSONObject) listArray.opt(i);
					BannerItem advertiseItem = new BannerItem();
					advertiseItem.setImg(getStringField(jsonImage, "img"));
					advertiseItem.setUrl(getStringField(jsonImage, "url"));
					advertiseItem.setTitle(getStringField(jsonImage, "title"));
					list.add(advertiseItem);
				}
				
			}
			return  list;
		}
		return null;
	}
	
	/**
	 * 解析活跃好友列表
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static List<FriendInfo> parseActiveFriendJson(String jsonResponse) throws JSONException  {
	    // Returns null only for empty input. It delegates to buildActiveFriendList, which returns
	    // an empty list when success is not 1.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    List<FriendInfo> list = null;
	    JSONObject json = new JSONObject(jsonResponse);  
        list =  buildActiveFriendList(json);
		return list;
	}
	
	/**
	 * 解析主题
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static List<ServiceItem> parseVoiceTitle(String jsonResponse) throws JSONException  {
	    // Each "data" element becomes a ServiceItem with an int id (0 when absent) and string
	    // title, description, addtime and orderno, in server order. Returns null when success is
	    // not 1.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    JSONObject json = new JSONObject(jsonResponse);
	    ServiceItem ts = null;
        List<ServiceItem> tsList = new ArrayList<ServiceItem>();;
	    if(json.optInt("success")==1){//成功：返回1
	    	JSONArray listArray = json.getJSONArray("data");
	    	if(listArray!=null){
	    		for(int i=0;i<listArray.length();i++){
	    			ts=new ServiceItem();
	    	     	JSONObject listJson = listArray.getJSONObject(i); 
	    	     	ts.setId(getIntField(listJson, "id"));
	    	     	ts.setTitle(getStringField(listJson, "title"));
	    	     	ts.setDescription(getStringField(listJson, "description"));
	    	     	ts.setAddtime(getStringField(listJson, "addtime"));
	    	     	ts.setOrderno(getStringField(listJson, "orderno"));
	    	     	tsList.add(ts);
	    		}
	    		return tsList;
	    	}
	    }
		return null;
	}
	
	/**
	 * 解析话题详情
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static ClassInfo parseVoiceDescription(String jsonResponse) throws JSONException  {
	    // Reads only classid (0 when absent) and description from the "data" object. Returns null
	    // when success is not 1.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    JSONObject json = new JSONObject(jsonResponse);
	    ClassInfo ti = new ClassInfo();
        if(json.optInt("success")==1){//成功：返回1
    		JSONObject Data=json.getJSONObject("data");
    		ti.setClassid(getIntField(Data, "classid"));
    		ti.setDescription(getStringField(Data, "description"));
    		return ti;
    	}
        return null;
	}
	
	/**
	 * 解析省份
	 * 
	 */
	public static List<CityEntity> parseProvince(String jsonResponse) throws JSONException {
		// Only null is turned away here. An empty string reaches the JSONObject constructor, which
		// throws JSONException. The int "Id" is turned into text, so an id of 42 becomes "42" and
		// an absent Id becomes "0".
		if (jsonResponse == null) {
			return null;
		}
		List<CityEntity> listcity = new ArrayList<CityEntity>();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optInt("success") == 1) {
			JSONArray listArray = json.getJSONArray("data");
			for (int i = 0; i < listArray.length(); i++) {
				CityEntity cc = new CityEntity();
				JSONObject listJson = listArray.getJSONObject(i);
				String id = getIntField(listJson, "Id") + "";
				String city_name = getStringField(listJson, "ProvinceName");
				cc.setId(id);
				cc.setCity_name(city_name);
				listcity.add(cc);
			}
			return listcity;
		}
		return null;
	}
	
	/**
	 * 解析城市
	 * 
	 */
	public static List<CityEntity> parseCity(String jsonResponse) throws JSONException {
		// City entries take their name from "DisplayName" and keep "ParentId" as a string next to
		// the id. The id is converted the same way as in parseProvince, and the null and
		// empty-string rules match it too.
		if (jsonResponse == null) {
			return null;
		}
		List<CityEntity> listcity = new ArrayList<CityEntity>();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optInt("success") == 1) {
			JSONArray listArray = json.getJSONArray("data");
			for (int i = 0; i < listArray.length(); i++) {
				CityEntity cc = new CityEntity();
				JSONObject listJson = listArray.getJSONObject(i);
				String id = getIntField(listJson, "Id") + "";
				String city_name = getStringField(listJson, "DisplayName");
				String ParentId = getStringField(listJson, "ParentId");
				cc.setId(id);
				cc.setCity_name(city_name);
				cc.setParentId(ParentId);
				listcity.add(cc);
			}
			return listcity;
		}
		return null;
	}
	
	/**
	 * Skips an entry only when it has no "addr" key, because getStringField returns null only for
	 * an absent key; an empty addr is still kept. The optional strings age, RowIndex, tag, dout
	 * and amount are normalised to "" instead of null. buildFriendList does not do this.
	 */
	private static List<FriendInfo> buildActiveFriendList(JSONObject json) throws JSONException {
		List<FriendInfo> list = new ArrayList<FriendInfo>();
		if (json.optInt("success") == 1) {
			JSONArray listArray = json.optJSONArray("data");
			for (int i=0; i<listArray.length(); i++) {
				JSONObject jsonItem = (JSONObject) listArray.opt(i);
				String addr = getStringField(jsonItem, "addr");
				if (addr != null) {
					String age = "";
					if (!TextUtils.isEmpty(getStringField(jsonItem, "age"))) {
						age = getStringField(jsonItem, "age");
					}
					
					String img = getStringField(jsonItem, "img");
					String nick = getStringField(jsonItem, "nick");
					String num = getStringField(jsonItem, "num");
					
					String rowIndex = "";
					if (!TextUtils.isEmpty(getStringField(jsonItem, "RowIndex"))) {
						rowIndex = getStringField(jsonItem, "RowIndex");
					}
					
					String tag = "";
					if (!TextUtils.isEmpty(getStringField(jsonItem, "tag"))) {
						tag = getStringField(jsonItem, "tag");
					}
					
					int role = getIntField(jsonItem, "role");
					
					String dout = "";
					if (!TextUtils.isEmpty(getStringField(jsonItem, "dout"))) {
						dout = getStringField(jsonItem, "dout");
					}
					
					// state defaults to 0 and is copied only when nonzero, which gives the same
					// value as reading it directly.
					int state = 0;
					if (getIntField(jsonItem, "state") != 0) {
						state = getIntField(jsonItem, "state");
					}
					
					int sex = getIntField(jsonItem, "sex");
					
					// isvip is read only when state is not -1. For an entry with state -1, isvip
					// stays 0 whatever the server sent.
					int isvip = 0;
					if (getIntField(jsonItem, "state") != -1) {
						isvip = getIntField(jsonItem, "isvip");
					}
					
					String amount = "";
					if (!TextUtils.isEmpty(getStringField(jsonItem, "amount"))) {
						amount = getStringField(jsonItem, "amount");
					}
					
					int pcount = getIntField(jsonItem, "pcount");
					int mcount = getIntField(jsonItem, "mcount");
					
					String topic = getStringField(jsonItem, "topic");
					// Coordinates default to 0 when absent or empty, and "116.4" gives 116.4. A
					// non-numeric string makes Double.valueOf throw NumberFormatException, which
					// leaves this method unchecked.
					double longitude = 0;
					if (!TextUtils.isEmpty(getStringField(jsonItem, "longitude"))) {
						longitude = Double.valueOf(getStringField(jsonItem, "longitude"));
					}
					double latitude = 0;
					if (!TextUtils.isEmpty(getStringField(jsonItem, "latitude"))) {
						latitude = Double.valueOf(getStringField(jsonItem, "latitude"));
					}
					// This 18-argument constructor takes many String and int parameters in a row,
					// so swapped arguments still compile. Keep the order exactly as the FriendInfo
					// declaration when adding or moving a field.
					FriendInfo friendInfo = new FriendInfo(rowIndex, nick, img, addr, age, num, role, 
							state, sex, isvip, dout, tag, amount, pcount, mcount, topic, longitude, latitude);
					list.add(friendInfo);
				}
				
			}
			
		} 
		
		return list;
	}
	
	/**
	 * 解析相同城市好友列表
	 * @param jsonResponse
	 * @throws JSONException 
	 */
	public static List<FriendInfo> parseSameCity(String jsonResponse) throws JSONException  {
	    // Returns null for empty input or when success is not 1, and an empty list when "data" is
	    // absent, not an array, or empty. Entries are not filtered by addr. The 11-argument
	    // constructor is used, so row index, address, state, VIP, dout, tag and amount are not
	    // read here.
	    if(TextUtils.isEmpty(jsonResponse)){
	    	return null;
	    }
	    List<FriendInfo> list = new ArrayList<FriendInfo>();
	    JSONObject json = new JSONObject(jsonResponse);  
	    if(json.optInt("success")==1){
	    	// optJSONArray returns null for an absent or non-array "data", so this guard keeps
	    	// length() from running on null.
	    	if(json.optJSONArray("data") != null) {
	    		JSONArray listArray = json.optJSONArray("data");
	    		if(listArray.length() != 0) {
	    			for (int i=0; i<listArray.length(); i++) {
	        			JSONObject jsonItem = (JSONObject) listArray.opt(i);
	        			String img = getStringField(jsonItem, "img");
	        			String nick = getStringField(jsonItem, "nick");
	        			String num = getStringField(jsonItem, "num");
	        			String age = getStringField(jsonItem, "age");
	        			int role = getIntField(jsonItem, "role");
	        			int sex = getIntField(jsonItem, "sex");
	        			
	        			double longitude = 0;
	    				if (!TextUtils.isEmpty(getStringField(jsonItem, "longitude"))) {
	    					longitude = Double.valueOf(getStringField(jsonItem, "longitude"));
	    				}
	    				double latitude = 0;
	    				if (!TextUtils.isEmpty(getStringField(jsonItem, "latitude"))) {
	    					latitude = Double.valueOf(getStringField(jsonItem, "latitude"));
	    				}
	        			
	    				String topic = getStringField(jsonItem, "topic");
	    				int pcount = getIntField(jsonItem, "pcount");
	    				int mcount = getIntField(jsonItem, "mcount");
	    				
	        			FriendInfo friendInfo = new FriendInfo(nick, img, age, num, role, sex, pcount, mcount, topic,
	        					longitude, latitude);
	        			list.add(friendInfo);
	        		}
	    		}
	    	}
	    	
	  
	    } else {
	    	return null;
	    }
		return list;
	}
	
	// 解析
	private static List<FriendInfo> buildFriendList(JSONObject json) throws JSONException {
		// Uses the same addr filter and the same constructor as buildActiveFriendList, with three
		// differences. Optional strings stay null when absent instead of becoming "". state and
		// isvip are read directly with no -1 rule. The topic comes from "chattopic", not "topic".
		List<FriendInfo> list = new ArrayList<FriendInfo>();
		if (json.optInt("success") == 1) {
			JSONArray listArray = json.optJSONArray("data");
			for (int i=0; i<listArray.length(); i++) {
				JSONObject jsonItem = (JSONObject) listArray.opt(i);
				String addr = getStringField(jsonItem, "addr");
				if (addr != null) {
					String age = getStringField(jsonItem, "age");
					String img = getStringField(jsonItem, "img");
					String nick = getStringField(jsonItem, "nick");
					String num = getStringField(jsonItem, "num");
					String rowIndex = getStringField(jsonItem, "RowIndex");
					String tag = getStringField(jsonItem, "tag");
					int role = getIntField(jsonItem, "role");
					String dout = getStringField(jsonItem, "dout");
					int state = getIntField(jsonItem, "state");
					int sex = getIntField(jsonItem, "sex");
					int isvip = getIntField(jsonItem, "isvip");
					String amount = getStringField(jsonItem, "amount");
					int pcount = getIntField(jsonItem, "pcount");
					int mcount = getIntField(jsonItem, "mcount");
					String topic = getStringField(jsonItem, "chattopic");
					// Short form of the coordinate default: absent or empty gives 0, anything else
					// goes through Double.valueOf and can throw NumberFormatException.
					double longitude = TextUtils.isEmpty(getStringField(jsonItem, "longitude")) ? 0 : Double.valueOf(getStringField(jsonItem, "longitude"));
					double latitude = TextUtils.isEmpty(getStringField(jsonItem, "latitude")) ? 0 : Double.valueOf(getStringField(jsonItem, "latitude"));
					
					
					FriendInfo friendInfo = new FriendInfo(rowIndex, nick, img, addr, age, num, role, 
							state, sex, isvip, dout, tag, amount, pcount, mcount, topic, longitude, latitude);
					list.add(friendInfo);
				}
				
			}
			
		} 
		
		return list;
	}
	
	
	// 解析好友详细资料
	public static UserDetail parseDetailUserJson(String jsonResponse) throws JSONException {
		// Fields are read from the top-level object, not from a "data" wrapper. Returns null for
		// empty input or when success is not 1. Otherwise every absent string key leaves null and
		// every absent int key leaves 0 on the UserDetail.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;
		}
		UserDetail detailUser = new UserDetail();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optInt("success") == 1) {
			detailUser.setNum(getStringField(json, "num"));
			detailUser.setNick(getStringField(json, "nick"));
			detailUser.setImg(getStringField(json, "img"));
			detailUser.setAddr(getStringField(json, "addr"));
			detailUser.setAge(getStringField(json, "age"));
			detailUser.setMobile(getStringField(json, "mobile"));
			detailUser.setIsmobile(getStringField(json, "ismobile"));
			detailUser.setSex(getStringField(json, "sex"));
			detailUser.setRole(getStringField(json, "role"));
			detailUser.setService(getStringField(json, "service"));
			detailUser.setChattopics(getStringField(json, "chattopics"));
			detailUser.setPraise(getStringField(json, "praise"));
			detailUser.setCalltotal(getStringField(json, "calltotal"));
			detailUser.setMoney(getStringField(json, "money"));
			
			// Each nested block below has its own try/catch that discards the exception. A
			// malformed or non-object nested value leaves only that one list unset, and the flat
			// fields after it are still read.
			try {
				//在线服务时间
				if (!json.isNull("servicetime")) {
					JSONObject servicetimeJsonObject = json.getJSONObject("servicetime");
					ArrayList<String> servicetime = new ArrayList<String>();
					// servicetime always holds exactly two entries, start then end, each
					// defaulting to "00:00" when absent or empty. For example,
					// {"starttime":"09:30"} gives ["09:30","00:00"].
					if(!TextUtils.isEmpty(getStringField(servicetimeJsonObject, "starttime"))){
						servicetime.add(getStringField(servicetimeJsonObject, "starttime"));
					}else{
						servicetime.add("00:00");
					}
					if(!TextUtils.isEmpty(getStringField(servicetimeJsonObject, "endtime"))){
						servicetime.add(getStringField(servicetimeJsonObject, "endtime"));
					}else{
						servicetime.add("00:00");
					}
					detailUser.setServicetime(servicetime);
				}
			} catch (Exception e) {
			}
			
			detailUser.setTalltype(getStringField(json, "talltype"));
			detailUser.setIsvip(getStringField(json, "isvip"));
			detailUser.setPhotoCount(getStringField(json, "photocount"));
			try {
				//个人照片
				if (!json.isNull("stphotos")) {
					// img1 to img4 are added in order, but empty slots are dropped, so the list
					// has 0 to 4 entries and position does not always match the key number. With
					// only img1 and img3 set, the list has two elements and img3 sits at index 1.
					JSONObject stphotosJsonObject = json.getJSONObject("stphotos");
					ArrayList<String> stphotos = new ArrayList<String>();
					if(!TextUtils.isEmpty(getStringField(stphotosJsonObject, "img1"))){
						stphotos.add(getStringField(stphotosJsonObject, "img1"));
					}
					if(!TextUtils.isEmpty(getStringField(stphotosJsonObject, "img2"))){
						stphotos.add(getStringField(stphotosJsonObject, "img2"));
					}
					if(!TextUtils.isEmpty(getStringField(stphotosJsonObject, "img3"))){
						stphotos.add(getStringField(stphotosJsonObject, "img3"));
					}
					if(!TextUtils.isEmpty(getStringField(stphotosJsonObject, "img4"))){
						stphotos.add(getStringField(stphotosJsonObject, "img4"));
					}
					detailUser.setStphotos(stphotos);
				}
			} catch (Exception e) {
			}
			
			detailUser.setCstate(getStringField(json, "cstate"));
			detailUser.setScount(getStringField(json, "scount"));
			detailUser.setFcount(getStringField(json, "fcount"));
			detailUser.setBcount(getStringField(json, "bcount"));
			detailUser.setHeight(getStringField(json, "height"));
			detailUser.setWeight(getStringField(json, "weight"));
			detailUser.setEmotionstate(getStringField(json, "emotionstate"));
			detailUser.setIncome(getStringField(json, "income"));
			detailUser.setJob(getStringField(json, "job"));
			detailUser.setConstellation(getStringField(json, "constellation"));
			detailUser.setEducation(getStringField(json, "education"));
			detailUser.setSchool(getStringField(json, "school"));
			detailUser.setOftentoplace(getStringField(json, "oftentoplace"));
			detailUser.setPersonalnote(getStringField(json, "personalnote"));
			detailUser.setDataIntegrity(getStringField(json, "dataIntegrity"));
			// The server key is "addrid" while the setter is setAddid, so a search by either
			// spelling alone misses the other.
			detailUser.setAddid(getStringField(json, "addrid"));
			detailUser.setChattopicsid(getStringField(json, "chattopicsid"));
			// These ids are ints that default to 0, so a missing key cannot be told apart from a
			// real 0.
			detailUser.setEmotionstateid(getIntField(json, "emotionstateid"));
			detailUser.setIncomeid(getIntField(json, "incomeid"));
			detailUser.setEducationid(getIntField(json, "educationid"));
			detailUser.setBirthday(getStringField(json, "birthday"));
			detailUser.setHobby(getStringField(json, "hobby"));
			detailUser.setIsauthadd(getIntField(json, "isauthadd"));
			detailUser.setIsauthbirth(getIntField(json, "isauthbirth"));
			try {
				//擅长话题
				if (!json.isNull("voicetag")) {
					
					// Each voicetagN is first tested through getStringField, which turns a nested
					// object into its text, so any present value passes and getJSONObject then
					// reads it. Every inner list holds name then count, skipping empty ones, so
					// its size is 0, 1 or 2. Missing tags shift later ones forward. One bad
					// voicetagN throws to the catch before setVoicetag runs, so the whole tag list
					// is lost.
					JSONObject voicetagJsonObject = json.getJSONObject("voicetag");
					ArrayList<ArrayList<String>> voicetag = new ArrayList<ArrayList<String>>();
					if(!TextUtils.isEmpty(getStringField(voicetagJsonObject, "voicetag1"))){
						JSONObject voicetag1JsonObject = voicetagJsonObject.getJSONObject("voicetag1");
						ArrayList<String> voicetag1 = new ArrayList<String>();
						if(!TextUtils.isEmpty(getStringField(voicetag1JsonObject, "name"))){
							voicetag1.add(getStringField(voicetag1JsonObject, "name"));
						}
						if(!TextUtils.isEmpty(getStringField(voicetag1JsonObject, "count"))){
							voicetag1.add(getStringField(voicetag1JsonObject, "count"));
						}
						voicetag.add(voicetag1);
					}
					if(!TextUtils.isEmpty(getStringField(voicetagJsonObject, "voicetag2"))){
						JSONObject voicetag2JsonObject = voicetagJsonObject.getJSONObject("voicetag2");
						ArrayList<String> voicetag2 = new ArrayList<String>();
						if(!TextUtils.isEmpty(getStringField(voicetag2JsonObject, "name"))){
							voicetag2.add(getStringField(voicetag2JsonObject, "name"));
						}
						if(!TextUtils.isEmpty(getStringField(voicetag2JsonObject, "count"))){
							voicetag2.add(getStringField(voicetag2JsonObject, "count"));
						}
						voicetag.add(voicetag2);
					}
					if(!TextUtils.isEmpty(getStringField(voicetagJsonObject, "voicetag3"))){
						JSONObject voicetag3JsonObject = voicetagJsonObject.getJSONObject("voicetag3");
						ArrayList<String> voicetag3 = new ArrayList<String>();
						if(!TextUtils.isEmpty(getStringField(voicetag3JsonObject, "name"))){
							voicetag3.add(getStringField(voicetag3JsonObject, "name"));
						}
						if(!TextUtils.isEmpty(getStringField(voicetag3JsonObject, "count"))){
							voicetag3.add(getStringField(voicetag3JsonObject, "count"));
						}
						voicetag.add(voicetag3);
					}
					if(!TextUtils.isEmpty(getStringField(voicetagJsonObject, "voicetag4"))){
						JSONObject voicetag4JsonObject = voicetagJsonObject.getJSONObject("voicetag4");
						ArrayList<String> voicetag4 = new ArrayList<String>();
						if(!TextUtils.isEmpty(getStringField(voicetag4JsonObject, "name"))){
							voicetag4.add(getStringField(voicetag4JsonObject, "name"));
						}
						if(!TextUtils.isEmpty(getStringField(voicetag4JsonObject, "count"))){
							voicetag4.add(getStringField(voicetag4JsonObject, "count"));
						}
						voicetag.add(voicetag4);
					}
					if(!TextUtils.isEmpty(getStringField(voicetagJsonObject, "voicetag5"))){
						JSONObject voicetag5JsonObject = voicetagJsonObject.getJSONObject("voicetag5");
						ArrayList<String> voicetag5 = new ArrayList<String>();
						if(!TextUtils.isEmpty(getStringField(voicetag5JsonObject, "name"))){
							voicetag5.add(getStringField(voicetag5JsonObject, "name"));
						}
						if(!TextUtils.isEmpty(getStringField(voicetag5JsonObject, "count"))){
							voicetag5.add(getStringField(voicetag5JsonObject, "count"));
						}
						voicetag.add(voicetag5);
					}
					if(!TextUtils.isEmpty(getStringField(voicetagJsonObject, "voicetag6"))){
						JSONObject voicetag6JsonObject = voicetagJsonObject.getJSONObject("voicetag6");
						ArrayList<String> voicetag6 = new ArrayList<String>();
						if(!TextUtils.isEmpty(getStringField(voicetag6JsonObject, "name"))){
							voicetag6.add(getStringField(voicetag6JsonObject, "name"));
						}
						if(!TextUtils.isEmpty(getStringField(voicetag6JsonObject, "count"))){
							voicetag6.add(getStringField(voicetag6JsonObject, "count"));
						}
						voicetag.add(voicetag6);
					}
					if(!TextUtils.isEmpty(getStringField(voicetagJsonObject, "voicetag7"))){
						JSONObject voicetag7JsonObject = voicetagJsonObject.getJSONObject("voicetag7");
						ArrayList<String> voicetag7 = new ArrayList<String>();
						if(!TextUtils.isEmpty(getStringField(voicetag7JsonObject, "name"))){
							voicetag7.add(getStringField(voicetag7JsonObject, "name"));
						}
						if(!TextUtils.isEmpty(getStringField(voicetag7JsonObject, "count"))){
							voicetag7.add(getStringField(voicetag7JsonObject, "count"));
						}
						voicetag.add(voicetag7);
					}
					if(!TextUtils.isEmpty(getStringField(voicetagJsonObject, "voicetag8"))){
						JSONObject voicetag8JsonObject = voicetagJsonObject.getJSONObject("voicetag8");
						ArrayList<String> voicetag8 = new ArrayList<String>();
						if(!TextUtils.isEmpty(getStringField(voicetag8JsonObject, "name"))){
							voicetag8.add(getStringField(voicetag8JsonObject, "name"));
						}
						if(!TextUtils.isEmpty(getStringField(voicetag8JsonObject, "count"))){
							voicetag8.add(getStringField(voicetag8JsonObject, "count"));
						}
						voicetag.add(voicetag8);
					}
					
					detailUser.setVoicetag(voicetag);
				}
			} catch (Exception e) {
			}
			
			
			try {
				//个人拥有礼物
				if (!json.isNull("giftlist")) {
					// Follows the photo rule: gift1 to gift4 in key order, with empty ones
					// dropped, giving 0 to 4 entries.
					JSONObject giftlistJsonObject = json.getJSONObject("giftlist");
					ArrayList<String> giftlist = new ArrayList<String>();
					if(!TextUtils.isEmpty(getStringField(giftlistJsonObject, "gift1"))){
						giftlist.add(getStringField(giftlistJsonObject, "gift1"));
					}
					if(!TextUtils.isEmpty(getStringField(giftlistJsonObject, "gift2"))){
						giftlist.add(getStringField(giftlistJsonObject, "gift2"));
					}
					if(!TextUtils.isEmpty(getStringField(giftlistJsonObject, "gift3"))){
						giftlist.add(getStringField(giftlistJsonObject, "gift3"));
					}
					if(!TextUtils.isEmpty(getStringField(giftlistJsonObject, "gift4"))){
						giftlist.add(getStringField(giftlistJsonObject, "gift4"));
					}
					detailUser.setGiftlist(giftlist);
				}
			} catch (Exception e) {
			}
			
			detailUser.setGiftcount(getStringField(json, "giftcount"));
			
			try {
				//语音秀
				if (!json.isNull("voiceshow")) {
					// Up to three voiceface entries, in key order, with empty ones dropped.
					JSONObject voiceshowJsonObject = json.getJSONObject("voiceshow");
					ArrayList<String> voiceshow = new ArrayList<String>();
					if(!TextUtils.isEmpty(getStringField(voiceshowJsonObject, "voiceface1"))){
						voiceshow.add(getStringField(voiceshowJsonObject, "voiceface1"));
					}
					if(!TextUtils.isEmpty(getStringField(voiceshowJsonObject, "voiceface2"))){
						voiceshow.add(getStringField(voiceshowJsonObject, "voiceface2"));
					}
					if(!TextUtils.isEmpty(getStringField(voiceshowJsonObject, "voiceface3"))){
						voiceshow.add(getStringField(voiceshowJsonObject, "voiceface3"));
					}
					detailUser.setVoiceshow(voiceshow);
				}
			} catch (Exception e) {
			}
			
			detailUser.setVoicecount(getStringField(json, "voicecount"));
			detailUser.setScore(getStringField(json, "score"));
			detailUser.setAvgcalllog(getStringField(json, "avgcalllog"));
			detailUser.setHome(getStringField(json, "home"));
			detailUser.setMissingrate(getStringField(json, "missingrate"));
			detailUser.setHomeprovincesid(getStringField(json, "homeprovincesid"));
			detailUser.setHomecitiesid(getStringField(json, "homecitiesid"));
					
		} else {
			return null;
		}
		
		
		return detailUser;
		
	}

	// 集中全部解析好友详细资料
	public static UserProfile parseDetailUserData(String jsonResponse)
			throws JSONException {
		// A non-null body always yields a UserProfile. On success it is filled; otherwise only
		// event is set. A failed call therefore returns an object, not null, unlike
		// parseDetailUserJson. An empty string is not checked and makes the JSONObject constructor
		// throw JSONException.
		UserProfile userProfile = null;
		if (jsonResponse != null) {
			JSONObject json = new JSONObject(jsonResponse);
			userProfile = new UserProfile();
			if (json.optInt("success") == 1) {
				userProfile.setEvent(getStringField(json, "event"));
				userProfile.setRole(getStringField(json, "role"));
				userProfile.setImg(getStringField(json, "img"));
				userProfile.setNick(getStringField(json, "nick"));
				userProfile.setSex(getStringField(json, "sex"));
				userProfile.setCrange(getStringField(json, "crange"));
				userProfile.setNum(getStringField(json, "num"));
				userProfile.setAge(getStringField(json, "age"));
				// addr falls back to "" when absent or empty. The other string fields here stay
				// null when their key is absent.
				userProfile.setAddr(!TextUtils.isEmpty(getStringField(json, "addr")) ? getStringField(json, "addr") : "");
				userProfile.setFee(getStringField(json, "fee"));
				userProfile.setTag(getStringField(json, "tag"));
				userProfile.setPraise(getStringField(json, "praise"));
				userProfile.setPcount(getIntField(json, "pcount"));
				userProfile.setMcount(getIntField(json, "mcount"));
				userProfile.setHobby(getStringField(json, "hobby"));
				userProfile.setTalltype(getIntField(json, "talltype"));
				userProfile.setImpressions(getStringField(json, "impressions")); //印象标签
				try {
					// 个人照片
					if (!json.isNull("stphotos")) {
						JSONObject stphotosJsonObject = json.getJSONObject("stphotos");
						ArrayList<String> stphotos = new ArrayList<String>();
						if (!TextUtils.isEmpty(getStringField(stphotosJsonObject, "img1"))) {
							stphotos.add(getStringField(stphotosJsonObject, "img1"));
						}
						if (!TextUtils.isEmpty(getStringField(stphotosJsonObject, "img2"))) {
							stphotos.add(getStringField(stphotosJsonObject, "img2"));
						}
						if (!TextUtils.isEmpty(getStringField(stphotosJsonObject, "img3"))) {
							stphotos.add(getStringField(stphotosJsonObject, "img3"));
						}
						if (!TextUtils.isEmpty(getStringField(stphotosJsonObject, "img4"))) {
							stphotos.add(getStringField(stphotosJsonObject, "img4"));
						}
						userProfile.setStphotos(stphotos);
					}
				} catch (Exception e) {
				}
				
				userProfile.setPgift(getStringField(json, "pgift"));
				userProfile.setLevel(getStringField(json, "level"));
				userProfile.setCallhour(getStringField(json, "callhour"));
				userProfile.setRelation(getStringField(json, "relation"));
				userProfile.setBlack(getStringField(json, "black"));
				userProfile.setCallstatus(getStringField(json, "callstatus")); // 是否在语音中
				userProfile.setPlatform(getStringField(json, "platform"));
				userProfile.setShowcalllist(getStringField(json, "showcalllist")); //是否开启评价
				
				try {
					// 转赠礼物
					if (!json.isNull("stgifts")) {
						// The locals reuse photo names, but this block reads gift1 to gift4 from
						// "stgifts" into setStgifts. Empty slots are dropped and the key order is
						// kept.
						JSONObject stphotosJsonObject = json.getJSONObject("stgifts");
						ArrayList<String> stphotos = new ArrayList<String>();
						if (!TextUtils.isEmpty(getStringField(stphotosJsonObject,"gift1"))) {
							stphotos.add(getStringField(stphotosJsonObject,"gift1"));
						}
						if (!TextUtils.isEmpty(getStringField(stphotosJsonObject,"gift2"))) {
							stphotos.add(getStringField(stphotosJsonObject,"gift2"));
						}
						if (!TextUtils.isEmpty(getStringField(stphotosJsonObject,"gift3"))) {
							stphotos.add(getStringField(stphotosJsonObject,"gift3"));
						}
						if (!TextUtils.isEmpty(getStringField(stphotosJsonObject,"gift4"))) {
							stphotos.add(getStringField(stphotosJsonObject,"gift4"));
						}
						userProfile.setStgifts(stphotos);
					}
				} catch (Exception e) {
				}
				
				userProfile.setMusicname(getStringField(json, "musicname"));
				userProfile.setMusicface(getStringField(json, "musicface"));
				userProfile.setMusicpath(getStringField(json, "musicpath"));
				userProfile.setChattopics(getStringField(json, "chattopics"));
				userProfile.setIsvip(getStringField(json, "isvip"));
				userProfile.setCurminutes(getIntField(json, "curminutes"));
				userProfile.setShowmoney(getIntField(json, "showmoney"));
				userProfile.setIslock(getStringField(json, "islock"));
				userProfile.setWebMoney(getStringField(json, "webmoney"));

				userProfile.setHeight(getStringField(json, "height"));
				userProfile.setWeight(getStringField(json, "weight"));
				userProfile.setEmotionstate(getStringField(json, "emotionstate"));
				userProfile.setIncome(getStringField(json, "income"));
				userProfile.setJob(getStringField(json, "job"));
				userProfile.setConstellation(getStringField(json, "constellation"));
				userProfile.setEducation(getStringField(json, "education"));
				userProfile.setSchool(getStringField(json, "school"));
				userProfile.setOftentoplace(getStringField(json, "oftentoplace"));
				userProfile.setPersonalnote(getStringField(json, "personalnote"));

				// Coordinates stay as strings here, with no Double parsing, unlike the friend-list
				// builders.
				userProfile.setLongitude(getStringField(json, "longitude"));
				userProfile.setLatitude(getStringField(json, "latitude"));

				userProfile.setAvgcalllog(getIntField(json, "avgcalllog"));
				userProfile.setHome(getStringField(json, "home"));
				userProfile.setMissingrate(getIntField(json, "missingrate"));

			} else {
				userProfile.setEvent(getStringField(json, "event"));
			}
		}
		return userProfile;

	}

	

	/**
	 * 解析交易明细列表
	 * @param jsonResponse
	 * @return  List<TransactionRecord>
	 * @throws JSONException
	 */
	public static List<TransactionRecord> parseMoneyDetailListJson(String jsonResponse) throws JSONException {
		// Skips any entry whose "time" is absent or JSON null, since isNull is true for both. On
		// success it returns the list, which may be empty; otherwise it returns null.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;//tuichu
		}
		List<TransactionRecord> transactionRecords =new ArrayList<TransactionRecord>();
		JSONObject json = new JSONObject(jsonResponse); 
		if(json.optInt("success")==1){
			JSONArray listArray = json.getJSONArray("data");
			for(int i=0;i<listArray.length();i++){
				JSONObject confInfo  = (JSONObject) listArray.opt(i);
				if(!confInfo.isNull("time")){
					TransactionRecord record=new TransactionRecord();
					record.setDetail(getStringField(confInfo , "detail"));//交易内容
					record.setTime(getStringField(confInfo, "time"));//交易时间
					record.setType(getStringField(confInfo, "type"));//交易类型
					record.setLast(getStringField(confInfo, "last"));//交易背景
					transactionRecords.add(record);
				}
			}
			return transactionRecords;
		}
		return null;
	}
	
	
	/**
	 * 解析获取评价过及未评价过的通话记录
	 *
	 * @param jsonResponse
	 * @return List<CallEvaluation>
	 * @throws JSONException
	 */
	public static List<CallEvaluation> parseCallRecordJson(String jsonResponse)
			throws JSONException {
		// Entries without a usable "meterno" are skipped. The other fields are copied as strings,
		// except sex, which is an int defaulting to 0.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;// tuichu
		}

		List<CallEvaluation> list = new ArrayList<CallEvaluation>();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optInt("success") == 1) {
			JSONArray dataArray = json.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject property = (JSONObject) dataArray.opt(i);
				if (!property.isNull("meterno")) {
					CallEvaluation evaluation = new CallEvaluation();
					evaluation.setCallminutes(getStringField(property,"callminutes"));// 通话时长
					evaluation.setMeterno(getStringField(property, "meterno"));// 通话用户编号
					evaluation.setStarttime(getStringField(property, "starttime"));// 呼叫时间
					evaluation.setScore(getStringField(property, "score"));// 扣费
					evaluation.setIsevaluate(getStringField(property,"isevaluate"));// 是否已评价
					evaluation.setEvaluatescore(getStringField(property,"evaluatescore"));// 评价赋的分
					evaluation.setOrderid(getStringField(property, "orderid"));// 订单Id
					evaluation.setSex(getIntField(property, "sex"));// 用户性别
					list.add(evaluation);
				}
			}
			return list;
		}
		return null;
	}
	
	
	/**
	 * 解析通话频道设置
	 *
	 * @param jsonResponse
	 * @return List<ChatSet>
	 * @throws JSONException
	 */
	public static List<ChatSet> parseChatSetList(String jsonResponse)
			throws JSONException {
		// Entries whose "id" is absent or null are skipped. wd is read as an int (0 when absent),
		// and id, begin, end and tt as strings.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;// tuichu
		}

		List<ChatSet> list = new ArrayList<ChatSet>();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optInt("success") == 1) {
			JSONArray dataArray = json.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject property = (JSONObject) dataArray.opt(i);
				if (!property.isNull("id")) {
					ChatSet chatSet=new ChatSet();
					chatSet.setId(getStringField(property, "id"));//ID
					chatSet.setBegin(getStringField(property, "begin"));//开始时间
					chatSet.setEnd(getStringField(property, "end"));//结束时间
					chatSet.setTt(getStringField(property,"tt"));//星期描述
					chatSet.setWd(getIntField(property, "wd"));//星期
					list.add(chatSet);
				}
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 解析通话设置详情
	 *
	 * @param jsonResponse
	 * @return ChatSet
	 * @throws JSONException
	 */
	public static ChatSet parseMeterChatSetJson(String jsonResponse)
			throws JSONException {
		// The top-level tel, calltype and crange go straight onto the ChatSet. The "data" entries
		// are grouped by their int weekday "wd" into CallTimeSlot objects, each mapping an entry
		// id to a "begin-end" text. The string wds records which weekdays already have a slot by
		// appending their digits. Returns null when success is not 1.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;// tuichu
		}
		ChatSet chatSet=new ChatSet();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optInt("success") == 1) {
			chatSet.setTel(getStringField(json, "tel"));//是否有固定电话
			chatSet.setCallType(getStringField(json, "calltype"));//通话类型
			chatSet.setCrange(getStringField(json, "crange"));//通话范围
			JSONArray dataArray = json.getJSONArray("data");//通话占线时间
			String wds="";
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject property = (JSONObject) dataArray.opt(i);
				// Entries with no usable "begin" are ignored and never add a weekday to wds.
				if (!property.isNull("begin")) {
					CallTimeSlot callTimeSlot=new CallTimeSlot();
					//同一天多时间段
					if(wds.contains(getIntField(property, "wd")+"")){
						for(int j=0;j<chatSet.getCalltimesList().size();j++){
							if(chatSet.getCalltimesList().get(j).getWd()==getIntField(property, "wd")){
								chatSet.getCalltimesList().get(j).getTimeMap().put(getStringField(property, "id"),
										getStringField(property, "begin")+"-"+getStringField(property, "end"));//开始时间
							}
						}
					}else{
						callTimeSlot.getTimeMap().put(getStringField(property, "id"),
								getStringField(property, "begin")+"-"+getStringField(property, "end"));//开始时间
						
						// tt and wd are taken only from the first entry seen for each weekday.
						// Later entries for that day add only their id and time range.
						callTimeSlot.setTt(getStringField(property,"tt"));//星期描述
						callTimeSlot.setWd(getIntField(property, "wd"));//星期
						chatSet.getCalltimesList().add(callTimeSlot);
						wds+=getIntField(property, "wd");
						
					}
				}
			}
			return chatSet;
		}
		return null;
	}
	/**
	 * 解析拍照异步解析
	 *
	 * @param jsonResponse
	 * @return List<Photo>
	 * @throws JSONException
	 */
	public static List<Photo> parseMeterPhotosListJson(
			String jsonResponse) throws JSONException {
		// Returns an empty list when "data" is absent or JSON null. Entries without an "img" are
		// skipped. id and album are ints that default to 0.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;// tuichu
		}

		List<Photo> list = new ArrayList<Photo>();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optInt("success") == 1) {
			if (!json.isNull("data")) {
				JSONArray listArray = json.getJSONArray("data");
				for (int i = 0; i < listArray.length(); i++) {
					JSONObject confInfo = (JSONObject) listArray.opt(i);
					if (!confInfo.isNull("img")) {
						Photo photo = new Photo();
						photo.setId(getIntField(confInfo, "id"));
						photo.setAlbum(getIntField(confInfo, "album"));
						photo.setName(getStringField(confInfo, "name"));
						photo.setImg(getStringField(confInfo, "img"));
						photo.setSimg(getStringField(confInfo, "simg"));
						list.add(photo);
					}
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * 解析礼物个数接收或者转赠总数
	 *
	 * @param jsonResponse
	 * @return List<Integer>
	 * @throws JSONException
	 */
	public static List<Integer> parseGiftNumberJson(String jsonResponse)
			throws JSONException {
		// Returns a fixed two-element list read by position: index 0 is giftInCount and index 1 is
		// giftOutCount, each 0 when absent. Returns null when success is not 1.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;// tuichu
		}
		 
		List<Integer> list = new ArrayList<Integer>();
		JSONObject json = new JSONObject(jsonResponse);
		if (json.optInt("success") == 1) {
			list.add(getIntField(json, "giftInCount"));
			list.add(getIntField(json, "giftOutCount"));
			return list;
		}
		return null;
	}
	
	/**
	 * 解析收礼转增状态
	 *
	 * @param jsonResponse
	 * @return List<GiftInfo>
	 * @throws JSONException
	 */
	public static List<GiftInfo> parseGiftInfoJson(String jsonResponse)
			throws JSONException {
		// success is read through getStringField, so a numeric 1 is turned into "1" and matches
		// just like the string form. The other party's number comes from "meterno" and is stored
		// with setNum. No entries are skipped.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;// tuichu
		}
		
		List<GiftInfo> list =new ArrayList<GiftInfo>();
		JSONObject json = new JSONObject(jsonResponse);
		if(getStringField(json, "success").equals("1")){
			 JSONArray dataArray = json.getJSONArray("data");
			 for(int i=0;i<dataArray.length();i++){
				 JSONObject giftJson = (JSONObject) dataArray.opt(i);
				 GiftInfo gift=new GiftInfo();
				 gift.setGiftId(getStringField(giftJson, "giftId"));//赠送唯一编号
				 gift.setImg(getStringField(giftJson, "img"));//对方头像
				 gift.setNick(getStringField(giftJson, "nick"));//对方昵称
				 gift.setGiftname(getStringField(giftJson, "giftname"));//礼物名称
				 gift.setGifttime(getStringField(giftJson, "gifttime"));//赠送时间
				 gift.setGiftdesc(getStringField(giftJson, "giftdesc"));//礼物描述
				 gift.setNum(getStringField(giftJson, "meterno"));//对方编号
				 gift.setRole(getIntField(giftJson, "role"));// 赠送人角色
				 gift.setGiftimg(getStringField(giftJson, "giftimg"));//礼物图片
				 list.add(gift);
			 }
			 return list;
		}
		return null;
	}
	
	/**
	 * 解析赠送礼物详情
	 * 
	 */
	public static GiftInfo parseGiftDetailJson(String jsonResponse)throws JSONException {
		// Reads from the top level with different key names than the list parser: "nickname",
		// "desc", "name" and "sendtime" fill the nick, giftdesc, giftname and gifttime setters.
		// Also reads price. Returns null when success is not 1.
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		JSONObject jsonObject=new JSONObject(jsonResponse);
		GiftInfo giftInfo=new GiftInfo();
		if(jsonObject.optInt("success")==1){
			giftInfo.setNick(getStringField(jsonObject, "nickname"));//对方名字
			giftInfo.setImg(getStringField(jsonObject, "img"));//对方头像
			giftInfo.setGiftdesc(getStringField(jsonObject ,"desc"));//礼物描述
			giftInfo.setGiftname(getStringField(jsonObject, "name"));//礼物名称
			giftInfo.setPrice(getStringField(jsonObject, "price"));//礼物价格
			giftInfo.setGifttime(getStringField(jsonObject,"sendtime"));//赠送时间
			return giftInfo;
		}
		return null;
	}
	
	/**
	 * 解析赠送礼物列表
	 *
	 * @param jsonResponse
	 * @return List<GiftInfo>
	 * @throws JSONException
	 */
	public static List<GiftInfo> parseSendGiftListJson(String jsonResponse)
			throws JSONException {
		// Catalogue entries without an "id" are skipped. Each kept GiftInfo starts with selected
		// set false, and its id, img, name and price are stored as strings.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;// tuichu
		}
		
		List<GiftInfo> list =new ArrayList<GiftInfo>();
		JSONObject json = new JSONObject(jsonResponse);
		if(getStringField(json, "success").equals("1")){
			 JSONArray dataArray = json.getJSONArray("data");
			 for(int i=0;i<dataArray.length();i++){
				 JSONObject giftJson = (JSONObject) dataArray.opt(i);
				 if(!giftJson.isNull("id")){
					 GiftInfo gift=new GiftInfo();
					 gift.setGiftId(getStringField(giftJson, "id"));//礼物ID
					 gift.setImg(getStringField(giftJson, "img"));//图片
					 gift.setGiftname(getStringField(giftJson, "name"));//礼物名称
					 gift.setPrice(getStringField(giftJson, "price"));//价格
					 gift.setSelected(false);
					 list.add(gift);
				 }
			 }
			 return list;
		}
		return null;
	}
	
	/**
	 * 解析赠送礼物结果
	 *
	 * @param jsonResponse
	 * @return ApiResult
	 * @throws JSONException
	 */
	public static ApiResult parseSendGiftJson(String jsonResponse) throws JSONException {
		 // No success check is made. Any non-empty JSON body returns an ApiResult carrying the raw
		 // code (0 when absent) and the event text, so the caller must inspect the code itself.
		 if(TextUtils.isEmpty(jsonResponse)){
			 return null;
		 }
		 ApiResult result=new ApiResult();
		 JSONObject json=new JSONObject(jsonResponse);
		 result.setSuccess(getIntField(json, "success"));
		 result.setEvent(getStringField(json, "event"));//备注
		 return result;
	}
	
	/**
	 * 解析好友请求列表
	 *
	 * @param jsonResponse
	 * @return List<FriendInfo>
	 * @throws JSONException
	 */
	public static List<FriendInfo> parseFriendBadListJson(String jsonResponse)
			throws JSONException {
		// Entries whose "num" is absent or null are skipped. role and the request state are ints
		// that default to 0, and the other fields are strings.
		if (TextUtils.isEmpty(jsonResponse)) {
			return null;// tuichu
		}
		List<FriendInfo> list =new ArrayList<FriendInfo>();
		JSONObject json = new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray dataArray = json.getJSONArray("data");
			for(int i=0;i<dataArray.length();i++){
				JSONObject friendNuaJson = (JSONObject) dataArray.opt(i);
				if(!friendNuaJson.isNull("num")){
					FriendInfo f=new FriendInfo();
					f.setNum(getStringField(friendNuaJson, "num"));
					f.setNick(getStringField(friendNuaJson, "nick"));
					f.setImg(getStringField(friendNuaJson, "img"));
					f.setAge(getStringField(friendNuaJson, "age"));
					f.setAddr(getStringField(friendNuaJson, "addr"));
					f.setRole(getIntField(friendNuaJson, "role"));
					f.setState(getIntField(friendNuaJson, "state"));//请求状态
					list.add(f);
				}
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 解析聊天页面好友聊天次数
	 *
	 * @param jsonResponse
	 * @return List<Integer>
	 * @throws JSONException
	 */
	public static List<Integer> parseChatCountJson(String jsonResponse)throws JSONException {
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		List<Integer> list = new ArrayList<Integer>();
		JSONObject json = new JSONObject(jsonResponse);
		// Returns a fixed three-element list read by position: pcount, then mcount, then bcount,
		// each 0 when absent. Returns null when success is not 1.
		if(json.optInt("success")==1){
			//私聊整数
			list.add(getIntField(json, "pcount"));
			//热聊整数
			list.add(getIntField(json, "mcount"));
			//文爱整数
			list.add(getIntField(json, "bcount"));
			return list;
		}
		return null;
	}
	/**
	 * 解析热聊评价列表
	 * @param jsonResponse
	 * @return List<ChatMessage>
	 * @throws JSONException
	 */
	public static List<ChatMessage> parseChatEvaluateJson(String jsonResponse) throws JSONException {
		// Every "data" element is kept, in order. nickname goes to nick, addtime to stime, and
		// role is an int defaulting to 0.
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		List<ChatMessage> chatEvaluates=new ArrayList<ChatMessage>();
		JSONObject json = new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray chatEvaluatesArray=json.getJSONArray("data");
			for(int i=0;i<chatEvaluatesArray.length();i++){
				JSONObject messageJson = (JSONObject) chatEvaluatesArray.opt(i);
				ChatMessage chatMessage=new ChatMessage();
				chatMessage.setNick(getStringField(messageJson, "nickname"));//用户昵称
				chatMessage.setTitle(getStringField(messageJson, "title"));//交流标题
				chatMessage.setImprename(getStringField(messageJson, "imprename"));//评价内容
				chatMessage.setStime(getStringField(messageJson, "addtime"));//评价时间
				chatMessage.setRole(getIntField(messageJson, "role"));// 发送人角色
				chatMessage.setNum(getStringField(messageJson, "num"));//对方编号
				chatEvaluates.add(chatMessage);
			}
			return chatEvaluates;
		}
		return null;
	}
	
	/**
	 * 解析系统消息
	 * @param jsonResponse
	 * @return List<NoticeMessage>
	 * @throws JSONException
	 */
	public static List<NoticeMessage> parseSystemMessage(String jsonResponse) throws JSONException {
		// Returns null only for empty input. When success is not 1, it returns a one-element list
		// whose single NoticeMessage has only event set, so failure is detected by inspecting that
		// entry, not by a null check. On success, "Id", "isRead" and "type" are ints and "Content"
		// is read with a capital C.
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		List<NoticeMessage> messages=new ArrayList<NoticeMessage>();
		JSONObject json = new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray messagesArray=json.getJSONArray("data");
			for(int i=0;i<messagesArray.length();i++){
				JSONObject messageJson = (JSONObject) messagesArray.opt(i);
				NoticeMessage noticeMessage =new NoticeMessage();
				noticeMessage.setId(getIntField(messageJson, "Id"));
				noticeMessage.setAddTime(getStringField(messageJson, "addTime"));//添加时间
				noticeMessage.setContent(getStringField(messageJson, "Content"));//消息内容
				noticeMessage.setIsRead(getIntField(messageJson, "isRead"));//是否已读
				noticeMessage.setType(getIntField(messageJson, "type"));//消息类型
				messages.add(noticeMessage);
			}
			return messages;
		}else{
			NoticeMessage noticeMessage =new NoticeMessage();
			noticeMessage.setEvent(getStringField(json, "event"));
			messages.add(noticeMessage);
		}
		return messages;
	}
	
	/**
	 * 解析系统消息内容
	 * @param jsonResponse
	 * @return NoticeMessage
	 * @throws JSONException
	 */
	public static NoticeMessage parseMessageInfo(String jsonResponse) throws JSONException {
		// Returns null for null input or when success is not 1. An empty string makes the
		// JSONObject constructor throw JSONException. The message time comes from the key "time",
		// not "addTime".
		NoticeMessage messageinfo=new NoticeMessage();
		if(jsonResponse==null){
			return null;
		}
		JSONObject json = new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			messageinfo.setName(getStringField(json, "name"));
			messageinfo.setAddTime(getStringField(json, "time"));//消息时间
			messageinfo.setContent(getStringField(json, "content"));//消息内容
			messageinfo.setType(getIntField(json, "type"));//消息类型
			return messageinfo;
		}
		return null;
	}
	
	/**
	 * 解析印象标签
	 * @param jsonResponse
	 * @return List<ImpressionTag>
	 * @throws JSONException
	 */
	public static List<ImpressionTag> parseImpressionTag(String jsonResponse) throws JSONException {
		// Each "data" element becomes an ImpressionTag from "id" (0 when absent) and "impname".
		// Returns null for null input or when success is not 1.
		if(jsonResponse==null){
			return null;
		}
		List<ImpressionTag> impressionTags=new ArrayList<ImpressionTag>();
		JSONObject json = new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray impressionList = json.getJSONArray("data");
			for(int i=0;i<impressionList.length();i++){
				ImpressionTag impressionTag=new ImpressionTag();
				JSONObject messageJson = impressionList .getJSONObject(i);
				int id =getIntField(messageJson, "id");
				String impressName=getStringField(messageJson, "impname");
				impressionTag.setId(id);
				impressionTag.setImpressName(impressName);
				impressionTags.add(impressionTag);
			}
			return impressionTags;
		}
		return null;
	}
	
	/**
	 * 解析所有印象标签
	 * @param jsonResponse
	 * @return List<ImpressionTag>
	 * @throws JSONException
	 */
	public static List<ImpressionTag> parseALLImpressionTag(String jsonResponse) throws JSONException {
		// Tags come from data.impressiondata and use capitalised keys "ID", "ImpressionName" and
		// "SexType". Keys are case-sensitive, so lowercase spellings would read as 0 or null.
		// getJSONObject and getJSONArray throw JSONException when either level is absent.
		if(jsonResponse==null){
			return null;
		}
		List<ImpressionTag> allImpressionTags=new ArrayList<ImpressionTag>();
		JSONObject json = new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONObject data = json.getJSONObject("data");
			JSONArray impressiondataList = data.getJSONArray("impressiondata");
			if(impressiondataList!=null){
				for(int i=0;i<impressiondataList.length();i++){
					ImpressionTag impressionTag=new ImpressionTag();
					JSONObject messageJson = impressiondataList .getJSONObject(i);
					int id =getIntField(messageJson, "ID");
					String impressName=getStringField(messageJson, "ImpressionName");
					int sex=getIntField(messageJson,"SexType");
					impressionTag.setId(id);
					impressionTag.setImpressName(impressName);
					impressionTag.setSex(sex);
					allImpressionTags.add(impressionTag);
				}
				return allImpressionTags;
			}
		}
		return null;
	}
	
	/**
	 * 解析用户搜索结果
	 *
	 * @param jsonResponse
	 * @return List<FriendInfo>
	 * @throws JSONException
	 */
	public static List<FriendInfo> parseUserSearchResult(String jsonResponse) throws JSONException {
		// No entries are skipped. Role is read from the capitalised key "Role", the topic from
		// "chattopic", and the tag from "voicetag". The other ints default to 0 when absent.
		if(jsonResponse==null){
			return null;
		}
		List<FriendInfo> list = new ArrayList<FriendInfo>();
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray dataList = json.getJSONArray("data");
			for(int i=0;i<dataList.length();i++){
				JSONObject jsonItem = (JSONObject) dataList.opt(i);
				FriendInfo f=new FriendInfo();
				f.setImg(getStringField(jsonItem, "img"));
				f.setAge(getStringField(jsonItem, "age"));
				f.setNum(getStringField(jsonItem, "num"));
				f.setNick(getStringField(jsonItem, "nick"));
				f.setRole(getIntField(jsonItem, "Role"));
				f.setAddr(getStringField(jsonItem, "addr"));
				f.setDout(getStringField(jsonItem, "dout"));
				f.setState(getIntField(jsonItem, "state"));
				f.setTopic(getStringField(jsonItem, "chattopic"));
				f.setIsvip(getIntField(jsonItem, "isvip"));
				f.setMcount(getIntField(jsonItem, "mcount"));
				f.setPcount(getIntField(jsonItem, "pcount"));
				f.setSex(getIntField(jsonItem, "sex"));
				f.setTag(getStringField(jsonItem, "voicetag"));
				list.add(f);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 解析商品列表
	 * @param jsonResponse
	 */
	public static ShoppingCart parserGoods(String jsonResponse) throws JSONException{
		// tempordercount uses optInt and defaults to 0. Each "data" element is read into locals
		// and passed to GiftItem's 26-argument constructor in server order. Returns null for null
		// input or when success is not 1, by setting cart to null.
		ShoppingCart cart=new ShoppingCart();
		List<GiftItem >goods=new ArrayList<GiftItem >();
		if(jsonResponse==null){
			return null;
		}
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			cart.setTempordercount(json.optInt("tempordercount"));
			JSONArray jsonarray=json.optJSONArray("data");
			for(int i=0;i<jsonarray.length();i++){
				JSONObject jo=(JSONObject)jsonarray.opt(i);
				int id=getIntField(jo, "id");//主键Id
				String giftname=getStringField(jo,"giftname");//商品名称
				String giftimg=getStringField(jo,"giftimg");//商品图片
				String showprice=getStringField(jo,"showprice");//显示价格
				String score=getStringField(jo,"score");//积分
				String quantity=getStringField(jo,"quantity");//库存
				String gradquantity=getStringField(jo,"gradquantity");//限购数量
				String starttime=getStringField(jo,"starttime");//开始时间
				String endtime=getStringField(jo,"endtime");//结束时间
				String isreal=getStringField(jo,"isreal");//是否真实商品
				String isvip=getStringField(jo,"isvip");//是否VIP商品
				String rate=getStringField(jo,"rate");//提成比例
				String desc=getStringField(jo,"desc");//描述
				String isgrad=getStringField(jo,"isgrad");//是否按等级销售
				String state=getStringField(jo,"state");//商品类型
				String surplussecond=getStringField(jo,"surplussecond");//距离结束时间
				int giftType = getIntField(jo, "gifttype") ;//礼物类型
				String Amount = getStringField(jo, "amount"); // 参与人数
				String Img = getStringField(jo, "img");//图片
				String Nick = getStringField(jo, "nick");//昵称
				String Num = getStringField(jo, "num");//编号
				String TotalNumber = getStringField(jo,"totalnumber");//总数
				String LotteryTime = getStringField(jo,"lotterytime");//开奖时间
				
				String CloudNumber = getStringField(jo,"cloudnumber");
				// Two empty strings fill the two positions between surplussecond and giftType.
				// Most parameters are Strings, so a shifted argument still compiles; keep this
				// order aligned with the constructor.
				GiftItem gift=new GiftItem(id,giftname,giftimg,showprice,score,quantity,gradquantity,
						starttime,endtime,isreal,isvip,rate,desc,isgrad,state,surplussecond,"","",
						giftType,Amount,Img,Nick,Num,TotalNumber,LotteryTime,CloudNumber);
				goods.add(gift);
			}
			cart.setGoodInfos(goods);
		}else{
			 cart=null;
		}
		return cart;
	}
	
	/**
	 * 解析单个礼物详情，兼实名认证的秒杀，促销礼物详情的解析
	 * @param jsonResponse
	 */
	public static List<GiftItem> parseSingleGoods(String jsonResponse) throws JSONException{
		// Reads the same goods fields through setters rather than the constructor. It adds
		// verifyimg, title and newsurplussecond, and does not read gifttype. Returns one GiftItem
		// per "data" element, or null when success is not 1.
		List<GiftItem > goods=new ArrayList<GiftItem >();
		if(jsonResponse==null){
			return null;
		}
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray jsonarray=json.optJSONArray("data");
			for(int i=0;i<jsonarray.length();i++){
				JSONObject jo=(JSONObject)jsonarray.opt(i);
				 
				GiftItem gift=new GiftItem();
				gift.setId(getIntField(jo, "id"));//主键Id
				gift.setGiftname(getStringField(jo,"giftname"));//商品名称
				gift.setGiftimg(getStringField(jo,"giftimg"));//商品图片
				gift.setShowprice(getStringField(jo,"showprice"));//显示价格
				gift.setScore(getStringField(jo,"score"));//积分
				gift.setQuantity(getStringField(jo,"quantity"));//库存
				gift.setGradquantity(getStringField(jo,"gradquantity"));//限购数量
				gift.setStarttime(getStringField(jo,"starttime"));//开始时间
				gift.setEndtime(getStringField(jo,"endtime"));//结束时间
				gift.setIsreal(getStringField(jo,"isreal"));//是否真实商品
				gift.setIsvip(getStringField(jo,"isvip"));//是否VIP商品
				gift.setRate(getStringField(jo,"rate"));//提成比例
				gift.setDesc(getStringField(jo,"desc"));//描述
				gift.setIsgrad(getStringField(jo,"isgrad"));//是否按等级销售
				gift.setState(getStringField(jo,"state"));//商品类型
				gift.setSurplussecond(getStringField(jo,"surplussecond"));//距离结束时间
				
				gift.setVerifyimg(getStringField(jo,"verifyimg"));//商品证书图片
				gift.setTitle(getStringField(jo,"title"));//取得是商品简介title
				
				gift.setAmount(getStringField(jo, "amount"));
				gift.setImg(getStringField(jo, "img"));
				gift.setNick(getStringField(jo, "nick"));
				gift.setNum(getStringField(jo, "num"));
				gift.setTotalnumber(getStringField(jo,"totalnumber"));
				gift.setLotterytime(getStringField(jo,"lotterytime"));
				
				gift.setCloudnumber(getStringField(jo,"cloudnumber"));
				gift.setNewSurplussecond(getStringField(jo, "newsurplussecond"));
				
				goods.add(gift);
			}
			return goods;
		
		}
		return null;
	}
	/**
	 * 解析礼物侦听前的用户列表
	 * @param jsonResponse
	 * @return List<UserBrief>
	 * @throws JSONException 
	 */
	public static List<UserBrief> parseOrderUser(String jsonResponse) throws JSONException {
		// Keeps only nick and num for each "data" element, in order. Returns null for null input
		// or when success is not 1.
		if(jsonResponse ==null){
			return null;
		}
		List<UserBrief> list=new ArrayList<UserBrief>();
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray userArray=json.optJSONArray("data");
			for(int i=0;i<userArray.length();i++){
				JSONObject jo=(JSONObject)userArray.opt(i);
				UserBrief user=new UserBrief();
				user.setNick(getStringField(jo, "nick"));
				user.setNum(getStringField(jo, "num"));
				list.add(user);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 解析普通商品以及实名认证礼物的已购名单
	 * @param jsonResponse
	 * @return  List<JoinRecord>
	 */
	public static List<JoinRecord> parseNormalBuyUser(String jsonResponse)throws JSONException{
		// For each buyer, quantity is stored as the join count and addtime as the date, both as
		// strings. Returns null for null input or when success is not 1.
		if(jsonResponse== null){
			return null;
		}
		JSONObject json=new JSONObject(jsonResponse);
		List<JoinRecord> list = new ArrayList<JoinRecord>();
		if(json.optInt("success")==1){
			JSONArray userArray=json.optJSONArray("data");
			for(int i=0;i<userArray.length();i++){
				JSONObject jo=(JSONObject)userArray.opt(i);
				JoinRecord record=new JoinRecord();
				record.setName(getStringField(jo, "nick"));
				record.setNum(getStringField(jo, "num"));
				record.setImg_head(getStringField(jo, "img"));
				record.setDate(getStringField(jo, "addtime"));
				record.setJoinTimes(getStringField(jo, "quantity"));
				list.add(record);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 实名制保存地址
	 * @param jsonResponse
	 * @return List<ContactItem>
	 * @throws JSONException 
	 */
	public static List<ContactItem> parseAddressList(String jsonResponse) throws JSONException {
		// The first address is preselected and all others are not. Three entries give selections
		// true, false, false. An empty "data" array gives an empty list with nothing selected.
		if(jsonResponse==null){
			return null;
		}
		List<ContactItem> list=new ArrayList<ContactItem>();
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray jsonArray = json.optJSONArray("data");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jo=(JSONObject)jsonArray.opt(i);
				ContactItem item=new ContactItem();
				item.setName(getStringField(jo, "name"));
				item.setAddress(getStringField(jo, "address"));
				item.setPhone(getStringField(jo, "mobile"));
				item.setId(getIntField(jo, "id"));
				if(i==0){
					item.setIsSelect(true);
				}
				// This assignment alone decides the flag for every index. The if above sets the
				// same true value for index 0.
				item.setIsSelect(i==0);
				list.add(item);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 查询当前用户所有订单
	 * @param jsonResponse
	 * @return List<GiftExchangeEntity>
	 */
	public static List<GiftExchangeEntity> parseAllOrder(
			String jsonResponse) throws JSONException{
		// The top-level "score" is read once and copied into every entity as personScore. Each
		// order's own "score" goes to setScore, and "remark" becomes the logistics message.
		if(jsonResponse==null){
			return null;
		}
		List<GiftExchangeEntity> list=new ArrayList<GiftExchangeEntity>();
		JSONObject json = new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray jsonArray = json.optJSONArray("data");
			String personScore=getStringField(json, "score");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jo = (JSONObject) jsonArray.opt(i);
				GiftExchangeEntity entity=new GiftExchangeEntity();
				entity.setGiftName(getStringField(jo, "giftname"));
				entity.setGiftImg(getStringField(jo, "giftimg"));
				entity.setDesc(getStringField(jo, "desc"));
				entity.setOrderNumber(getStringField(jo, "orderno"));
				entity.setDate(getStringField(jo, "addtime"));
				entity.setScore(getStringField(jo, "score"));
				entity.setState(getStringField(jo, "state"));
				entity.setLogisticsMessage(getStringField(jo, "remark"));
				entity.setAmount(getStringField(jo, "amount"));
				entity.setPersonScore(personScore);//登录者的个人积分
				list.add(entity);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 解析关注与取消关注
	 * @param jsonResponse
	 */
	public static int parseAttention(String jsonResponse) throws JSONException {
		// Returns the raw success code: 0 for null input or when "success" is absent, otherwise
		// whatever int the server sent. An empty string makes the JSONObject constructor throw
		// JSONException.
		int Code=0;
		if(jsonResponse==null){
			return Code;
		}
		JSONObject json =new JSONObject(jsonResponse);
		Code=getIntField(json, "success");
		String msg=getStringField(json, "event");
		return Code;
	}
	
	/**
	 *收益提现参数类型
	 * @param jsonResponse
	 */
	public static ArrayList<MenuItem> parserAim(String jsonResponse) throws JSONException{
		// Each "data" element becomes MenuItem(ID, Title, OrderNo, IsDel), read with capitalised
		// keys. The list keeps server order and is not sorted by OrderNo. Returns null for null
		// input or when success is not 1.
		ArrayList<MenuItem> aims=new ArrayList<MenuItem>();
		if(jsonResponse==null){
			return null;
		}
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray jsonarray=json.optJSONArray("data");
			for(int i=0;i<jsonarray.length();i++){
				 JSONObject jo=(JSONObject)jsonarray.opt(i);
				 int Id=getIntField(jo, "ID");//参数_Id
				 String title=getStringField(jo, "Title");//参数描述
				 int orderNo=getIntField(jo, "OrderNo");//显示顺序
				 String isDel=getStringField(jo, "IsDel");//是否删除
				 MenuItem item=new MenuItem(Id, title, orderNo, isDel);
				 aims.add(item);
			}
			return aims;
		}
		return null;
	}
	
	
	/**
	 * 获取全部印象标签
	 * @param jsonResponse
	 * @return List<ImpressionTag>
	 * @throws JSONException 
	 */
	public static List<ImpressionTag> parseAllImpression(String jsonResponse) throws JSONException {
		// Tags are built from "id" (0 when absent) and "Content". This differs from
		// parseImpressionTag, which reads "impname" for the name.
		List<ImpressionTag> list =new ArrayList<ImpressionTag>();
		if(jsonResponse==null){
			return null;
		}
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray jsonarray=json.getJSONArray("data");
			for(int i=0;i<jsonarray.length();i++){
				 ImpressionTag tag=new ImpressionTag();
				 JSONObject jo=jsonarray.getJSONObject(i);
				 int id=getIntField(jo, "id");
				 String content=getStringField(jo, "Content");
				 tag.setId(id);
				 tag.setImpressName(content);
				 list.add(tag);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * 解析话题参数
	 * @param jsonResponse
	 */
	public static ArrayList<SelectableItem> parserTopic(String jsonResponse) throws JSONException{
		// The id is read as text and passed to Integer.valueOf, so both 7 and "7" give 7, since
		// getString turns numbers into text. An absent id (null) or non-numeric text throws
		// NumberFormatException.
		ArrayList<SelectableItem>  topics=new ArrayList<SelectableItem>();
		if(jsonResponse == null){
			return null;
		}
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONArray jsonarray=json.optJSONArray("data");
			for(int i=0;i<jsonarray.length();i++){
				JSONObject jo=(JSONObject)jsonarray.opt(i);
				int id=Integer.valueOf(getStringField(jo, "id"));//ID
				String content=getStringField(jo, "Content");//话题名称
				SelectableItem item=new SelectableItem(id, content);
				topics.add(item);
			}
			return topics;
		}
		return null;
	}
	
	/**
	 *微信解析微信返回信息
	 * @param jsonResponse
	 */
	public static WeChatTokenResponse ParseGetToken(String jsonResponse) throws JSONException {
		// success is compared as a string through optString. access_token and openid are then read
		// from the "data" object. Returns null when success is not "1".
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		WeChatTokenResponse response=new WeChatTokenResponse();
	    JSONObject json = new JSONObject(jsonResponse);  
	    if(json.optString("success").equals("1")){
	    	JSONObject data=json.optJSONObject("data");
	    	response.setAccess_token(getStringField(data, "access_token"));//接口调用凭证 
	    	response.setOpenid(getStringField(data ,"openid"));//其他用户的唯一标识
	    	return response;
	    }
		return null;
	}
	
	/**
	 * 微信获取用户信息
	 * @param jsonResponse
	 * @return WxUser
	 * @throws JSONException 
	 */
	public static WxUser parseWXUser(String jsonResponse) throws JSONException {
		// This body has no success flag. A non-empty "openid" decides whether a WxUser is
		// returned, because optString gives "" when the key is absent. sex is an int defaulting to
		// 0.
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		WxUser wxuser=new WxUser();
		JSONObject json=new JSONObject(jsonResponse);
		if(!TextUtils.isEmpty(json.optString("openid"))){
			wxuser.setOpenid(getStringField(json, "openid"));//普通用户的标识  openid
			wxuser.setNickname(getStringField(json, "nickname"));//普通用户昵称 nickname
			wxuser.setSex(getIntField(json, "sex"));//普通用户性别  sex
			wxuser.setCity(getStringField(json, "city"));//普通用户个人资料填写的城市
			wxuser.setProvince(getStringField(json, "province"));//个人资料填写的省份
			wxuser.setHeadimgurl(getStringField(json, "headimgurl"));//用户头像
			wxuser.setUnionid(getStringField(json, "unionid"));
			wxuser.setCountry(getStringField(json, "country"));//国家
			wxuser.setLanguage(getStringField(json, "language"));//用户的语言
			return wxuser;
		}
		return null;
	}
	
	/**
	 * 判断是否注册
	 * @param jsonResponse
	 * @return WxUser
	 * @throws JSONException 
	 */
	public static WxUser checkOld(String jsonResponse) throws JSONException {
		// isnewuser and isperfect come from the "data" object. The "userdata" array is walked in
		// full, but each element overwrites the same fields, so the last element wins and an empty
		// array leaves them unset.
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		WxUser wxuser=new WxUser();
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optString("success").equals("1")){//成功
			JSONObject data =json.optJSONObject("data");
			wxuser.setIsnewuser(getStringField(data, "isnewuser"));//是否新用户
			wxuser.setIsperfect(getStringField(data, "isperfect"));//资料是否完善
			JSONArray jsonArray = data.optJSONArray("userdata");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jo=(JSONObject)jsonArray.opt(i);
				wxuser.setMeterno(getStringField(jo, "meterno"));//编号
				wxuser.setBirthday(getStringField(jo, "birthday"));//生日
				wxuser.setChattopic(getStringField(jo, "chatTopic"));//聊天话题
				wxuser.setAtprovinces(getStringField(jo, "atprovinces"));//常住地(省)
				wxuser.setAtcities(getStringField(jo, "atcities"));//常住地(市)
				wxuser.setHaveimg(getStringField(jo, "haveimg"));//是否有头像
				wxuser.setIsbirthdayreality(getStringField(jo, "isbirthdayreality"));//是否有实名认证生日
				wxuser.setIsareareality(getStringField(jo, "isareareality"));//是否有实名认证地区
			}
			return wxuser;
		}
		return null;
	}
	
	/**
	 * 分方登录与修改并返回绑定信息
	 * @param jsonResponse
	 * @return WxUser
	 * @throws JSONException 
	 */
	public static WxUser checkThirdParty(String jsonResponse) throws JSONException {
		// Reads "isbind" as an int (0 when absent) and the bound mobile from "data". Returns null
		// when success is not 1.
		if(TextUtils.isEmpty(jsonResponse)){
			return null;
		}
		WxUser wxuser=new WxUser();
		JSONObject json=new JSONObject(jsonResponse);
		if(json.optInt("success")==1){
			JSONObject data=(JSONObject) json.opt("data");
			wxuser.setIsBindThird(getIntField(data, "isbind"));//返回绑定手机信息
			wxuser.setMobile(getStringField(data, "mobile"));//已绑定手机
			return wxuser;
		}
		return null;
	}
	
	// 以下是解析的公共方法
	private static String getStringField(JSONObject json, String fieldName) throws JSONException {
		// Returns null only when the key is absent. Otherwise getString turns the value into text
		// (5 becomes "5") and it is URL-decoded as UTF-8, so "a%20b" and "a+b" both become "a b".
		// If decoding throws, for example on a lone '%', the undecoded text is returned instead.
		String result = null;
		if (json.has(fieldName)) {
			try {
				result = URLDecoder.decode(json.getString(fieldName),"UTF-8");
			} catch (Exception e) {
				result = json.getString(fieldName);
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Returns 0 when the key is absent, so absence and a real 0 look the same to callers. getInt
	 * accepts numbers and numeric strings, so "12" gives 12. Any other value makes it throw
	 * JSONException.
	 */
	private static int getIntField(JSONObject json, String fieldName) throws JSONException {
		int result = 0;
		if (json.has(fieldName)) {
			return json.getInt(fieldName);
		}
		return result;
	}
	
	
	
}
