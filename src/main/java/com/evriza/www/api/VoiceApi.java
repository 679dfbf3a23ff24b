/*
 * Static calls to the voice-signature endpoints: fetch tag types, fetch one tag's description, and
 * upload an audio file for a tag. The three request methods each send the uid from AppConfig as
 * field m and turn the JSON reply into an entity. They return null when parsing fails rather than
 * throwing.
 */
package com.evriza.www.api;

import com.alibaba.fastjson.JSON;
import com.evriza.www.e.json.JsonParser;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.ClassInfo;
import com.evriza.www.entity.ServiceItem;
import com.evriza.www.util.CacheManager2;

import java.util.List;

import org.json.JSONException;

// 声音签名记录
public class VoiceApi {
	// 获取声音标签类型
	public static List<ServiceItem> getVoiceTitle() {
		String result = HttpHelper.post("http://app2.voicechat.example/SNS/Voice/VoiceTitleAction.aspx", "m", AppConfig.uid);
		// The raw reply is cached under voiceTitle before parsing, so the cache receives it even
		// when parsing then fails.
		CacheManager2.getInstance().save("voiceTitle", result);
		List<ServiceItem> list = null;
		try {
			list = JsonParser.parseVoiceTitle(result);

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	// 获取一条声音标签
	public static void getOneVoiceTitle() {

	}

	// 获取标签的描述内容
	public static ClassInfo getVoiceDescription(String cid) {
		String result = HttpHelper.post("http://app2.voicechat.example/SNS/Voice/VoiceDescriptionAction.aspx", "m", AppConfig.uid, "cid", cid);
		ClassInfo info = null;
		try {
			info = JsonParser.parseVoiceDescription(result);

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return info;
	}

	// 上传音频，发布音频标签内容
	public static ApiResult publishVoice(String ccid, String musicPath) {
		String result = null;
		ApiResult obj = null;
		try {
			// Multipart upload with m and ccid as text and the file at musicPath as music; any
			// exception while sending or parsing leaves obj null.
			MultipartRequest request = new MultipartRequest("http://app2.voicechat.example/SNS/Voice/VoiceUploadAction.aspx");
			request.addTextParameter("m", AppConfig.uid);
			request.addFileParameter("music", musicPath);
			request.addTextParameter("ccid", ccid);
			result = request.send();
			obj = JSON.parseObject(result, ApiResult.class);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return obj;
	}
}
