package com.evriza.www.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evriza.www.activity.CallMeApp;
import com.evriza.www.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 表单POST请求（UTF-8），返回应答内容；失败时返回""，并提示网络异常（postNotoast / post(false,..) 不提示）
 */
public class HttpHelper {

	public static String post(String url, String... nameValuePairs) {
		return doPost(true, url, nameValuePairs);
	}

	public static String postNotoast(String url, String... nameValuePairs) {
		return doPost(false, url, nameValuePairs);
	}

	public static <T> T post(String url, Class<T> clazz, String... nameValuePairs) {
		return post(true, url, clazz, nameValuePairs);
	}

	/** 应答按JSON转为clazz对象，失败时返回null */
	public static <T> T post(boolean toast, String url, Class<T> clazz, String... nameValuePairs) {
		String result = doPost(toast, url, nameValuePairs);
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			return JSON.parseObject(result, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String toString(Object object) {
		return JSON.toJSONString(object);
	}

	private static String doPost(boolean toast, String url, String... nameValuePairs) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i + 1 < nameValuePairs.length; i += 2) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(nameValuePairs[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(nameValuePairs[i + 1] == null ? "" : nameValuePairs[i + 1], "UTF-8"));
			}
			byte[] data = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			}
			return readAll(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			if (toast && CallMeApp.getAppContext() != null) {
				ToastUtil.showShortToast("网络连接异常");
			}
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	static String readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buffer.write(b, 0, n);
		}
		in.close();
		return buffer.toString("UTF-8");
	}
}
