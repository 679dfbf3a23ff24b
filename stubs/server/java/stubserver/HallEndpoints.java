// Stand-in for the app server's main screen, hall lists, friends and search: the user's own card and states,
// ranking lists, same-city list, follows/fans/blacklist, reports (recorded), user search and a user's detail and photos.
// A user's impressions are the seed's and those given in evaluations of calls to the user.
// On the gift ranking ft is the list's kind, not a sex: 1 the senders (by the price of the gifts sent), else the receivers.
package stubserver;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.result;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import org.json.JSONArray;
import org.json.JSONObject;

final class HallEndpoints {
	/** Page size of every list, as the app's lists expect (pi counts from 1). */
	static final int PAGE = 10;
	/** Profile texts shown as they are; "" until the user sets them. */
	static final String[] PROFILE = {"height", "weight", "emotionstate", "income", "job", "constellation", "education", "school",
			"oftentoplace", "personalnote", "hobby", "home"};

	private HallEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		s.on("MeterCenterAction.aspx", r -> center(st, st.users.get(r.p("num"))));
		s.on("MeterDetailAction.aspx", r -> detail(st, st.users.get(r.p("num")), r.p("lnum")));
		s.on("MeterPhotosAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			if (u == null) return result(0, enc("用户不存在"));
			JSONArray data = new JSONArray();
			for (Object o : page(toList(photos(u)), r.i("pi", 1))) {
				JSONObject p = (JSONObject) o;
				data.put(new JSONObject().put("id", p.getInt("id")).put("album", p.optInt("album")).put("name", enc(p.optString("name")))
						.put("img", enc(p.getString("img"))).put("simg", enc(p.optString("simg", p.getString("img")))));
			}
			return result(1, "").put("data", data);
		});
		s.on("SNS/AD_ListAction.aspx", r -> {
			JSONArray ads = new JSONArray(), src = st.seed.getJSONArray("ads");
			for (int i = 0; i < src.length(); i++) {
				JSONObject a = src.getJSONObject(i);
				ads.put(new JSONObject().put("img", enc(a.getString("img"))).put("url", enc(a.getString("url"))).put("title", enc(a.getString("title"))));
			}
			return result(1, "").put("vs_ad", ads);
		});
		// cstate: 2 discharging (wants calls), 3 do not disturb, 5 idle; dt 0 switches the state on, dt 1 off
		s.on("MeterDischargeAction.aspx", r -> setState(st, r.p("num"), r.i("dt", 0) == 0 ? 2 : 5));
		s.on("MeterDisturbAction.aspx", r -> setState(st, r.p("num"), r.i("dt", 0) == 0 ? 3 : 5));
		s.on("SNS/SetInfo/UpdateBaiduLocation.aspx", r -> {
			JSONObject u = st.users.get(r.p("m"));
			if (u == null) return result(0, "用户不存在");
			u.put("lon", Double.parseDouble(r.p("lo"))).put("lat", Double.parseDouble(r.p("la")));
			return result(1, "");
		});
		// ft: the sex to show (1 male, 2 female, 0 all)
		s.on("HallActiveAction.aspx", r -> ranking(st, r, "lastlogin", u -> true));
		// ct 1: only users who take calls now (the filter's row "只看可通话"); -1 everyone
		s.on("HallRegListAction.aspx", r -> ranking(st, r, "regtime", u -> r.i("ct", -1) != 1 || callable(u)));
		s.on("HallGiftTopListAction.aspx", r -> giftRanking(st, r));
		s.on("HallDischargeAction.aspx", r -> ranking(st, r, "lastlogin", u -> u.optInt("cstate") == 2));
		s.on("SNS/Hall/LocationByLBSList.aspx", r -> {
			JSONObject me = st.users.get(r.p("m"));
			String[] lo = r.p("lo").split(",");
			double lon = Double.parseDouble(lo[0]), lat = lo.length > 1 ? Double.parseDouble(lo[1]) : 0;
			List<JSONObject> list = filter(st, u -> u != me && (me == null || u.optString("cid").equals(me.optString("cid")))
					&& (r.i("sex", 0) == 0 || r.i("sex", 0) == u.optInt("sex")));
			list.sort(Comparator.comparingDouble(u -> Math.pow((u.optDouble("lon") - lon) * Math.cos(Math.toRadians(lat)), 2)
					+ Math.pow(u.optDouble("lat") - lat, 2)));
			JSONArray data = new JSONArray();
			for (JSONObject u : page(list, r.i("pi", 1))) data.put(card(st, u));
			return result(1, "").put("data", data);
		});
		// friends are mutual follows
		s.on("SNS/Friend/FriendsAction.aspx", r -> {
			String m = r.p("m");
			JSONArray list = new JSONArray();
			for (JSONObject u : filter(st, u -> st.related(m, u.optString("num"), 0) && st.related(u.optString("num"), m, 0))) list.put(fan(u));
			return result(1, "").put("data", new JSONObject().put("fanscount", filter(st, u -> st.related(u.optString("num"), m, 0)).size()).put("list", list));
		});
		s.on("SNS/Friend/AttentionAction.aspx", r -> fans(st, r, true));
		s.on("SNS/Friend/FansAction.aspx", r -> fans(st, r, false));
		s.on("RelationShipAction.aspx", r -> {
			if (!st.users.containsKey(r.p("snum")) || r.p("snum").equals(r.p("num"))) return result(0, "用户不存在");
			if (st.related(r.p("num"), r.p("snum"), r.i("st", 0))) return result(0, r.i("st", 0) == 0 ? "已关注" : "已在黑名单中");
			st.relations.add(new JSONObject().put("from", r.p("num")).put("to", r.p("snum")).put("st", r.i("st", 0)));
			return result(1, r.i("st", 0) == 0 ? "关注成功" : "已加入黑名单");
		});
		s.on("RemoveRelationShipAction.aspx", r -> {
			boolean removed = st.relations.removeIf(x -> x.optString("from").equals(r.p("num")) && x.optString("to").equals(r.p("snum"))
					&& x.optInt("st") == r.i("st", 0));
			return removed ? result(1, "移除成功") : result(0, "没有此关系");
		});
		s.on("ReportAction.aspx", r -> {
			st.record(r);
			return result(1, "举报成功");
		});
		// cancall 1: only users who take calls now; the app sends -1 (everyone)
		s.on("FunnelSimpleAction.aspx", r -> search(st, r, u -> !r.p("sfc").isEmpty()
				&& (u.optString("nick").contains(r.p("sfc")) || u.optString("num").contains(r.p("sfc")))));
		s.on("FunnelTagAction.aspx", r -> search(st, r, u -> impressionIds(st, u).contains(r.p("stid"))));
		s.on("FunnelConditionAction.aspx", r -> {
			// sage "min-max" (either may be empty), sarea "provinceId-cityId" (either may be empty)
			String[] age = (r.p("sage") + "- ").split("-"), area = (r.p("sarea") + "- ").split("-");
			return search(st, r, u -> {
				int a = age(u).isEmpty() ? -1 : Integer.parseInt(age(u));
				return (r.i("ssex", 0) == 0 || r.i("ssex", 0) == u.optInt("sex")) && (r.i("srole", 0) == 0 || r.i("srole", 0) == u.optInt("role"))
						&& (age[0].isBlank() || a >= Integer.parseInt(age[0].trim())) && (age[1].isBlank() || a <= Integer.parseInt(age[1].trim()))
						&& (area[0].isBlank() || area[0].trim().equals(u.optString("pid"))) && (area[1].isBlank() || area[1].trim().equals(u.optString("cid")));
			});
		});
	}

	private static JSONObject setState(Store st, String num, int cstate) throws Exception {
		JSONObject u = st.users.get(num);
		if (u == null) return result(0, "用户不存在");
		u.put("cstate", cstate);
		return result(1, "");
	}

	/** A ranking list: users of sex ft (0 all) passing the filter, highest key first, as parseActiveFriendJson reads it. */
	private static JSONObject ranking(Store st, StubServer.Request r, String key, Predicate<JSONObject> f) throws Exception {
		int ft = r.i("ft", 0);
		List<JSONObject> list = filter(st, u -> (ft == 0 || ft == u.optInt("sex")) && f.test(u));
		list.sort((a, b) -> a.opt(key) instanceof Number ? Double.compare(b.optDouble(key), a.optDouble(key)) : b.optString(key).compareTo(a.optString(key)));
		return rows(st, r, list, u -> u.optInt("gift"));
	}

	/** The gift ranking, of both sexes: ft 1 the senders by the total price of the gifts sent, else the receivers by gifts received. */
	private static JSONObject giftRanking(Store st, StubServer.Request r) throws Exception {
		Map<String, Integer> sent = new HashMap<>();
		for (JSONObject g : st.sentGifts)
			sent.merge(g.getString("from"), Store.find(st.seed.getJSONArray("giftDict"), g.getString("gift")).getInt("price"), Integer::sum);
		ToIntFunction<JSONObject> amount = r.i("ft", 0) == 1 ? u -> sent.getOrDefault(u.optString("num"), 0) : u -> u.optInt("gift");
		List<JSONObject> list = filter(st, u -> true);
		list.sort(Comparator.comparingInt(amount).reversed());
		return rows(st, r, list, amount);
	}

	/** A page of a ranked list with each row's place and amount, as parseActiveFriendJson reads it. */
	private static JSONObject rows(Store st, StubServer.Request r, List<JSONObject> list, ToIntFunction<JSONObject> amount) throws Exception {
		JSONArray data = new JSONArray();
		int row = (Math.max(r.i("pi", 1), 1) - 1) * PAGE;
		for (JSONObject u : page(list, r.i("pi", 1))) data.put(card(st, u).put("RowIndex", enc(++row)).put("amount", enc(amount.applyAsInt(u))));
		return result(1, "").put("data", data);
	}

	private static JSONObject search(Store st, StubServer.Request r, Predicate<JSONObject> f) throws Exception {
		JSONArray data = new JSONArray();
		List<JSONObject> list = filter(st, u -> !u.optString("num").equals(r.p("num")) && (r.i("cancall", -1) != 1 || callable(u)) && f.test(u));
		for (JSONObject u : page(list, r.i("pi", 1))) {
			JSONObject c = card(st, u);
			data.put(c.put("Role", c.get("role")).put("chattopic", c.get("topic")).put("voicetag", enc(impressions(st, u))));
		}
		return result(1, "").put("data", data);
	}

	private static JSONObject fans(Store st, StubServer.Request r, boolean attention) throws Exception {
		String m = r.p("m");
		JSONArray data = new JSONArray();
		for (JSONObject u : page(filter(st, u -> attention ? st.related(m, u.optString("num"), 0) : st.related(u.optString("num"), m, 0)), r.i("pi", 1)))
			data.put(fan(u));
		return result(1, "").put("data", data);
	}

	private static JSONObject fan(JSONObject u) throws Exception {
		return new JSONObject().put("nickname", enc(u.getString("nick"))).put("meterno", enc(u.getString("num"))).put("img", enc(u.optString("img")));
	}

	/** A user as the hall and search lists show one. */
	static JSONObject card(Store st, JSONObject u) throws Exception {
		return new JSONObject().put("num", enc(u.getString("num"))).put("nick", enc(u.getString("nick"))).put("img", enc(u.optString("img")))
				.put("addr", enc(addr(st, u))).put("age", enc(age(u))).put("sex", u.optInt("sex")).put("role", u.optInt("role"))
				.put("state", u.optInt("cstate")).put("isvip", u.optInt("isvip")).put("pcount", photos(u).length())
				.put("topic", enc(topicNames(st, u))).put("longitude", enc(u.optDouble("lon"))).put("latitude", enc(u.optDouble("lat")));
	}

	/** The user's own card (parseDetailUserJson). */
	private static JSONObject center(Store st, JSONObject u) throws Exception {
		if (u == null) return result(0, enc("用户不存在"));
		String num = u.getString("num");
		JSONObject j = result(1, "");
		int filled = 0;
		for (String k : PROFILE) {
			j.put(k, enc(u.optString(k)));
			if (!u.optString(k).isEmpty()) filled++;
		}
		for (String k : new String[] {"img", "birth", "pid", "topics"}) if (!u.optString(k).isEmpty()) filled++;
		JSONArray ph = photos(u);
		JSONObject stphotos = new JSONObject();
		for (int i = 0; i < Math.min(4, ph.length()); i++) stphotos.put("img" + (i + 1), enc(ph.getJSONObject(i).getString("img")));
		int[] calls = calls(st, num);
		// the user's impression tags, each with the evaluations received that gave it
		JSONObject voicetag = new JSONObject();
		for (Object id : impressionIds(st, u)) {
			JSONObject t = Store.find(st.seed.getJSONArray("impressions"), String.valueOf(id));
			int n = 0;
			for (JSONObject o : st.calls) if (o.getString("answer").equals(num) && o.has("st") && o.optString("simid").equals(String.valueOf(id))) n++;
			if (t != null) voicetag.put("voicetag" + (voicetag.length() + 1), new JSONObject().put("name", enc(t.getString("name"))).put("count", enc(n)));
		}
		return j.put("num", enc(num)).put("nick", enc(u.getString("nick"))).put("img", enc(u.optString("img"))).put("addr", enc(addr(st, u)))
				.put("age", enc(age(u))).put("mobile", enc(num)).put("ismobile", num.matches("1\\d{10}") ? "1" : "0").put("sex", enc(u.getString("sex")))
				.put("role", enc(u.optString("role"))).put("service", enc(u.optString("service"))).put("chattopics", enc(topicNames(st, u)))
				.put("chattopicsid", enc(u.optString("topics"))).put("praise", enc(calls[2])).put("calltotal", enc(calls[0])).put("money", enc(u.optInt("balance")))
				.put("servicetime", new JSONObject().put("starttime", enc(u.optString("begin"))).put("endtime", enc(u.optString("end"))))
				.put("talltype", enc(u.optInt("talltype"))).put("isvip", enc(u.optInt("isvip"))).put("photocount", enc(ph.length())).put("stphotos", stphotos)
				.put("cstate", enc(u.optInt("cstate"))).put("scount", enc(u.optInt("scount"))).put("bcount", enc(count(st, num, 1, true)))
				.put("fcount", enc(count(st, num, 0, false))).put("dataIntegrity", enc(filled * 100 / (PROFILE.length + 4)))
				.put("addrid", enc(u.optString("pid") + "," + u.optString("cid"))).put("birthday", enc(u.optString("birth")))
				.put("emotionstateid", u.optInt("emotionstateid", -1)).put("incomeid", u.optInt("incomeid", -1)).put("educationid", u.optInt("educationid", -1))
				.put("isauthadd", u.optInt("isauthadd")).put("isauthbirth", u.optInt("isauthbirth")).put("voicetag", voicetag).put("giftlist", gifts(st, num))
				.put("giftcount", enc(u.optInt("giftcount"))).put("voiceshow", new JSONObject()).put("voicecount", u.optString("musicpath").isEmpty() ? "0" : "1")
				.put("score", enc(u.optInt("score"))).put("avgcalllog", enc(calls[1])).put("missingrate", enc(calls[2]))
				.put("homeprovincesid", enc(u.optString("homeprovincesid"))).put("homecitiesid", enc(u.optString("homecitiesid")));
	}

	/** Another user as the viewer lnum sees them (parseDetailUserData). */
	private static JSONObject detail(Store st, JSONObject u, String lnum) throws Exception {
		if (u == null) return result(0, enc("用户不存在"));
		String num = u.getString("num");
		JSONObject viewer = st.users.get(lnum);
		boolean iFollow = st.related(lnum, num, 0), followsMe = st.related(num, lnum, 0);
		JSONObject j = result(1, "");
		for (String k : PROFILE) j.put(k, enc(u.optString(k)));
		JSONArray ph = photos(u);
		JSONObject stphotos = new JSONObject();
		for (int i = 0; i < Math.min(4, ph.length()); i++) stphotos.put("img" + (i + 1), enc(ph.getJSONObject(i).getString("img")));
		int[] calls = calls(st, num);
		JSONObject pricing = st.seed.getJSONObject("pricing");
		return j.put("role", enc(u.optString("role"))).put("img", enc(u.optString("img"))).put("nick", enc(u.getString("nick")))
				.put("sex", enc(u.getString("sex"))).put("crange", enc(u.optString("crange"))).put("num", enc(num)).put("age", enc(age(u)))
				.put("addr", enc(addr(st, u))).put("fee", enc(u.optString("fee", "0"))).put("tag", enc(u.optString("service"))).put("praise", enc(calls[2]))
				.put("pcount", ph.length()).put("mcount", 0).put("talltype", u.optInt("talltype")).put("impressions", enc(impressions(st, u)))
				.put("stphotos", stphotos).put("pgift", enc(u.optInt("giftcount"))).put("level", "0").put("callhour", enc(calls[0]))
				// relation: 1 mutual follow, 2 viewer follows only, 3 user follows viewer only, 0 none
				.put("relation", iFollow ? (followsMe ? "1" : "2") : followsMe ? "3" : "0")
				// black: 1 viewer blacklisted the user, 2 the user blacklisted the viewer
				.put("black", st.related(lnum, num, 1) ? "1" : st.related(num, lnum, 1) ? "2" : "0")
				.put("callstatus", enc(u.optInt("cstate"))).put("platform", enc(pricing.getString("platform"))).put("showcalllist", "1")
				.put("stgifts", gifts(st, num)).put("musicname", enc(u.optString("musicname"))).put("musicface", "").put("musicpath", enc(u.optString("musicpath")))
				.put("chattopics", enc(topicNames(st, u))).put("isvip", enc(u.optInt("isvip"))).put("curminutes", 0)
				.put("showmoney", viewer == null ? 0 : viewer.optInt("balance")).put("islock", "0").put("webmoney", enc(pricing.getString("webmoney")))
				.put("longitude", enc(u.optDouble("lon"))).put("latitude", enc(u.optDouble("lat"))).put("avgcalllog", calls[1]).put("missingrate", calls[2]);
	}

	/** The images of the last four gifts the user received (gift1..gift4). */
	private static JSONObject gifts(Store st, String num) throws Exception {
		JSONObject gifts = new JSONObject();
		for (int i = st.sentGifts.size() - 1, n = 0; i >= 0 && n < 4; i--)
			if (st.sentGifts.get(i).getString("to").equals(num))
				gifts.put("gift" + ++n, enc(Store.find(st.seed.getJSONArray("giftDict"), st.sentGifts.get(i).getString("gift")).getString("img")));
		return gifts;
	}

	/**
	 * The user's call figures: minutes of the talked calls made or received, their average, and the share of good
	 * evaluations among those received in per cent (praise; the app shows missingrate as 好评 too, opening the evaluations).
	 */
	private static int[] calls(Store st, String num) {
		int minutes = 0, talked = 0, evaluated = 0, good = 0;
		for (JSONObject o : st.calls) {
			boolean in = o.optString("answer").equals(num);
			if (!in && !o.optString("caller").equals(num)) continue;
			if (o.optInt("state") == 3) {
				talked++;
				minutes += o.optInt("minutes");
			}
			if (in && o.has("st")) evaluated++;
			if (in && o.optInt("st") == 1) good++;
		}
		return new int[] {minutes, talked == 0 ? 0 : minutes / talked, evaluated == 0 ? 0 : good * 100 / evaluated};
	}

	private static int count(Store st, String num, int kind, boolean from) {
		int n = 0;
		for (JSONObject r : st.relations) if (r.optInt("st") == kind && r.optString(from ? "from" : "to").equals(num)) n++;
		return n;
	}

	private static boolean callable(JSONObject u) {
		return u.optInt("cstate") == 2 || u.optInt("cstate") == 5;
	}

	static String age(JSONObject u) {
		try {
			return String.valueOf(Period.between(LocalDate.parse(u.optString("birth")), LocalDate.now()).getYears());
		} catch (RuntimeException e) {
			return "";
		}
	}

	static String addr(Store st, JSONObject u) throws Exception {
		JSONObject p = Store.find(st.seed.getJSONArray("provinces"), u.optString("pid"));
		JSONObject c = Store.find(st.seed.getJSONArray("cities"), u.optString("cid"));
		return (p == null ? "" : p.getString("name")) + (c == null ? "" : c.getString("name"));
	}

	/** The names of the user's impression tags, space-separated. */
	private static String impressions(Store st, JSONObject u) throws Exception {
		StringBuilder imp = new StringBuilder();
		for (Object id : impressionIds(st, u)) {
			JSONObject t = Store.find(st.seed.getJSONArray("impressions"), String.valueOf(id));
			if (t != null) imp.append(imp.length() == 0 ? "" : " ").append(t.getString("name"));
		}
		return imp.toString();
	}

	/** The ids of the user's impression tags: the seed's, then those that evaluations of calls to the user gave. */
	private static List<String> impressionIds(Store st, JSONObject u) {
		List<String> ids = new ArrayList<>();
		for (Object id : toList(u.optJSONArray("impressions"))) ids.add(String.valueOf(id));
		for (JSONObject o : st.calls) if (o.optString("answer").equals(u.optString("num")) && o.has("simid") && !ids.contains(o.optString("simid"))) ids.add(o.optString("simid"));
		return ids;
	}

	/** The user's topic names, comma-separated, from the ids in "topics". */
	static String topicNames(Store st, JSONObject u) throws Exception {
		StringBuilder b = new StringBuilder();
		for (String id : u.optString("topics").split(",")) {
			JSONObject t = Store.find(st.seed.getJSONArray("topics"), id.trim());
			if (t != null) b.append(b.length() == 0 ? "" : ",").append(t.getString("name"));
		}
		return b.toString();
	}

	private static JSONArray photos(JSONObject u) {
		JSONArray a = u.optJSONArray("photos");
		return a == null ? new JSONArray() : a;
	}

	private static List<JSONObject> filter(Store st, Predicate<JSONObject> f) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject u : st.users.values()) if (f.test(u)) list.add(u);
		return list;
	}

	static <T> List<T> page(List<T> list, int pi) {
		int from = (Math.max(pi, 1) - 1) * PAGE;
		return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE));
	}

	private static List<Object> toList(JSONArray a) {
		List<Object> list = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) list.add(a.opt(i));
		return list;
	}
}
