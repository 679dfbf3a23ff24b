package com.evriza.www.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evriza.www.e.json.JsonParser;
import com.evriza.www.dao.FriendDao;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.BaseResponse;
import com.evriza.www.entity.CityEntity;
import com.evriza.www.entity.EmptyEntity;
import com.evriza.www.entity.ImUser;
import com.evriza.www.entity.AttachedEntity;
import com.evriza.www.entity.RegSendInfo;
import com.evriza.www.entity.UserProfile2;
import com.evriza.www.util.ToastUtil2;
import com.umeng.message.b.fp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AccountApi {
	public static final AccountApi instance = new AccountApi();

	public static AccountApi getIntance() {
		return instance;
	}

	static ImUser currentUser;

	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;

	/**
	 * 1:登录请求
	 */
	public static ImUser login(String name, String pwd, String unionId,
			String regtype, String logType, Context context) {
		ImUser subUser = null;
		String respose = HttpHelper.post(
				"http://app2.service.example/LoginAction.aspx",
				"act", name, "pass", pwd, "unionid", unionId,"type",regtype,
				"token",AppConfig.rongToken,"Logtype",logType,
				"version", ToastUtil2.getAppVersion(context));
		try {
			currentUser = JsonParser.parseLogin(respose);
			if (currentUser == null) {
				return null;
			}
			if (currentUser.getSuccess()==1) {

				Log.i("dev", "融云token present: " + (currentUser.getRytoken() != null));
				// 上传登录统计的操作
				if(logType.equals("1"))
					StatApi.dischargeStatistic("1", name);

				AppConfig.rongToken = currentUser.getRytoken();
				AppConfig.wxSecret = currentUser.getWXSecret();
				// 保存登录数据
				prefs = context.getSharedPreferences("MY_DATA", Context.MODE_PRIVATE);
				prefsEditor = prefs.edit();
				prefsEditor.putString("rytoken", currentUser.getRytoken());
				prefsEditor.commit();
				 ToastUtil2.getAndWriteContacts(context,currentUser.getShowphonenum());
				FriendDao dao = new FriendDao(context);
				dao.insertFriendData(currentUser.getAccount(),
						currentUser.getNick(), currentUser.getImg()
								.toLowerCase());
				// 登录时设置alias
				try {
					new Thread(new PushAliasTask(context)).start();
				} catch (fp.e e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			return currentUser;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return subUser;
	}
	
	/**
	 * 2:注册前请求手机验证
	 */
	public static RegSendInfo regSendPhone(String mobile, String pwd,
			String mac,String from) {
		RegSendInfo regSendInfo = HttpHelper.post(
				"http://app2.service.example/RegistPreAction.aspx",
				RegSendInfo.class, "mobile", mobile, "mac",mac,"from",from);
		return regSendInfo;
	}

	/**
	 * 3:验证用户输入的验证码
	 */
	public static BaseResponse regValidateMsg(String uid, String imei,
			String vCode) {
		BaseResponse response = HttpHelper.post(
				"http://app2.service.example/ValidateCode.aspx",
				BaseResponse.class, "mobile", uid, "vcode", vCode);
		return response;
	}

	/**
	 * 4:注册
	 */
	public static EmptyEntity register(String mobile, String pass, String nick,
			String sex, String birth, String pid, String cid,
			String chattarget, String phone, String from, String version) {
		EmptyEntity entity = null;
		entity = com.evriza.www.api.HttpHelper.post(
				"http://app2.service.example/RegistSimpleAction.aspx",
				EmptyEntity.class, "mobile", mobile, "pass", pass,
				"nick", nick, "sex", sex, "birth", birth, "pid", pid, "cid",
				cid, "chattarget", chattarget, "phone", phone, "from", from,"type","New_Package","version",version);
		return entity;
	}
	/**
	 * 5:找回密码时请求验证码
	 */
	public static AttachedEntity findpwdOne(String act){
		AttachedEntity entity=null;
		entity=com.evriza.www.api.HttpHelper.post("http://app2.service.example/SendGetPasswordCode.aspx",
				AttachedEntity.class, "act",act);
		return entity;
	}
	/**
	 * 6:发送输入的验证码之后最终向服务器提交更改密码的请求
	 */
	public static UserProfile2 findpwdTwo(String act, String imei, String yCode) {
		UserProfile2 result = com.evriza.www.api.HttpHelper.post(
				"http://app2.service.example/FindPasswordAction.aspx", 
				com.evriza.www.entity.UserProfile2.class, "act", act, "imei",
				imei, "code", yCode);

		return result;
	}
	/**
	 * 7：获取省份列表  
	 */
	public static List<CityEntity> getPro(){
		String respose=HttpHelper.post("http://app2.service.example/Province.aspx?t=province");
		List<CityEntity> list =new ArrayList<CityEntity>();
		 try {
			list=JsonParser.parseProvince(respose);
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	/**
	 * 8：获取城市列表
	 */
	public static List<CityEntity> getCity(){
		String respose=HttpHelper.post("http://app2.service.example/Province.aspx?t=city&Id=-1");
		List<CityEntity> list =new ArrayList<CityEntity>();
		 try {
			list=JsonParser.parseCity(respose);
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	/**
	 * 9：通过验证码更改使用者的密码
	 * @param rc 验证码
	 * @param pw 新密码
	 */
	public static ApiResult findPwd(String mobile ,String rc,String pw){
		ApiResult result=HttpHelper.post("http://app2.service.example/SetPassword.aspx",ApiResult.class,"mobile",mobile,
				"rc",rc,"pw",pw);
		return result;
	}
	/**
	 * 10：非法字验证
	 * @param field 字段
	 */
	public static ApiResult checkWord(String field){
		ApiResult result=HttpHelper.post(
				"http://app2.service.example/User/IsCheckFieldIllegal.aspx",ApiResult.class,"field",field);
		return result;
	}

}
