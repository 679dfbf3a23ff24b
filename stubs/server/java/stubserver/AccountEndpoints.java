// Stand-in for the app server's account area: login, registration, passwords, WeChat binding, feedback, upgrade
// check, statistics and crash logs, and the dictionaries (topics, impressions, provinces). SMS codes go to the log.
// Also WeChat's user info (api.weixin.qq.com/sns/userinfo, over HttpsProxy), answered from the store's WeChat accounts.
package stubserver;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.result;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccountEndpoints {
	private AccountEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		// answers bound with fastjson (ApiResult, RegSendInfo, ...) carry plain text; JsonParser ones are URL-encoded
		s.on("LoginAction.aspx", r -> login(st, r));
		s.on("RegistPreAction.aspx", r -> {
			String m = r.p("mobile");
			if (!isPhone(m)) return result(0, "请输入正确的手机号码！");
			if (st.users.containsKey(m)) return result(0, "该手机号已注册");
			st.sendCode(m);
			// the stand-in has no number-to-region table: it offers the first city of the seed
			JSONObject city = st.seed.getJSONArray("cities").getJSONObject(0);
			return result(1, "验证短信已发送").put("provinceid", city.getString("parent")).put("cityid", city.getString("id"))
					.put("provincename", Store.find(st.seed.getJSONArray("provinces"), city.getString("parent")).getString("name"))
					.put("cityname", city.getString("name"));
		});
		s.on("ValidateCode.aspx", r -> {
			if (!st.checkCode(r.p("mobile"), r.p("vcode"))) return result(0, "验证码错误");
			String ident = Store.token();
			st.validated.put(r.p("mobile"), ident);
			return result(1, "验证成功").put("ident", ident);
		});
		s.on("RegistSimpleAction.aspx", r -> {
			String m = r.p("mobile");
			if (st.users.containsKey(m)) return result(0, "该手机号已注册");
			if (!st.validated.containsKey(m)) return result(0, "请先验证手机号");
			if (illegal(st, r.p("nick"))) return result(0, "昵称违规,请修改后重试");
			JSONObject u = st.addUser(m, r.p("pass"), r.p("nick"), r.p("sex"), r.p("birth"), r.p("pid"), r.p("cid"), r.p("chattarget"));
			u.put("ident", st.validated.remove(m));
			return result(1, "注册成功").put("num", m).put("ident", u.getString("ident"));
		});
		s.on("User/IsCheckFieldIllegal.aspx", r -> illegal(st, r.p("field")) ? result(0, "内容违规") : result(1, ""));
		s.on("User/SetInfo/SetUserImage.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			byte[] img = r.files.get("img");
			if (u == null || img == null) return result(0, "上传失败！");
			u.put("img", st.putFile("UserImg/" + u.getString("num") + "_" + Store.token() + ".jpg", img));
			return result(1, "上传成功");
		});
		s.on("SendRegistCode.aspx", r -> {
			if (!isPhone(r.p("mobile"))) return result(0, "请输入正确的手机号码");
			st.sendCode(r.p("mobile"));
			return result(1, "验证短信已发送");
		});
		s.on("SetPassword.aspx", r -> {
			JSONObject u = st.users.get(r.p("mobile"));
			if (u == null) return result(0, "该手机号未注册");
			if (!st.checkCode(r.p("mobile"), r.p("rc"))) return result(0, "验证码错误");
			u.put("pass", r.p("pw"));
			return result(1, "修改成功");
		});
		s.on("SendGetPasswordCode.aspx", r -> {
			if (!st.users.containsKey(r.p("act"))) return result(0, "该帐号不存在");
			st.sendCode(r.p("act"));
			return result(1, "验证短信已发送");
		});
		s.on("FindPasswordAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("act"));
			if (u == null) return result(0, "该帐号不存在");
			if (!st.checkCode(r.p("act"), r.p("code"))) return result(0, "验证码错误");
			String pw = String.format("%06d", (int) (Math.random() * 1000000));
			u.put("pass", pw);
			st.sms(r.p("act"), "新密码 " + pw);
			return result(1, "密码已发送至您的手机").put("num", u.getString("num")).put("ident", u.getString("ident"));
		});
		s.on("SetPassAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			if (u == null || !u.getString("pass").equals(r.p("oldpwd"))) return result(0, "旧密码错误");
			if (!r.p("newpwd").equals(r.p("confirmpwd"))) return result(0, "新密码不一致，请重新输入");
			u.put("pass", r.p("newpwd"));
			return result(1, "修改成功");
		});
		StubServer.Endpoint recorded = r -> {
			st.record(r);
			return result(1, "");
		};
		s.on("FeedBack.aspx", recorded);
		s.on("StatApp/statChargeSturb.aspx", recorded);
		s.on("StatApp/StatCommodity.aspx", recorded);
		s.on("StatApp/StatPVAction.aspx", recorded);
		s.on("System/AddLog.aspx", recorded);
		s.on("UpdatePublic.aspx", r -> new JSONObject(st.seed.getJSONObject("release").toString()).put("success", 1).put("event", ""));
		s.on("TopicDataAction.aspx", r -> list(st.seed.getJSONArray("topics"), "id", "Content"));
		s.on("ImpressionDataAction.aspx", r -> list(st.seed.getJSONArray("impressions"), "id", "Content"));
		s.on("LoadInitData/Load_ImpressionInfo.aspx", r -> {
			JSONArray all = st.seed.getJSONArray("impressions");
			// icount is how many the app holds already: an equal count means nothing new
			if (r.i("icount", 0) == all.length()) return result(0, enc("无更新"));
			JSONArray data = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject t = all.getJSONObject(i);
				data.put(new JSONObject().put("ID", t.getInt("id")).put("ImpressionName", enc(t.getString("name"))).put("SexType", t.getInt("sex")));
			}
			return result(1, "").put("data", new JSONObject().put("impressiondata", data));
		});
		s.on("Province.aspx", r -> {
			JSONArray data = new JSONArray();
			boolean cities = "city".equals(r.p("t"));
			JSONArray src = st.seed.getJSONArray(cities ? "cities" : "provinces");
			for (int i = 0; i < src.length(); i++) {
				JSONObject t = src.getJSONObject(i);
				if (!cities) data.put(new JSONObject().put("Id", t.getInt("id")).put("ProvinceName", enc(t.getString("name"))));
				else if (r.i("Id", -1) == -1 || r.i("Id", -1) == t.getInt("parent"))
					data.put(new JSONObject().put("Id", t.getInt("id")).put("DisplayName", enc(t.getString("name"))).put("ParentId", enc(t.getString("parent"))));
			}
			return result(1, "").put("data", data);
		});
		s.on("ThirdPartyLogin/WX_VerifyReality.aspx", r -> {
			if (r.p("code").isEmpty()) return result(0, enc("授权失败"));
			// stand-in: no exchange with WeChat is made; the code names the phone's WeChat account (wxid.state.count)
			String wxid = r.p("code").split("\\.")[0], token = Store.token();
			st.wxTokens.put(token, wxid);
			return result(1, "").put("data", new JSONObject().put("access_token", enc(token)).put("openid", enc("wx-" + wxid)));
		});
		s.on("api.weixin.qq.com/sns/userinfo", r -> {
			String wxid = st.wxTokens.get(r.p("access_token"));
			if (wxid == null || !r.p("openid").equals("wx-" + wxid)) return new JSONObject().put("errcode", 40001).put("errmsg", "invalid credential");
			JSONObject w = wxUser(st, wxid);
			return new JSONObject().put("openid", enc("wx-" + wxid)).put("nickname", enc(w.getString("nickname"))).put("sex", w.getInt("sex"))
					.put("unionid", enc(w.getString("unionid"))).put("headimgurl", enc(w.getString("headimgurl")));
		});
		s.on("ThirdPartyLogin/CheakThirdPartyBind.aspx", r -> {
			JSONObject u = st.userByUnionid(r.p("u"));
			return result(1, "").put("data", new JSONObject().put("isbind", u == null ? 0 : 1).put("mobile", enc(u == null ? "" : u.getString("num"))));
		});
		s.on("ThirdPartyLogin/WX_CheakMobile.aspx", r -> {
			if (!st.checkCode(r.p("m"), r.p("rc"))) return result(0, enc("验证码错误"));
			JSONObject u = st.users.get(r.p("m"));
			// a new user gets an empty row: the app reads the real-name flags of every answer
			JSONObject d = u != null ? u : new JSONObject().put("num", "");
			boolean perfect = u != null && !u.optString("birth").isEmpty() && !u.optString("topics").isEmpty() && !u.optString("pid").isEmpty();
			JSONArray userdata = new JSONArray().put(new JSONObject().put("meterno", enc(d.getString("num"))).put("birthday", enc(d.optString("birth")))
					.put("chatTopic", enc(d.optString("topics"))).put("atprovinces", enc(d.optString("pid"))).put("atcities", enc(d.optString("cid")))
					.put("haveimg", d.optString("img").isEmpty() ? "0" : "1")
					// no real-name check exists in the stand-in
					.put("isbirthdayreality", "0").put("isareareality", "0"));
			return result(1, "").put("data", new JSONObject().put("isnewuser", u == null ? "1" : "0").put("isperfect", perfect ? "1" : "0").put("userdata", userdata));
		});
		s.on("ThirdPartyLogin/WX_RegisterLogin.aspx", r -> {
			String m = r.p("mobile");
			if (!st.checkCode(m, r.p("rc"))) return result(0, "验证码错误");
			JSONObject u = st.users.get(m);
			if (u == null) u = st.addUser(m, r.p("pass"), r.p("nickname"), r.p("sex"), r.p("birth"), r.p("pid"), r.p("cid"), r.p("chattarget"));
			u.put("unionid", r.p("unionid"));
			for (String[] f : new String[][] {{"birth", "birth"}, {"pid", "pid"}, {"cid", "cid"}, {"topics", "chattarget"}, {"img", "headimgurl"}})
				if (u.optString(f[0]).isEmpty()) u.put(f[0], r.p(f[1]));
			if (r.files.containsKey("img")) u.put("img", st.putFile("UserImg/" + m + "_" + Store.token() + ".jpg", r.files.get("img")));
			return result(1, "注册成功");
		});
	}

	private static JSONObject login(Store st, StubServer.Request r) throws Exception {
		boolean wx = "2".equals(r.p("type"));
		JSONObject u = wx ? st.userByUnionid(r.p("unionid")) : st.users.get(r.p("act"));
		if (u == null || !wx && !u.getString("pass").equals(r.p("pass"))) return result(0, enc("帐号或密码错误"));
		if (!u.has("imtoken")) u.put("imtoken", "im-" + u.getString("num") + "-" + Store.token());
		u.put("lastlogin", Store.now());
		String img = u.optString("img");
		return result(1, enc("登录成功")).put("account", enc(u.getString("num"))).put("ident", enc(u.getString("ident")))
				.put("nick", enc(u.getString("nick"))).put("img", enc(img)).put("sex", enc(u.getString("sex")))
				.put("headerpath", img.isEmpty() ? "0" : enc(img)).put("chattopics", enc(u.optString("topics")))
				.put("ismobile", isPhone(u.getString("num")) ? "1" : "0").put("score", enc(u.get("score")))
				.put("rytoken", enc(u.getString("imtoken"))).put("showphonenum", enc(u.optString("showphonenum")));
	}

	/** The WeChat account wxid: the seed's, or one made on its first sign-in and named after it. */
	private static JSONObject wxUser(Store st, String wxid) throws Exception {
		JSONObject w = st.wxUsers.get(wxid);
		if (w == null) st.wxUsers.put(wxid, w = new JSONObject().put("nickname", wxid).put("sex", 1).put("unionid", "wx-union-" + wxid));
		// its head image, served by the stand-in: a plain placeholder of one colour, its own
		if (!w.has("headimgurl")) w.put("headimgurl", st.placeholder("wx/" + wxid + ".jpg"));
		return w;
	}

	private static JSONObject list(JSONArray src, String idKey, String nameKey) throws Exception {
		JSONArray data = new JSONArray();
		for (int i = 0; i < src.length(); i++) {
			JSONObject t = src.getJSONObject(i);
			data.put(new JSONObject().put(idKey, t.getInt("id")).put(nameKey, enc(t.getString("name"))));
		}
		return result(1, "").put("data", data);
	}

	private static boolean illegal(Store st, String text) throws Exception {
		JSONArray words = st.seed.getJSONArray("illegalWords");
		for (int i = 0; i < words.length(); i++) if (text.contains(words.getString(i))) return true;
		return false;
	}

	private static boolean isPhone(String s) {
		return s.matches("1\\d{10}");
	}
}
