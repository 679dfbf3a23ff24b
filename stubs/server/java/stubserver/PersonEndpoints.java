// Stand-in for the app server's person centre (api.service.example): profile edits, album photos, chat topics, the
// wallet and its records, VIP paid from the balance, call settings and call times, phone binding (the SMS code goes
// to the log), the blacklist board and system messages.
package stubserver;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.result;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

final class PersonEndpoints {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private PersonEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		s.on("DataEditAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			if (u == null) return result(0, "用户不存在");
			if (r.files.containsKey("img")) u.put("img", st.putFile("UserImg/" + u.getString("num") + "_" + Store.token() + ".jpg", r.files.get("img")));
			for (String[] f : new String[][] {{"nick", "nick"}, {"aim", "aim"}, {"tag", "service"}, {"birth", "birth"}, {"hobby", "hobby"}})
				if (r.params.containsKey(f[0])) u.put(f[1], r.p(f[0]));
			if (r.params.containsKey("area")) place(st, u, r.p("area"), "pid", "cid");
			return result(1, "修改成功");
		});
		s.on("UpdateAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			byte[] f = r.files.get("vfile");
			if (u == null || f == null) return result(0, "上传失败！");
			if (!u.has("photos")) u.put("photos", new JSONArray());
			int id = st.newId();
			u.getJSONArray("photos").put(new JSONObject().put("id", id).put("album", r.i("aid", 0)).put("name", r.p("name"))
					.put("img", st.putFile("Photo/" + u.getString("num") + "_" + id + ".jpg", f)));
			return result(1, "上传成功！");
		});
		s.on("deletephoto.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			JSONArray ph = u == null ? null : u.optJSONArray("photos");
			List<String> ids = Arrays.asList(r.p("id").split(","));
			boolean removed = false;
			for (int i = ph == null ? -1 : ph.length() - 1; i >= 0; i--)
				if (ids.contains(ph.getJSONObject(i).optString("id"))) {
					ph.remove(i);
					removed = true;
				}
			return removed ? result(1, "删除成功") : result(0, "删除失败");
		});
		// the whole profile form of SetPersonActivity; height/weight -1 = undisclosed, 0 = unset; the option ids are the app's
		s.on("User/SetInfo/SetUserInfo.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			if (u == null) return result(0, "用户不存在");
			u.put("nick", r.p("nick")).put("birth", r.p("birth")).put("topics", r.p("topic"));
			place(st, u, r.p("area"), "pid", "cid");
			for (String k : new String[] {"height", "weight"}) u.put(k, r.i(k, 0) == -1 ? "保密" : r.i(k, 0) == 0 ? "" : r.p(k));
			JSONObject options = st.seed.getJSONObject("profileOptions");
			for (String k : new String[] {"emotionstate", "income", "education"})
				u.put(k + "id", r.i(k, -1)).put(k, options.getJSONObject(k).optString(r.p(k)));
			for (String k : new String[] {"job", "constellation", "school", "hobby", "oftentoplace", "personalnote"}) u.put(k, r.p(k));
			u.put("home", place(st, u, r.p("home"), "homeprovincesid", "homecitiesid"));
			return result(1, "修改成功");
		});
		s.on("User/SetInfo/SetChatTarget.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			if (u == null) return result(0, "用户不存在");
			u.put("topics", r.p("topic"));
			return result(1, "设置成功");
		});
		// wallet: "score" and the coin "balance" (kmb); records newest first
		s.on("User/Wallet/UserOverview.aspx", r -> {
			JSONObject u = st.users.get(r.p("m"));
			if (u == null) return result(0, enc("用户不存在"));
			return result(1, "").put("data", new JSONObject().put("score", enc(Store.number(u.optDouble("score")))).put("kmb", enc(Store.number(u.optDouble("balance"))))
					.put("isvip", u.optInt("isvip")).put("vipendtime", enc(u.optString("vipendtime"))));
		});
		s.on("User/Wallet/UserScoreDetails.aspx", r -> details(st, r, "score", "score", "scorelist", "scorechange"));
		s.on("User/Wallet/UserMoneyDetails.aspx", r -> details(st, r, "balance", "money", "moneylist", "moneychange"));
		s.on("UserMoneyList.aspx", r -> {
			JSONArray data = new JSONArray();
			for (JSONObject w : HallEndpoints.page(records(st, r.p("num"), "balance"), r.i("pi", 1)))
				data.put(new JSONObject().put("detail", enc(w.get("change"))).put("time", enc(w.getString("time"))).put("type", enc(w.getString("event")))
						.put("last", enc(w.get("after"))));
			return result(1, "").put("data", data);
		});
		// VIP for 1, 3 or 6 months at the seed's prices, paid from the balance; a running VIP is extended
		s.on("AddVIPAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			int price = st.seed.getJSONObject("vipPrices").optInt(r.p("month"), -1);
			if (u == null || price < 0) return result(0, "开通VIP失败，请重新尝试");
			if (u.optDouble("balance") < price) return result(0, "余额不足，请先充值");
			st.move(u, "balance", -price, "开通" + r.p("month") + "个月VIP");
			LocalDateTime from = LocalDateTime.now();
			if (u.optInt("isvip") == 1 && !u.optString("vipendtime").isEmpty() && LocalDateTime.parse(u.getString("vipendtime"), TIME).isAfter(from))
				from = LocalDateTime.parse(u.getString("vipendtime"), TIME);
			u.put("isvip", 1).put("vipendtime", from.plusMonths(r.i("month", 0)).format(TIME));
			return result(1, "开通成功");
		});
		// tel "0" = none bound; calltype is shown as the label of the user's call scope
		s.on("ViewChatAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			if (u == null) return result(0, enc("用户不存在"));
			JSONArray data = new JSONArray();
			for (JSONObject t : times(st, u.getString("num"), 0)) data.put(slot(t));
			return result(1, "").put("tel", enc(u.optString("tel", "0"))).put("calltype", enc(st.seed.getJSONArray("callTypes").getString(u.optInt("calltype"))))
					.put("crange", enc(u.optString("crange"))).put("data", data);
		});
		s.on("SetCallPeople.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			int t = r.i("callType", -1);
			if (u == null || t < 0 || t >= st.seed.getJSONArray("callTypes").length()) return result(0, "设置失败");
			u.put("calltype", t);
			return result(1, "设置成功");
		});
		s.on("ViewDayChat.aspx", r -> {
			JSONArray data = new JSONArray();
			for (JSONObject t : times(st, r.p("num"), r.i("wd", -1))) data.put(slot(t));
			return result(1, "").put("data", data);
		});
		// 00:00-24:00 (all day) and 00:00-00:00 (not at all) replace the day's times; a range replaces only those two
		s.on("ChatSetAction.aspx", r -> {
			int wd = r.i("wd", 0);
			String begin = r.p("begin"), end = r.p("end");
			if (!st.users.containsKey(r.p("num")) || wd < 1 || wd > 7 || begin.isEmpty() || end.isEmpty()) return result(0, "失败！");
			boolean whole = begin.equals("00:00") && (end.equals("24:00") || end.equals("00:00"));
			st.chatTimes.removeIf(t -> t.optString("num").equals(r.p("num")) && t.optInt("wd") == wd && (whole || !tt(t).equals("2")));
			st.chatTimes.add(new JSONObject().put("id", st.newId()).put("num", r.p("num")).put("wd", wd).put("begin", begin).put("end", end));
			return result(1, "成功！");
		});
		s.on("DeleteChat.aspx", r -> st.chatTimes.removeIf(t -> t.optString("num").equals(r.p("num")) && t.optString("id").equals(r.p("id")))
				? result(1, "删除成功！") : result(0, "删除失败！"));
		s.on("BindTelAction.aspx", r -> {
			if (!st.users.containsKey(r.p("num"))) return result(0, "用户不存在");
			if (!r.p("tel").matches("1\\d{10}")) return result(0, "请输入正确的手机号码！");
			st.sendCode(r.p("tel"));
			return result(1, "验证码已发送");
		});
		s.on("VerifyBindAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			if (u == null || !st.checkCode(r.p("tel"), r.p("vcode"))) return result(0, "验证码错误");
			u.put("tel", r.p("tel"));
			return result(1, "绑定成功");
		});
		// ft 1: the user's blacklist, else the users they follow; cancall 1: only those taking calls now
		s.on("FriendBoardAction.aspx", r -> {
			String num = r.p("num");
			int kind = r.i("ft", 0) == 1 ? 1 : 0;
			Predicate<JSONObject> can = u -> r.i("cancall", -1) != 1 || u.optInt("cstate") == 2 || u.optInt("cstate") == 5;
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject u : st.users.values()) if (st.related(num, u.getString("num"), kind) && can.test(u)) list.add(u);
			JSONArray data = new JSONArray();
			for (JSONObject u : HallEndpoints.page(list, r.i("pi", 1))) data.put(HallEndpoints.card(st, u));
			return result(1, "").put("data", data);
		});
		s.on("SystemLetterAction.aspx", r -> {
			if (!st.users.containsKey(r.p("num"))) return result(0, enc("用户不存在"));
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject m : st.messages) if (m.getString("num").equals(r.p("num"))) list.add(0, m);
			JSONArray data = new JSONArray();
			for (JSONObject m : HallEndpoints.page(list, r.i("pi", 1)))
				data.put(new JSONObject().put("Id", m.getInt("Id")).put("addTime", enc(m.getString("addTime"))).put("Content", enc(m.getString("Content")))
						.put("isRead", m.optInt("isRead")).put("type", m.getInt("type")));
			return result(1, "").put("data", data);
		});
		// reading a message marks it read
		s.on("MessageInfo.aspx", r -> {
			JSONObject m = message(st, r.p("num"), r.p("tid"), r.p("type"));
			if (m == null) return result(0, enc("消息不存在"));
			m.put("isRead", 1);
			return result(1, "").put("name", enc(m.getString("name"))).put("time", enc(m.getString("addTime"))).put("content", enc(m.getString("Content")))
					.put("type", m.getInt("type"));
		});
		s.on("DeleteMessage.aspx", r -> st.messages.remove(message(st, r.p("num"), r.p("tid"), r.p("st"))) ? result(1, "删除成功") : result(0, "删除失败"));
	}

	/** The wallet records of one kind, newest first, with the current value: parseMyScore / parseMyCallmeCoin. */
	private static JSONObject details(Store st, StubServer.Request r, String kind, String total, String listKey, String changeKey) throws Exception {
		JSONObject u = st.users.get(r.p("m"));
		if (u == null) return result(0, enc("用户不存在"));
		JSONArray list = new JSONArray();
		for (JSONObject w : HallEndpoints.page(records(st, r.p("m"), kind), r.i("pi", 1)))
			list.put(new JSONObject().put("eventtype", enc(w.getString("event"))).put("addtime", enc(w.getString("time"))).put(changeKey, enc(w.get("change"))));
		return result(1, "").put("data", new JSONObject().put(total, enc(Store.number(u.optDouble(kind)))).put(listKey, list));
	}

	private static List<JSONObject> records(Store st, String num, String kind) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject w : st.walletLog) if (w.optString("num").equals(num) && w.optString("kind").equals(kind)) list.add(0, w);
		return list;
	}

	/** Sets the user's province and city keys from "provinceId,cityId" and returns their names. */
	private static String place(Store st, JSONObject u, String ids, String pKey, String cKey) throws Exception {
		String[] pc = (ids + ", ").split(",");
		u.put(pKey, pc[0].trim()).put(cKey, pc.length > 1 ? pc[1].trim() : "");
		JSONObject p = Store.find(st.seed.getJSONArray("provinces"), u.getString(pKey)), c = Store.find(st.seed.getJSONArray("cities"), u.getString(cKey));
		return (p == null ? "" : p.getString("name")) + (c == null ? "" : c.getString("name"));
	}

	/** The user's call times of weekday wd (0: all days), by weekday. */
	private static List<JSONObject> times(Store st, String num, int wd) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject t : st.chatTimes) if (t.optString("num").equals(num) && (wd == 0 || t.optInt("wd") == wd)) list.add(t);
		list.sort((a, b) -> a.optInt("wd") - b.optInt("wd"));
		return list;
	}

	private static JSONObject slot(JSONObject t) throws Exception {
		return new JSONObject().put("id", enc(t.optString("id"))).put("begin", enc(t.getString("begin"))).put("end", enc(t.getString("end")))
				.put("tt", enc(tt(t))).put("wd", t.getInt("wd"));
	}

	/** The day's kind as the app reads tt: 0 all day, 1 not at all, 2 time ranges. */
	private static String tt(JSONObject t) {
		return !t.optString("begin").equals("00:00") ? "2" : t.optString("end").equals("24:00") ? "0" : t.optString("end").equals("00:00") ? "1" : "2";
	}

	private static JSONObject message(Store st, String num, String id, String type) {
		for (JSONObject m : st.messages)
			if (m.optString("num").equals(num) && m.optString("Id").equals(id) && m.optString("type").equals(type)) return m;
		return null;
	}
}
