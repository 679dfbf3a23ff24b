// Stand-in for the app server's voice show: the titles (seed "voiceTitles", cid is a title's orderno), a title's
// text, and the upload, which keeps the recording and sets it as the user's voice show (musicpath, musicname).
package stubserver;

import static stubserver.StubServer.enc;
import static stubserver.StubServer.result;

import org.json.JSONArray;
import org.json.JSONObject;

final class VoiceEndpoints {
	private VoiceEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		s.on("SNS/Voice/VoiceTitleAction.aspx", r -> {
			JSONArray data = new JSONArray(), src = st.seed.getJSONArray("voiceTitles");
			for (int i = 0; i < src.length(); i++) {
				JSONObject t = src.getJSONObject(i);
				data.put(new JSONObject().put("id", t.getInt("id")).put("title", enc(t.getString("title"))).put("description", enc(t.getString("description")))
						.put("addtime", enc(t.getString("addtime"))).put("orderno", enc(t.getString("orderno"))));
			}
			return result(1, "").put("data", data);
		});
		s.on("SNS/Voice/VoiceDescriptionAction.aspx", r -> {
			JSONObject t = title(st, r.p("cid"));
			if (t == null) return result(0, enc("没有此标签"));
			return result(1, "").put("data", new JSONObject().put("classid", t.getInt("id")).put("description", enc(t.getString("description"))));
		});
		// ApiResult is bound with fastjson: plain text; ccid "" is a show without a title
		s.on("SNS/Voice/VoiceUploadAction.aspx", r -> {
			JSONObject u = st.users.get(r.p("m")), t = title(st, r.p("ccid"));
			byte[] music = r.files.get("music");
			if (u == null || music == null || music.length == 0) return result(0, "声音秀发布失败");
			u.put("musicpath", st.putFile("Voice/" + u.getString("num") + "_" + Store.token() + ".amr", music)).put("musicname", t == null ? "" : t.getString("title"));
			return result(1, "发布成功");
		});
	}

	private static JSONObject title(Store st, String orderno) throws Exception {
		JSONArray src = st.seed.getJSONArray("voiceTitles");
		for (int i = 0; i < src.length(); i++) if (src.getJSONObject(i).getString("orderno").equals(orderno)) return src.getJSONObject(i);
		return null;
	}
}
