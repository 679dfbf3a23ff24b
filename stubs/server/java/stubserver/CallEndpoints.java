// Stand-in for the app server's call-back calls, call records and call evaluations. The real server rings both
// phones; the stand-in dials nothing: it records the order, and at each CallRefresh poll after the one that reported
// the ringing it moves the state on by one (the callee answers, then the call ends) before answering.
package stubserver;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CallEndpoints {
	/** CallRefresh's result codes as DetailCallHandler reads them: 1 calling, 2 talking, 3 ended, 4 caller hung up, 5 callee hung up. */
	private static final String[] STATES = {"订单不存在", "正在呼叫，请注意接听来电", "通话已接通", "通话结束", "您已挂断", "对方已挂断"};
	/** CallRefresh's answer for an order that does not exist (yet): a code DetailCallHandler has no case for, so no news. */
	private static final int NO_ORDER = -1;

	private CallEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		// CallNumberInfo, CallResult and ApiResult are bound with fastjson: plain text
		s.on("CallPanelAction.aspx", r -> {
			JSONObject caller = st.users.get(r.p("caller")), callee = st.users.get(r.p("answer"));
			if (caller == null || callee == null || caller == callee) return result(0, "用户不存在");
			if (st.related(r.p("answer"), r.p("caller"), 1)) return result(0, "对方已将你拉入黑名单");
			if (callee.optInt("cstate") != 2 && callee.optInt("cstate") != 5) return result(0, "对方现在不方便接听");
			// a host (role 2) charges its fee on top of the platform's price per minute
			double fee = "2".equals(callee.optString("role")) ? callee.optDouble("fee", 0) : 0;
			double rate = fee + st.seed.getJSONObject("pricing").getDouble("platform");
			int max = (int) (caller.optDouble("balance") / rate);
			if (max < 5) return result(0, "您的余额不足以通话5分钟");
			JSONObject o = new JSONObject().put("id", String.valueOf(st.calls.size() + 1)).put("caller", r.p("caller")).put("answer", r.p("answer"))
					.put("type", r.p("type")).put("rate", rate).put("fee", fee).put("max", max).put("state", 1).put("starttime", Store.now())
					.put("minutes", 0).put("score", 0);
			st.calls.add(o);
			System.out.println("[stubserver] call-back order " + o.getString("id") + " recorded, not dialled (stand-in): " + o);
			return result(1, "呼叫中").put("mcid", o.getString("id")).put("callnumber", st.seed.getString("callLine"));
		});
		s.on("CallRefresh.aspx", r -> {
			JSONObject o = order(st, r.p("orderId"));
			// the call screen asks once at its start, before the order's id is back
			if (o == null) return new JSONObject().put("result", NO_ORDER).put("msg", STATES[0]).put("calltime", "0");
			int state = !o.getString("caller").equals(r.p("num")) ? 0 : o.getInt("state");
			if (state == 1 && o.has("rung")) o.put("state", state = 2).put("connected", System.currentTimeMillis());
			else if (state == 1) o.put("rung", true);
			else if (state == 2) end(st, o, state = 3);
			return new JSONObject().put("result", state).put("msg", STATES[state]).put("calltime", String.valueOf(o.getInt("minutes")));
		});
		// isanswer 1 answers, 0 refuses or hangs up; iactionrole 0 is the caller (DetailCallActivity), absent the callee
		s.on("SNS/LiveChat/AnswerPanelAction.aspx", r -> {
			JSONObject o = order(st, r.p("id"));
			if (o == null) return result(0, STATES[0]);
			int state = o.getInt("state");
			if (state > 2) return result(0, "通话已结束");
			boolean caller = "0".equals(r.p("iactionrole"));
			if (r.i("isanswer", 0) == 1) {
				if (state == 1) o.put("state", 2).put("connected", System.currentTimeMillis());
				return result(1, "已接听");
			}
			end(st, o, state == 2 ? 3 : caller ? 4 : 5);
			return result(1, caller ? "您挂断了电话" : "已拒接");
		});
		s.on("CallList.aspx", r -> records(st, r, "caller", "answer"));
		s.on("CallAnswerList.aspx", r -> records(st, r, "answer", "caller"));
		// st: 1 good, 2 neutral, 3 bad; the record shows it as evaluatescore 5/3/1
		s.on("ChatEvaluateAction.aspx", r -> {
			JSONObject o = order(st, r.p("orderId"));
			if (o == null || !o.getString("caller").equals(r.p("num")) || !o.getString("answer").equals(r.p("enum")))
				return result(0, STATES[0]);
			if (o.getInt("state") != 3) return result(0, "通话未完成，不能评价");
			if (o.has("st")) return result(0, "已评价，不能再评");
			int s1 = r.i("st", 0);
			if (s1 < 1 || s1 > 3) return result(0, "请选择评价");
			o.put("st", s1).put("evaluatescore", 7 - 2 * s1).put("simid", r.p("simid")).put("tpid", r.p("tpid")).put("evaltime", Store.now());
			return result(1, "评价成功");
		});
		// type 2 good, 1 neutral, 0 bad (st = 3 - type): the evaluations num received
		s.on("ChatEvaluateList.aspx", r -> {
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject o : st.calls) if (o.getString("answer").equals(r.p("num")) && o.optInt("st") == 3 - r.i("type", -1)) list.add(0, o);
			JSONArray data = new JSONArray();
			for (JSONObject o : HallEndpoints.page(list, r.i("pi", 1))) {
				JSONObject u = st.users.get(o.getString("caller")), topic = Store.find(st.seed.getJSONArray("topics"), o.optString("tpid")),
						imp = Store.find(st.seed.getJSONArray("impressions"), o.optString("simid"));
				data.put(new JSONObject().put("nickname", enc(u.getString("nick"))).put("title", enc(topic == null ? "" : topic.getString("name")))
						.put("imprename", enc(imp == null ? "" : imp.getString("name"))).put("addtime", enc(o.getString("evaltime")))
						.put("role", u.optInt("role")).put("num", enc(u.getString("num"))));
			}
			return result(1, "").put("data", data);
		});
		s.on("ChatCountAction.aspx", r -> {
			int[] n = new int[4];
			for (JSONObject o : st.calls) if (o.getString("answer").equals(r.p("num"))) n[o.optInt("st")]++;
			return result(1, "").put("pcount", n[1]).put("mcount", n[2]).put("bcount", n[3]);
		});
	}

	private static JSONObject order(Store st, String id) {
		for (JSONObject o : st.calls) if (o.optString("id").equals(id)) return o;
		return null;
	}

	/** Ends the order; a talked call (3) lasts the whole minutes since it connected, at most what the balance buys, and is paid. */
	private static void end(Store st, JSONObject o, int state) throws Exception {
		int minutes = state != 3 ? 0 : (int) Math.min(o.getInt("max"), (System.currentTimeMillis() - o.getLong("connected")) / 60000 + 1);
		JSONObject caller = st.users.get(o.getString("caller")), callee = st.users.get(o.getString("answer"));
		if (minutes > 0) st.move(caller, "balance", -minutes * o.getDouble("rate"), "通话");
		if (minutes * o.getDouble("fee") > 0) st.move(callee, "balance", minutes * o.getDouble("fee"), "通话收入");
		o.put("state", state).put("minutes", minutes).put("score", minutes * o.getDouble("rate"));
	}

	/** The orders where num is the me side, newest first, as parseCallRecordJson reads them. */
	private static JSONObject records(Store st, StubServer.Request r, String me, String other) throws Exception {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : st.calls) if (o.getString(me).equals(r.p("num"))) list.add(0, o);
		JSONArray data = new JSONArray();
		for (JSONObject o : HallEndpoints.page(list, r.i("pi", 1))) {
			data.put(new JSONObject().put("meterno", enc(o.getString(other))).put("callminutes", enc(o.getInt("minutes")))
					.put("starttime", enc(o.getString("starttime").replace('-', '/'))).put("score", enc(String.format("%.2f", o.getDouble("score"))))
					.put("isevaluate", o.has("st") ? "1" : "0").put("evaluatescore", enc(o.optInt("evaluatescore"))).put("orderid", enc(o.getString("id")))
					.put("sex", st.users.get(o.getString(other)).optInt("sex")));
		}
		return result(1, "").put("data", data);
	}
}
