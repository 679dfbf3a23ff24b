/*
 * Static calls behind WeChat sign-in and registration: exchange a code for a token, read the
 * WeChat profile, check whether an openid or union id is already known, send a registration code,
 * and register. Most post name/value fields through HttpHelper and parse the reply with JsonParser
 * or into ApiResult. In the methods that parse here, failures are printed and surface as a null
 * return. No state is shared between calls, and nothing here enforces the order in which a caller
 * chains them.
 */
package com.evriza.www.api;

import com.alibaba.fastjson.JSON;
import com.evriza.www.e.json.JsonParser;
import com.evriza.www.config.AppInfo;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.RegSendInfo;
import com.evriza.www.entity.WeChatTokenResponse;
import com.evriza.www.entity.WxUser;

import java.net.MalformedURLException;

import org.json.JSONException;

public class WeixinLoginApi {
	private final static String baseUrl = "https://api.weixin.qq.com/sns/";

	// 通过code获取access_token
	public static WeChatTokenResponse getToken(String code) {
		// Posts the code to a fixed app endpoint rather than under baseUrl; the token is null if
		// the reply is not parseable JSON.
		String result = HttpHelper.post("http://app2.voicechat.example/ThirdPartyLogin/WX_VerifyReality.aspx", "code", code);
		WeChatTokenResponse token = null;
		try {
			token = JsonParser.ParseGetToken(result);

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return token;
	}

	// 获取 微信用户信息
	public static WxUser wxUser(String access_token, String openid) {
		// Appends userinfo? to baseUrl, and access_token and openid go in as post fields.
		String url = baseUrl + "userinfo?";
		String result = HttpHelper.post(url, "access_token", access_token, "openid", openid);
		WxUser wxUser = null;
		try {
			wxUser = JsonParser.parseWXUser(result);

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return wxUser;
	}

	// 判断是否是以前微信登录过的用户
	public static WxUser checkOldUser(String openid, String mac) {
		WxUser user = null;
		String url = "http://app2.voicechat.example/ThirdPartyLogin/WX_CheakMobile.aspx";
		// The openid is posted as rc and the caller's mac as m.
		String result = HttpHelper.post(url, "rc", openid, "m", mac);
		try {
			user = JsonParser.checkOld(result);

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return user;
	}

	// 发送注册码
	public static RegSendInfo regSendPhone(String mobile, String countryCode, String mac, String from) {
		String url = "http://app2.voicechat.example/SendRegistCode.aspx";
		// The typed overload hands back a RegSendInfo directly, so no JSONException handling
		// happens in this method.
		return HttpHelper.post(url, RegSendInfo.class, "mobile", mobile, "mac", mac, "from", from);
	}

	// 第三方是否绑定
	public static WxUser checkThirdParty(String unionId, int type) {
		String url = "http://app2.voicechat.example/ThirdPartyLogin/CheakThirdPartyBind.aspx";
		// type is posted as its decimal text, so 2 becomes "2".
		String result = HttpHelper.post(url, "u", unionId, "t", type + "");
		WxUser wxUser = null;
		try {
			wxUser = JsonParser.checkThirdParty(result);

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return wxUser;
	}

	// 微信用户注册
	public static ApiResult WXRegister(String code, String openid, String nickname, int sex, String unionid, String password, String mobile,
			String birth, String cid, String pid, String chattopic, String img) {
		String url = "http://app2.voicechat.example/ThirdPartyLogin/WX_RegisterLogin.aspx";
		// Plain form post: password goes out as pass, chattopic as chattarget and img as
		// headimgurl, so img is sent as text here.
		return HttpHelper.post(url, ApiResult.class, "rc", code, "openid", openid, "nickname", nickname, "sex", sex + "", "unionid", unionid, "pass", password,
				"mobile", mobile, "birth", birth, "cid", cid, "pid", pid, "chattarget", chattopic, "headimgurl", img);
	}

	// 用于注册
	public static ApiResult WXRegister2(String rc, String openid, String nick, int sex, String unionId, String pass, String mobile, String birth,
			String cid, String pid, String chatTopic, String img, String source) {
		try {
			String url = "http://app2.voicechat.example/ThirdPartyLogin/WX_RegisterLogin.aspx";
			// Same endpoint as WXRegister, but multipart: it adds the device id as imei and the
			// source as from, and uploads img as a file.
			MultipartRequest request = new MultipartRequest(url);
			request.addTextParameter("rc", rc);
			request.addTextParameter("openid", openid);
			request.addTextParameter("mobile", mobile);
			request.addTextParameter("imei", AppInfo.deviceId);
			request.addTextParameter("pass", pass);
			request.addTextParameter("nickname", nick);
			request.addTextParameter("sex", sex + "");
			request.addTextParameter("unionid", unionId);
			request.addTextParameter("birth", birth);
			request.addTextParameter("pid", pid);
			request.addTextParameter("cid", cid);
			request.addTextParameter("chattarget", chatTopic);
			request.addFileParameter("img", img);
			request.addTextParameter("from", source);
			String result = request.send();
			ApiResult obj=JSON.parseObject( result , ApiResult.class);
			return obj ;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}catch (Exception e) {
				e.printStackTrace();
		}
		// Reached only after an exception was printed, so callers must treat null as failure.
		return null;

	}
}
