/*
 * Stand-in for the game's web server (the PHP pages under https://www.server.example/apps/le that
 * serverRequest.TableVersion and TableUsers call), which cannot be had here. It keeps the users in
 * memory and answers the same JSON.
 *
 * Run:   java stubs/server/StubServer.java PORT VERSION
 * then start the game with -Dmatchit.server=http://127.0.0.1:PORT/apps/le
 * In a test: StubServer s = StubServer.start(0, "9.9.9"); ... s.getPort() ... s.stop();
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

	public static final String BASE = "/apps/le";

	private final HttpServer http;
	private final String version;
	private final List<String> users = new ArrayList<String>();

	private StubServer(int port, String version) throws IOException {
		this.version = version;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext(BASE + "/getCurrentVersionOnline.php", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				reply(ex, "{\"success\":1,\"message\":\"current version\",\"version\":" + quote(StubServer.this.version) + "}");
			}
		});
		http.createContext(BASE + "/insertNewUser.php", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String userID = form(readBody(ex)).get("userID");
				if (userID == null) {
					reply(ex, "{\"success\":0,\"message\":\"userID missing\"}");
					return;
				}
				synchronized (users) {
					users.add(userID);
				}
				reply(ex, "{\"success\":1,\"message\":\"user inserted\"}");
			}
		});
		http.createContext(BASE + "/getNumberOfUsers.php", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				reply(ex, "{\"success\":1,\"totalUsers\":\"" + getNumberOfUsers() + "\"}");
			}
		});
	}

	/** Starts a server on 127.0.0.1 (port 0 picks a free one) that reports the given version. */
	public static StubServer start(int port, String version) throws IOException {
		StubServer server = new StubServer(port, version);
		server.http.start();
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public int getNumberOfUsers() {
		synchronized (users) {
			return users.size();
		}
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: java stubs/server/StubServer.java PORT VERSION");
			System.exit(2);
		}
		StubServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("StubServer: version " + args[1] + " at http://127.0.0.1:"
				+ server.getPort() + BASE);
	}

	private static void reply(HttpExchange ex, String json) throws IOException {
		System.out.println("StubServer: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + json);
		byte[] bytes = json.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[1024];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		return buf.toString("UTF-8");
	}

	/** Parses name=value&... (URL-encoded form). */
	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
