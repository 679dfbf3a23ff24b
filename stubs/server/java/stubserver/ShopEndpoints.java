// Stand-in for the app server's score shop (app2.service.example): the goods grid and detail, delivery addresses,
// ordinary buys paid in score (or coin), flash sales won by answering a question, one-yuan (cloud) buys with a drawn
// winner, the user's orders and the score for sharing an order. Score and coin move in the store; nothing is paid.
package stubserver;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.result;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopEndpoints {
	/** Sale kinds (gifttype) as the app's GiftAdapter2 tells them apart. */
	private static final int NORMAL = 0, ONE_YUAN = 1, FLASH = 2;
	/** The n-th cloud code of a goods item is CODE_BASE + n. */
	private static final int CODE_BASE = 10000000;
	private static final String DUPLICATE = "此商品暂未支持秒杀或您已秒杀一次不能重复秒杀哦!";

	private ShopEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		// a flash sale's question, served as its verification image
		for (JSONObject g : st.goods)
			if (g.optInt("gifttype") == FLASH) s.on(g.optString("verifyimg").replaceFirst("^http://", ""), r -> image(g.optString("question")));
		s.on("CommodityListAction.aspx", r -> {
			int pending = 0;
			for (JSONObject o : st.orders) if (o.optString("num").equals(r.p("num")) && awaitsAddress(st, o)) pending++;
			JSONArray data = new JSONArray();
			for (JSONObject g : HallEndpoints.page(st.goods, r.i("pi", 1))) data.put(item(st, g));
			return result(1, "").put("tempordercount", pending).put("data", data);
		});
		s.on("SingleCommodityAction.aspx", r -> {
			JSONObject g = Store.find(st.goods, "id", r.p("cid"));
			return g == null ? result(0, enc("商品不存在")) : result(1, "").put("data", new JSONArray().put(item(st, g)));
		});
		// the flash sale's winners
		s.on("OrderUserListAction.aspx", r -> {
			JSONArray data = new JSONArray();
			for (JSONObject o : ordersOf(st, r.p("cid"))) {
				JSONObject u = st.users.get(o.getString("num"));
				data.put(new JSONObject().put("nick", enc(u.getString("nick"))).put("num", enc(u.getString("num"))));
			}
			return result(1, "").put("data", data);
		});
		// the goods' buyers, newest first (isrecently does not change the stand-in's list)
		s.on("SNS/Commodity/OrderListAction.aspx", r -> {
			List<JSONObject> list = ordersOf(st, r.p("cid"));
			Collections.reverse(list);
			JSONArray data = new JSONArray();
			for (JSONObject o : HallEndpoints.page(list, r.i("pi", 1))) {
				JSONObject u = st.users.get(o.getString("num"));
				data.put(new JSONObject().put("nick", enc(u.getString("nick"))).put("num", enc(u.getString("num"))).put("img", enc(u.optString("img")))
						.put("addtime", enc(o.getString("addtime"))).put("quantity", enc(o.optInt("quantity", 1))));
			}
			return result(1, "").put("data", data);
		});
		s.on("ShippingAddressListAction.aspx", r -> {
			JSONArray data = new JSONArray();
			for (JSONObject a : st.addresses)
				if (a.getString("num").equals(r.p("num")))
					data.put(new JSONObject().put("id", a.getInt("id")).put("name", enc(a.getString("name"))).put("mobile", enc(a.getString("mobile")))
							.put("address", enc(a.getString("address"))));
			return result(1, "").put("data", data);
		});
		s.on("AddShippingAddress.aspx", r -> {
			if (!st.users.containsKey(r.p("num"))) return result(0, "用户不存在");
			st.addresses.add(new JSONObject().put("id", st.newId()).put("num", r.p("num")).put("name", r.p("name")).put("mobile", r.p("mobile"))
					.put("address", r.p("address")));
			return result(1, "添加新地址成功");
		});
		s.on("UpdateAddress.aspx", r -> {
			JSONObject a = address(st, r.p("num"), r.p("Id"));
			if (a == null) return result(0, "地址不存在");
			a.put("name", r.p("name")).put("mobile", r.p("mobile")).put("address", r.p("address"));
			return result(1, "编辑地址成功");
		});
		s.on("DeleteAddress.aspx", r -> st.addresses.remove(address(st, r.p("num"), r.p("Id"))) ? result(1, "删除成功") : result(0, "删除失败"));
		s.on("SubmitOrderAction.aspx", r -> "1".equals(r.p("isgrad")) ? flashSale(st, r) : buy(st, r));
		// the delivery address of an order made without one (a won flash sale)
		s.on("SubmitShippingAddressrAction.aspx", r -> {
			JSONObject o = st.order(r.p("orderno"));
			if (o == null || !o.getString("num").equals(r.p("num"))) return result(0, "订单不存在");
			if (address(st, r.p("num"), r.p("aid")) == null) return result(0, "请选择收货地址");
			o.put("aid", r.p("aid")).put("mess", r.p("mess"));
			return result(1, "提交订单成功").put("orderNo", o.getString("orderno"));
		});
		s.on("SNS/Commodity/SubmitCloudOrderAction.aspx", r -> cloudBuy(st, r));
		s.on("Commodity_OrderListAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("num"));
			if (u == null) return result(0, enc("用户不存在"));
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject o : st.orders) if (o.getString("num").equals(r.p("num"))) list.add(0, o);
			JSONArray data = new JSONArray();
			for (JSONObject o : HallEndpoints.page(list, r.i("pi", 1))) {
				JSONObject g = Store.find(st.goods, "id", o.get("cid"));
				data.put(new JSONObject().put("giftname", enc(g.getString("giftname"))).put("giftimg", enc(g.optString("giftimg"))).put("desc", enc(g.optString("desc")))
						.put("orderno", enc(o.getString("orderno"))).put("addtime", enc(o.getString("addtime"))).put("score", enc(o.optInt("score")))
						.put("amount", enc(o.optInt("amount"))).put("state", enc(o.optString("state", "1"))).put("remark", enc(o.optString("remark"))));
			}
			return result(1, "").put("score", enc(Store.number(u.optDouble("score")))).put("data", data);
		});
		s.on("SNS/Commodity/AddScoreByShare.aspx", r -> {
			JSONObject o = st.order(r.p("orderno"));
			if (o == null || !o.getString("num").equals(r.p("num"))) return result(0, "订单不存在");
			if (o.optBoolean("shared")) return result(0, "该订单已获得过分享积分");
			int score = st.seed.getInt("shareScore");
			st.move(st.users.get(r.p("num")), "score", score, "分享订单");
			o.put("shared", true);
			return result(1, "分享成功，获得" + score + "积分");
		});
	}

	/** An ordinary buy: stock and score (or coin, when the goods has no score price) are checked and moved. */
	private static JSONObject buy(Store st, StubServer.Request r) throws Exception {
		JSONObject u = st.users.get(r.p("num")), g = Store.find(st.goods, "id", r.p("cid"));
		if (u == null || g == null) return result(0, "商品不存在");
		if (g.optInt("gifttype") != NORMAL) return result(0, "该商品不能直接兑换");
		if (g.optInt("quantity") <= 0) return result(0, "商品已售完!");
		if (g.optInt("isreal") == 1 && address(st, u.getString("num"), r.p("aid")) == null) return result(0, "请选择收货地址");
		String kind = g.optInt("score") > 0 ? "score" : "balance";
		int price = g.optInt("score") > 0 ? g.optInt("score") : g.optInt("amount");
		if (u.optDouble(kind) < price) return result(0, kind.equals("score") ? "积分不够哟!~" : "星点币不足");
		return result(1, "提交订单成功").put("orderNo", order(st, u, g, kind, price, 1, r.p("aid"), r.p("mess")));
	}

	/** The flash-sale answer; checks run in the order GiftPanicBuyingActivity shows its states. */
	private static JSONObject flashSale(Store st, StubServer.Request r) throws Exception {
		JSONObject u = st.users.get(r.p("num")), g = Store.find(st.goods, "id", r.p("cid"));
		if (u == null || g == null || g.optInt("gifttype") != FLASH) return result(0, DUPLICATE);
		long now = System.currentTimeMillis();
		if (now > g.getLong("end")) return result(0, "秒杀时间已过~");
		if (g.optInt("quantity") <= 0) return result(0, "商品已售完!");
		if (u.optDouble("score") < g.optInt("score")) return result(0, "积分不够哦~");
		if (now < g.getLong("start")) return result(0, "还没到抢购时间");
		if (!ordersOf(st, r.p("cid"), u.getString("num")).isEmpty()) return result(0, DUPLICATE);
		if (!r.p("answer").trim().equalsIgnoreCase(g.getString("answer"))) return result(0, "答案输入不正确!");
		// the address follows through SubmitShippingAddressrAction
		return result(1, "秒杀成功").put("orderNo", order(st, u, g, "score", g.optInt("score"), 1, "", ""));
	}

	/** A one-yuan buy of quantity codes; when the last code is sold a winner is drawn among them. */
	private static JSONObject cloudBuy(Store st, StubServer.Request r) throws Exception {
		JSONObject u = st.users.get(r.p("num")), g = Store.find(st.goods, "id", r.p("cid"));
		if (u == null || g == null || g.optInt("gifttype") != ONE_YUAN) return result(0, "商品不存在");
		int q = r.i("quantity", 0);
		if (q <= 0) return result(0, "请输入云购码数量");
		if (q > g.optInt("quantity")) return result(0, "云购码数量不足");
		boolean byScore = g.optInt("score") > 0;
		int cost = q * (byScore ? g.optInt("score") : g.optInt("amount"));
		if (u.optDouble(byScore ? "score" : "balance") < cost) return result(0, byScore ? "积分不足" : "星点币不足");
		String no = order(st, u, g, byScore ? "score" : "balance", cost, q, "", "");
		if (g.optInt("quantity") == 0) {
			// the real server derives the lucky code from a lottery draw; the stand-in draws it at random
			List<JSONObject> buys = ordersOf(st, r.p("cid"));
			int sold = 0;
			for (JSONObject o : buys) sold += o.optInt("quantity", 1);
			int lucky = new SecureRandom().nextInt(sold) + 1, n = 0;
			for (JSONObject o : buys) {
				n += o.optInt("quantity", 1);
				if (lucky <= n) {
					g.put("cloudnumber", String.valueOf(CODE_BASE + lucky)).put("winner", o.getString("num")).put("lotterytime", Store.now());
					break;
				}
			}
		}
		return result(1, "提交订单成功").put("orderNo", no);
	}

	/** Takes the price, lowers the stock and records the order; returns its number. */
	private static String order(Store st, JSONObject u, JSONObject g, String kind, int price, int quantity, String aid, String mess) throws Exception {
		st.move(u, kind, -price, "兑换" + g.getString("giftname"));
		g.put("quantity", g.optInt("quantity") - quantity);
		String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.newId();
		st.orders.add(new JSONObject().put("orderno", no).put("num", u.getString("num")).put("cid", g.getInt("id")).put("quantity", quantity)
				.put("score", kind.equals("score") ? price : 0).put("amount", kind.equals("score") ? 0 : price).put("aid", aid).put("mess", mess)
				.put("state", "1").put("remark", "").put("addtime", Store.now()));
		return no;
	}

	/** A goods item as parserGoods and parseSingleGoods read it. */
	private static JSONObject item(Store st, JSONObject g) throws Exception {
		boolean flash = g.optInt("gifttype") == FLASH;
		long now = System.currentTimeMillis(), start = g.optLong("start"), end = g.optLong("end");
		JSONObject w = st.users.get(g.optString("winner"));
		int bought = 0;
		if (w != null) for (JSONObject o : ordersOf(st, g.getString("id"), w.getString("num"))) bought += o.optInt("quantity", 1);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return new JSONObject().put("id", g.getInt("id")).put("gifttype", g.optInt("gifttype")).put("giftname", enc(g.getString("giftname")))
				.put("giftimg", enc(g.optString("giftimg"))).put("showprice", enc(g.optString("showprice"))).put("score", enc(g.optInt("score")))
				.put("amount", enc(g.optInt("amount"))).put("quantity", enc(g.optInt("quantity"))).put("gradquantity", enc(g.optInt("quantity")))
				.put("starttime", enc(flash ? f.format(new Date(start)) : "")).put("endtime", enc(flash ? f.format(new Date(end)) : ""))
				.put("isreal", enc(g.optInt("isreal"))).put("isvip", enc(g.optInt("isvip"))).put("rate", "0").put("desc", enc(g.optString("desc")))
				.put("isgrad", flash ? "1" : "0").put("state", enc(g.optInt("gifttype")))
				// seconds to the start (0 once started); seconds to the end, -1 once ended
				.put("surplussecond", enc(flash ? Math.max(0, (start - now) / 1000) : 0))
				.put("newsurplussecond", enc(!flash ? 0 : now > end ? -1 : (end - now) / 1000))
				.put("verifyimg", enc(g.optString("verifyimg"))).put("title", enc(g.optString("title")))
				.put("cloudnumber", enc(g.optString("cloudnumber"))).put("lotterytime", enc(g.optString("lotterytime")))
				.put("totalnumber", enc(w == null ? "" : bought)).put("num", enc(w == null ? "" : w.getString("num")))
				.put("nick", enc(w == null ? "" : w.getString("nick"))).put("img", enc(w == null ? "" : w.optString("img")));
	}

	/** The orders of goods cid, oldest first, of the user num only when given. */
	private static List<JSONObject> ordersOf(Store st, String cid, String... num) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject o : st.orders) if (o.optString("cid").equals(cid) && (num.length == 0 || o.optString("num").equals(num[0]))) list.add(o);
		return list;
	}

	private static JSONObject address(Store st, String num, String id) {
		JSONObject a = Store.find(st.addresses, "id", id);
		return a != null && a.optString("num").equals(num) ? a : null;
	}

	/** A won flash sale of real goods still without a delivery address (tempordercount). */
	private static boolean awaitsAddress(Store st, JSONObject o) {
		JSONObject g = Store.find(st.goods, "id", o.opt("cid"));
		return g != null && g.optInt("gifttype") == FLASH && g.optInt("isreal") == 1 && o.optString("aid").isEmpty();
	}

	/** The flash-sale question drawn as the app's verification image. */
	private static byte[] image(String text) throws IOException {
		BufferedImage im = new BufferedImage(160, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D gr = im.createGraphics();
		gr.setColor(Color.WHITE);
		gr.fillRect(0, 0, 160, 48);
		gr.setColor(Color.BLACK);
		gr.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
		gr.drawString(text, 12, 34);
		gr.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, "jpg", out);
		return out.toByteArray();
	}
}
