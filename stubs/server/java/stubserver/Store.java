// Stand-in for the app server's database: users, relations and dictionaries loaded from seed.json, kept in memory,
// and the WeChat accounts that the WeChat user-info stand-in answers for.
// SMS that the real server would send are made here and written to System.out instead. The seed's images are plain
// placeholders made here, one solid colour each.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Store {
	private static final SecureRandom RANDOM = new SecureRandom();

	/** Dictionaries of the seed: provinces, cities, topics, impressions, illegalWords, release, ads. */
	final JSONObject seed;
	/** Users by account number (their phone number); each is the seed's JSON object, changed in place. */
	final Map<String, JSONObject> users = new LinkedHashMap<>();
	/** {from, to, st}: st 0 = from follows to, st 1 = from has to on its blacklist. */
	final List<JSONObject> relations = new ArrayList<>();
	/** What the app reports and nothing answers with: stats, crash logs, feedback, reports ({path, params}). */
	public final List<JSONObject> records = new ArrayList<>();
	/** Uploaded files and the seed's images by "host/path" in lower case, served back on GET whatever the URL's case. */
	final Map<String, byte[]> files = new HashMap<>();
	/** Call-back orders ({id, caller, answer, rate, state, starttime, minutes, score, st...}; state as CallRefresh reports it). */
	public final List<JSONObject> calls = new ArrayList<>();
	/** Gifts sent ({id, from, to, gift (a giftDict id), desc, time}). */
	public final List<JSONObject> sentGifts = new ArrayList<>();
	/** Shop (ShopEndpoints): goods of the seed changed in place (quantity = stock left), delivery addresses, orders. */
	final List<JSONObject> goods = new ArrayList<>(), addresses = new ArrayList<>(), orders = new ArrayList<>();
	/** Person centre (PersonEndpoints): system messages, call times, score and coin ("balance") records. */
	final List<JSONObject> messages = new ArrayList<>(), chatTimes = new ArrayList<>(), walletLog = new ArrayList<>();
	private int lastId = 1000;
	private final Map<String, String> codes = new HashMap<>();
	final Map<String, String> validated = new HashMap<>();
	/** WeChat accounts by wxid (the seed's wxUsers, and those made on a first sign-in); the access tokens issued, to wxid. */
	final Map<String, JSONObject> wxUsers = new HashMap<>();
	final Map<String, String> wxTokens = new HashMap<>();

	private Store(JSONObject seed) throws Exception {
		this.seed = seed;
		JSONArray us = seed.getJSONArray("users");
		for (int i = 0; i < us.length(); i++) {
			JSONObject u = us.getJSONObject(i);
			u.put("ident", token());
			users.put(u.getString("num"), u);
		}
		JSONArray rs = seed.getJSONArray("relations");
		for (int i = 0; i < rs.length(); i++) relations.add(rs.getJSONObject(i));
		for (int i = 0; i < seed.getJSONArray("calls").length(); i++) calls.add(seed.getJSONArray("calls").getJSONObject(i));
		for (int i = 0; i < seed.getJSONArray("sentGifts").length(); i++) sentGifts.add(seed.getJSONArray("sentGifts").getJSONObject(i));
		loadShopAndPerson();
		placeholders(seed);
	}

	/** Serves each image URL of the seed as a plain placeholder: one solid colour each, a hue of its own. */
	private void placeholders(Object node) throws Exception {
		if (node instanceof JSONObject) for (java.util.Iterator<String> it = ((JSONObject) node).keys(); it.hasNext(); ) placeholders(((JSONObject) node).get(it.next()));
		if (node instanceof JSONArray) for (int i = 0; i < ((JSONArray) node).length(); i++) placeholders(((JSONArray) node).get(i));
		if (!(node instanceof String) || !((String) node).matches("http://up\\.service\\.example/.+\\.(jpg|png)")) return;
		placeholder(((String) node).substring("http://up.service.example/".length()));
	}

	/** Keeps a plain placeholder image at path, one solid colour with a hue of its own, and returns its URL. */
	String placeholder(String path) throws Exception {
		BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color c = Color.getHSBColor(files.size() * 0.618034f % 1, 0.55f, 0.9f);
		for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) im.setRGB(x, y, c.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(im, path.endsWith("png") ? "png" : "jpg", out);
		return putFile(path, out.toByteArray());
	}

	private void loadShopAndPerson() throws Exception {
		Map<String, List<JSONObject>> lists = Map.of("goods", goods, "addresses", addresses, "orders", orders, "messages", messages,
				"chatTimes", chatTimes, "walletLog", walletLog);
		for (Map.Entry<String, List<JSONObject>> e : lists.entrySet())
			for (int i = 0; i < seed.getJSONArray(e.getKey()).length(); i++) e.getValue().add(seed.getJSONArray(e.getKey()).getJSONObject(i));
		// flash-sale times are seconds from the server's start in the seed
		for (JSONObject g : goods) if (g.has("startin")) g.put("start", System.currentTimeMillis() + g.getLong("startin") * 1000)
				.put("end", System.currentTimeMillis() + g.getLong("endin") * 1000);
		JSONObject vip = seed.getJSONObject("vipEnd");
		for (java.util.Iterator<String> it = vip.keys(); it.hasNext(); ) {
			String num = it.next();
			users.get(num).put("vipendtime", vip.getString(num));
		}
		JSONObject wx = seed.getJSONObject("wxUsers");
		for (java.util.Iterator<String> it = wx.keys(); it.hasNext(); ) {
			String wxid = it.next();
			wxUsers.put(wxid, wx.getJSONObject(wxid));
		}
	}

	static Store load() throws java.io.IOException {
		try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
			return new Store(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new java.io.IOException("stubserver seed", e);
		}
	}

	/** The user with this account number, or null. */
	public synchronized JSONObject user(String num) {
		return users.get(num);
	}

	/** The shop order with this number, or null. */
	public synchronized JSONObject order(String orderno) {
		return find(orders, "orderno", orderno);
	}

	/** The shop goods with this id (stock, sale times), or null. */
	public synchronized JSONObject goods(int id) {
		return find(goods, "id", id);
	}

	/** A recharge paid: the stand-in's payment pages never confirm one, so only a test's call credits the balance. */
	public synchronized void recharge(String num, double money) throws Exception {
		move(users.get(num), "balance", money, "充值");
	}

	/** Adds change (negative to take) to the user's "score" or "balance" and records it for the wallet pages. */
	void move(JSONObject u, String kind, double change, String event) throws Exception {
		u.put(kind, number(u.optDouble(kind) + change));
		walletLog.add(new JSONObject().put("num", u.getString("num")).put("kind", kind).put("change", number(change)).put("event", event)
				.put("time", now()).put("after", u.get(kind)));
	}

	/** A new id for addresses, photos, messages, call times and order numbers. */
	int newId() {
		return ++lastId;
	}

	/** The last SMS code made for this phone, or null. */
	public synchronized String lastSmsCode(String phone) {
		return codes.get(phone);
	}

	/** Makes a 6-digit code for the phone and "sends" it: the stand-in writes it to the log. */
	String sendCode(String phone) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		codes.put(phone, code);
		sms(phone, "验证码 " + code);
		return code;
	}

	boolean checkCode(String phone, String code) {
		return !code.isEmpty() && code.equals(codes.get(phone));
	}

	void sms(String phone, String text) {
		System.out.println("[stubserver] SMS (not sent, stand-in) to " + phone + ": " + text);
	}

	/** Whether from has a relation of kind st (0 follows, 1 blacklists) to to. */
	boolean related(String from, String to, int st) {
		for (JSONObject r : relations)
			if (r.optString("from").equals(from) && r.optString("to").equals(to) && r.optInt("st") == st) return true;
		return false;
	}

	JSONObject userByUnionid(String unionid) {
		for (JSONObject u : users.values()) if (!unionid.isEmpty() && unionid.equals(u.optString("unionid"))) return u;
		return null;
	}

	void record(StubServer.Request r) throws Exception {
		records.add(new JSONObject().put("path", r.path).put("params", new JSONObject(r.params)));
	}

	JSONObject addUser(String num, String pass, String nick, String sex, String birth, String pid, String cid, String topics) throws Exception {
		JSONObject u = new JSONObject().put("num", num).put("pass", pass).put("nick", nick).put("sex", sex).put("birth", birth)
				.put("pid", pid).put("cid", cid).put("topics", topics).put("balance", 0).put("score", 0).put("img", "").put("unionid", "")
				.put("showphonenum", "0").put("isvip", 0).put("role", "1").put("fee", "0").put("giftcount", 0).put("impressions", new JSONArray())
				.put("lon", 0).put("lat", 0).put("regtime", now()).put("lastlogin", now()).put("gift", 0).put("cstate", 5).put("ident", token());
		users.put(num, u);
		return u;
	}

	/** Keeps an uploaded file and returns the URL it is served at. */
	String putFile(String path, byte[] bytes) {
		files.put(("up.service.example/" + path).toLowerCase(), bytes);
		return "http://up.service.example/" + path;
	}

	static JSONObject find(JSONArray items, String id) throws Exception {
		for (int i = 0; i < items.length(); i++) if (items.getJSONObject(i).getString("id").equals(id)) return items.getJSONObject(i);
		return null;
	}

	static JSONObject find(List<JSONObject> items, String key, Object value) {
		for (JSONObject o : items) if (o.optString(key).equals(String.valueOf(value))) return o;
		return null;
	}

	/** A whole amount as an integer, so that it prints without ".0". */
	static Object number(double v) {
		return v == Math.rint(v) ? (Object) (long) v : (Object) v;
	}

	static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	static String token() {
		return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
	}
}
