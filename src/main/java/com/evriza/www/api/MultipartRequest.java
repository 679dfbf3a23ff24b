package com.evriza.www.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * multipart/form-data 上传请求，参数按添加顺序发送
 */
public class MultipartRequest {
	private static final String BOUNDARY = "----CallMeFormBoundary7MA4YWxkTrZu0gW";
	private final URL url;
	private final List<String[]> parts = new ArrayList<String[]>();

	public MultipartRequest(String url) throws MalformedURLException {
		this.url = new URL(url);
	}

	public void addTextParameter(String name, String value) {
		parts.add(new String[] { name, value, null });
	}

	public void addFileParameter(String name, String path) {
		parts.add(new String[] { name, null, path });
	}

	public String send() throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			for (String[] part : parts) {
				StringBuilder head = new StringBuilder("--").append(BOUNDARY).append("\r\n")
						.append("Content-Disposition: form-data; name=\"").append(part[0]).append('"');
				if (part[2] == null) {
					head.append("\r\n\r\n").append(part[1] == null ? "" : part[1]).append("\r\n");
					out.write(head.toString().getBytes("UTF-8"));
					continue;
				}
				File file = new File(part[2]);
				head.append("; filename=\"").append(file.getName()).append("\"\r\n")
						.append("Content-Type: application/octet-stream\r\n\r\n");
				out.write(head.toString().getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				try {
					byte[] b = new byte[4096];
					int n;
					while ((n = in.read(b)) != -1) {
						out.write(b, 0, n);
					}
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			return HttpHelper.readAll(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
