package com.evriza.www.api;

import android.util.Log;

import com.evriza.www.e.json.JsonParser;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ContactItem;
import com.evriza.www.entity.GiftExchangeEntity;
import com.evriza.www.entity.GiftItem;
import com.evriza.www.entity.JoinRecord;
import com.evriza.www.entity.ShoppingCart;
import com.evriza.www.entity.UserBrief;

import java.util.List;

import org.json.JSONException;

public class ShopApi {
	public static List<GiftItem> getSingleGoos(int cid, String isgrad) {
		String respose = HttpHelper.post("http://app2.service.example/SingleCommodityAction.aspx",
				 "cid",cid+"",
				"isgrad",isgrad);
		Log.i("dbg", respose);
		Log.i("dbg", "cid:" + cid);
		List<GiftItem> list = null;
		try {
			list = JsonParser.parseSingleGoods(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<UserBrief> getRewardPerson(int cid) {
		String respose = HttpHelper.post("http://app2.service.example/OrderUserListAction.aspx",
				"cid", cid+"");
		List<UserBrief> gList = null;
		try {
			gList = JsonParser.parseOrderUser(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gList;
	}

	public static List<ContactItem> getAddress(String num) {
		String respose = HttpHelper.post("http://app2.service.example/ShippingAddressListAction.aspx",
 "num", num);

		List<ContactItem> list = null;
		try {
			list = JsonParser.parseAddressList(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ApiResult addNewAddress(String num, String name, String tel,
			String address) {
		ApiResult apiResult = HttpHelper.post("http://app2.service.example/AddShippingAddress.aspx",ApiResult.class,
				"num", num, "name", name, "mobile", tel, "address", address);
		return apiResult;
	}

	public static ApiResult updateNewAddress(String num, int ArId, String name,
			String tel, String address) {
		ApiResult apiResult = HttpHelper.post("http://app2.service.example/UpdateAddress.aspx",ApiResult.class,
				"Id", ArId + "", "num", num, "name", name, "mobile", tel,
				"address", address);
		return apiResult;
	}

	public static ApiResult commitOrderNormal(String uid, int cid, String AID,
			String message) {
		ApiResult aResult = HttpHelper.post("http://app2.service.example/SubmitOrderAction.aspx",ApiResult.class,
				"num", uid, "cid", cid + "", "aid", AID, "mess", message);
		return aResult;
	}

	public static ApiResult commitOrder(String num, String orderno, String aid,
			String mess) {
		ApiResult aResult = HttpHelper.post(
				"http://app2.service.example/SubmitShippingAddressrAction.aspx",ApiResult.class, "num", num, "orderno",
				orderno, "aid", aid, "mess", mess);
		return aResult;
	}
	/**
	 * 提交订单
	 * 
	 * @param quantity
	 *            商品数量
	 * @param cid
	 *            礼品id
	 */
	public static ApiResult commitCloundOrder(String num, int quantity, int cid) {

		ApiResult apiResult = HttpHelper.post(
				 "http://app2.service.example/SNS/Commodity/SubmitCloudOrderAction.aspx",ApiResult.class,
				"num", num, "quantity", quantity + "", "cid", cid + "");
		return apiResult;
	}

	public static ShoppingCart GiftGoods(int pi) {
		String respose = HttpHelper.post("http://app2.service.example/CommodityListAction.aspx",
				"num",  AppConfig.uid,  "pi", pi+"");
		ShoppingCart shoppingCart = null;
		try {
			shoppingCart = JsonParser.parserGoods(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shoppingCart;
	}

	public static ApiResult modifyPwd(String num, String oldPswd,
			String newPswd, String cmPswd) {
		ApiResult apiResult = HttpHelper.post(
				"http://app2.service.example/SetPassAction.aspx", com.evriza.www.entity.ApiResult.class,
				"num", num, "oldpwd", oldPswd, "newpwd", newPswd, "confirmpwd",
				cmPswd);
		return apiResult;
	}

	public static List<GiftExchangeEntity> getAllOrders(String uid, int pi) {
		String respose = HttpHelper.post("http://app2.service.example/Commodity_OrderListAction.aspx",
				 "num", uid, "pi",pi+"");
		List<GiftExchangeEntity> list = null;
		try {
			list = JsonParser.parseAllOrder(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * @param answer 答案
	 */
	public static ApiResult VerificationCodeCommit(String num,String isgrad, String answer,
			int cid) {
		ApiResult apiResult = HttpHelper.post(
				"http://app2.service.example/SubmitOrderAction.aspx",ApiResult.class,
				"num", num, "isgrad", isgrad,"answer", answer, "cid", cid + "");
		return apiResult;
	}
	/**
	 * 删除地址
	 * @param arid 地址id
	 */
	public static ApiResult delAddress(String num,int arid){
		ApiResult aResult = HttpHelper.post("http://app2.service.example/DeleteAddress.aspx", ApiResult.class,
				"num",num,"Id",arid+"" );
		return aResult;
	}

	/**
	 * 获取普通商品购买人列表
	 * @param pi 页码
	 * @param isgrad 是否是大礼品
	 * @param cid 礼物id
	 */
	public static List<JoinRecord> getRecentlyBuyUser(int pi,int isgrad,String cid,int type){
		List<JoinRecord> list=null;
		String respose =HttpHelper.post("http://app2.service.example/SNS/Commodity/OrderListAction.aspx", "pi",pi+"",
				"isgrad",isgrad+"","cid",cid,"isrecently",type+"");
		
		try {
			list=JsonParser.parseNormalBuyUser(respose);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 分享到朋友圈得奖券
	 */
	public static ApiResult shareToGetScore(String orderNo,int pi){
		ApiResult aResult=HttpHelper.post("http://app2.service.example/SNS/Commodity/AddScoreByShare.aspx",ApiResult.class,
				"num",AppConfig.uid
				,"orderno",orderNo,"pi",pi+"");
		return aResult;
	}
	
}
