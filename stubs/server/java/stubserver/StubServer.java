// Stand-in for the app's own server (app2.service.example, api.service.example, app2.example,
// app2.voicechat.example, api.example, up.service.example, 203.0.113.10/38:51715): an in-memory HTTP server on
// loopback that the app reaches through the JVM's http proxy setting, and WeChat's user info (api.weixin.qq.com) that it
// reaches through the https proxy setting and HttpsProxy. Answers are computed from the request and Store.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class StubServer {
	/** One endpoint: returns a JSONObject (sent as JSON), a String or a byte[]; null means 404. */
	public interface Endpoint {
		Object answer(Request r) throws Exception;
	}

	/** A parsed request: query, form and multipart text fields in params, multipart files in files. */
	public static final class Request {
		public final String host, path;
		final Map<String, String> params = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();

		Request(String host, String path) {
			this.host = host;
			this.path = path;
		}

		/** The parameter, or "" when absent. */
		public String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public int i(String name, int def) {
			try {
				return Integer.parseInt(p(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	public final Store store;
	private final HttpServer http;
	private final Map<String, Endpoint> routes = new HashMap<>();
	private HttpsProxy https;

	private StubServer(Store store, HttpServer http) {
		this.store = store;
		this.http = http;
	}

	/**
	 * Loads the seed, binds 127.0.0.1 on a free port and points the JVM's http proxy at it. The https proxy points at
	 * HttpsProxy on loopback, which serves the app's one https call (WeChat's user info) with the same handler.
	 */
	public static StubServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		StubServer s = new StubServer(Store.load(), http);
		AccountEndpoints.register(s);
		HallEndpoints.register(s);
		CallEndpoints.register(s);
		GiftEndpoints.register(s);
		VoiceEndpoints.register(s);
		ShopEndpoints.register(s);
		PersonEndpoints.register(s);
		http.createContext("/", s::handle);
		http.start();
		s.https = new HttpsProxy(s::handle);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(s.https.port()));
		// the default non-proxy list (localhost, 127.*) leaves every app host to the proxy
		System.clearProperty("http.nonProxyHosts");
		System.out.println("[stubserver] listening on 127.0.0.1:" + s.port());
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Stops answering. The proxy setting stays, so a late request is refused on loopback rather than sent out. */
	public void stop() {
		http.stop(0);
		https.stop();
	}

	/** Registers an endpoint under its path ("LoginAction.aspx"), or "host/path" where two hosts share a path. */
	public void on(String path, Endpoint e) {
		routes.put(path.toLowerCase(), e);
	}

	private void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
		String path = uri.getPath().replaceAll("^/+", "");
		Request r = new Request(host, path);
		int status = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			readForm(r, uri.getRawQuery());
			byte[] raw = readAll(ex.getRequestBody());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/form-data")) {
				readMultipart(r, raw, ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
			} else {
				readForm(r, new String(raw, StandardCharsets.UTF_8));
			}
			Object out;
			synchronized (store) {
				Endpoint e = routes.get((host + "/" + path).toLowerCase());
				if (e == null) e = routes.get(path.toLowerCase());
				out = e != null ? e.answer(r) : store.files.get((host + "/" + path).toLowerCase());
			}
			System.out.println("[stubserver] " + ex.getRequestMethod() + " " + host + "/" + path + " " + r.params.keySet()
					+ (out == null ? " -> 404" : ""));
			if (out == null) {
				status = 404;
				body = new byte[0];
			} else if (out instanceof byte[]) {
				body = (byte[]) out;
				type = "image/jpeg";
			} else {
				body = out.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void readForm(Request r, String form) throws IOException {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			r.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	private static void readMultipart(Request r, byte[] raw, String boundary) {
		// ISO-8859-1 keeps one char per byte, so file bytes survive the split
		String all = new String(raw, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) continue;
			String headers = part.substring(0, head);
			String content = part.substring(head + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			String name = attr(headers, "name");
			if (name == null) continue;
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (attr(headers, "filename") != null) r.files.put(name, bytes);
			else r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
		}
	}

	private static String attr(String headers, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	/** URL-encodes a string field, as JsonParser URL-decodes every string it reads. */
	static String enc(Object s) {
		try {
			return URLEncoder.encode(s == null ? "" : s.toString(), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** {"success":n,"event":event}; event left as is (for fastjson-bound answers) */
	static JSONObject result(int success, String event) throws Exception {
		return new JSONObject().put("success", success).put("event", event);
	}
}
