// Stand-in for the https side of the network, for the app's one https host (api.weixin.qq.com, WeChat's user info):
// the JVM's https proxy points at a loopback port that answers the proxy's CONNECT and pipes the tunnel to a TLS
// listener on loopback. The listener shows a self-signed certificate for api.weixin.qq.com (stubserver/weixin.p12,
// made once with the JDK's keytool) and hands each request to the stand-in's handler. HttpsURLConnection, which the
// app's HttpHelper uses, trusts that certificate alone in this JVM, so no https request leaves the machine.
package stubserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class HttpsProxy {
	private static final char[] PASSWORD = "stubserver".toCharArray();
	private final HttpsServer tls;
	private final ServerSocket proxy;

	/** Starts the TLS listener with the handler and the proxy port in front of it; HttpsURLConnection trusts its certificate. */
	HttpsProxy(HttpHandler handler) throws IOException {
		SSLContext ctx;
		try (InputStream in = HttpsProxy.class.getResourceAsStream("/stubserver/weixin.p12")) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, PASSWORD);
			KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			km.init(keys, PASSWORD);
			TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tm.init(keys);
			ctx = SSLContext.getInstance("TLS");
			ctx.init(km.getKeyManagers(), tm.getTrustManagers(), null);
		} catch (GeneralSecurityException e) {
			throw new IOException("stubserver certificate", e);
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
		tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(ctx));
		tls.createContext("/", handler);
		tls.start();
		proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(this::accept);
	}

	int port() {
		return proxy.getLocalPort();
	}

	void stop() {
		tls.stop(0);
		try {
			proxy.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private void accept() {
		while (true) {
			try {
				Socket client = proxy.accept();
				daemon(() -> tunnel(client));
			} catch (IOException e) {
				return; // closed by stop()
			}
		}
	}

	/** Reads the CONNECT request to its empty line, answers it and pipes the tunnel both ways to the TLS listener. */
	private void tunnel(Socket client) {
		try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort())) {
			InputStream in = client.getInputStream();
			for (int b, ends = 0; ends < 4 && (b = in.read()) >= 0; ) ends = b == '\r' || b == '\n' ? ends + 1 : 0;
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			Thread up = daemon(() -> copy(in, server));
			copy(server.getInputStream(), client);
			up.join();
		} catch (IOException | InterruptedException e) {
			// a side closed the tunnel
		}
	}

	private static void copy(InputStream from, Socket to) {
		try {
			from.transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// a side closed the tunnel
		}
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "stubserver-https");
		t.setDaemon(true);
		t.start();
		return t;
	}
}
