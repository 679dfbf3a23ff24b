// Stand-in for the app server's gifts: the catalogue (seed "giftDict"), gifts received and sent (Store.sentGifts) and
// sending one, which moves its price from the sender's coins or score and counts it for the receiver.
package stubserver;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GiftEndpoints {
	private GiftEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		s.on("GiftCount.aspx", r -> result(1, "").put("giftInCount", sent(st, "to", r.p("num")).size()).put("giftOutCount", sent(st, "from", r.p("num")).size()));
		s.on("GiftList.aspx", r -> list(st, r, "to", "from"));
		s.on("GiftOut.aspx", r -> list(st, r, "from", "to"));
		// num is the receiver; nickname is the giver
		s.on("GiftDetail.aspx", r -> {
			JSONObject g = null;
			for (JSONObject x : st.sentGifts) if (x.getString("id").equals(r.p("tid")) && x.getString("to").equals(r.p("num"))) g = x;
			if (g == null) return result(0, enc("礼物不存在"));
			JSONObject d = Store.find(st.seed.getJSONArray("giftDict"), g.getString("gift"));
			return result(1, "").put("nickname", enc(st.users.get(g.getString("from")).getString("nick"))).put("img", enc(d.getString("img")))
					.put("desc", enc(g.optString("desc"))).put("name", enc(d.getString("name"))).put("price", enc(d.get("price"))).put("sendtime", enc(g.getString("time")));
		});
		s.on("GiftDict.aspx", r -> {
			List<JSONObject> all = new ArrayList<>();
			for (int i = 0; i < st.seed.getJSONArray("giftDict").length(); i++) all.add(st.seed.getJSONArray("giftDict").getJSONObject(i));
			JSONArray data = new JSONArray();
			for (JSONObject d : HallEndpoints.page(all, r.i("pi", 1)))
				data.put(new JSONObject().put("id", enc(d.get("id"))).put("img", enc(d.getString("img"))).put("name", enc(d.getString("name"))).put("price", enc(d.get("price"))));
			return result(1, "").put("data", data);
		});
		// t 1 pays with coins (balance), 2 with score
		s.on("SendGift.aspx", r -> {
			JSONObject from = st.users.get(r.p("fnum")), to = st.users.get(r.p("tnum"));
			JSONObject d = Store.find(st.seed.getJSONArray("giftDict"), r.p("tid"));
			if (from == null || to == null || from == to || d == null) return result(0, enc("赠送失败"));
			String purse = r.i("t", 1) == 2 ? "score" : "balance";
			if (from.optDouble(purse) < d.getDouble("price")) return result(0, enc(purse.equals("score") ? "积分不足" : "余额不足，请先充值"));
			st.move(from, purse, -d.getDouble("price"), "赠送" + d.getString("name"));
			to.put("giftcount", to.optInt("giftcount") + 1).put("gift", to.optInt("gift") + d.getInt("price"));
			st.sentGifts.add(new JSONObject().put("id", String.valueOf(st.sentGifts.size() + 1)).put("from", r.p("fnum")).put("to", r.p("tnum"))
					.put("gift", r.p("tid")).put("desc", r.p("desc")).put("time", Store.now()));
			return result(1, enc("赠送成功"));
		});
	}

	private static List<JSONObject> sent(Store st, String side, String num) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject g : st.sentGifts) if (g.optString(side).equals(num)) list.add(0, g);
		list.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
		return list;
	}

	/** The gifts where num is the me side, newest first, showing the other side (parseGiftInfoJson). */
	private static JSONObject list(Store st, StubServer.Request r, String me, String other) throws Exception {
		JSONArray data = new JSONArray();
		for (JSONObject g : HallEndpoints.page(sent(st, me, r.p("num")), r.i("pi", 1))) {
			JSONObject u = st.users.get(g.getString(other)), d = Store.find(st.seed.getJSONArray("giftDict"), g.getString("gift"));
			data.put(new JSONObject().put("giftId", enc(g.getString("id"))).put("img", enc(u.optString("img"))).put("nick", enc(u.getString("nick")))
					.put("giftname", enc(d.getString("name"))).put("gifttime", enc(g.getString("time"))).put("giftdesc", enc(g.optString("desc")))
					.put("meterno", enc(u.getString("num"))).put("role", u.optInt("role")).put("giftimg", enc(d.getString("img"))));
		}
		return result(1, "").put("data", data);
	}
}
