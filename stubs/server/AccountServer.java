// Stand-in for the publisher's account server (JDK only): accounts and logins; records every request (statistics,
// ad parameters, cids) and answers the unread flag from them. Alone: java stubs/server/AccountServer.java <port>
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class AccountServer {
	public final Map<String, List<Map<String, String>>> seen = new HashMap<>();
	/** Login key to {userId, loginAccount, userType, password}. */
	private final Map<String, String[]> accounts = new HashMap<>();
	public final HttpServer http;

	public AccountServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", exchange -> {
			Map<String, String> params = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
				}
			}
			byte[] reply = answer(exchange.getRequestURI().getPath(), params).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		http.start();
	}

	public synchronized String answer(String path, Map<String, String> p) {
		seen.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
		String type = p.getOrDefault("userType", "NORMAL_TYPE"), account = p.get("account"), password = p.get("password");
		String[] a = accounts.get(account);
		if (path.equals("/register")) {
			if (account == null || password == null || a != null) {
				return error(a != null ? "Account already exists" : "Account and password are required");
			}
			accounts.put(account, a = new String[] {"" + (10001 + accounts.size()), account, type, password});
		} else if (path.equals("/login") && type.equals("NORMAL_TYPE")) {
			if (a == null || !a[3].equals(password)) {
				return error("Wrong account or password");
			}
		} else if (path.equals("/login")) {
			String key = type + ":" + (type.equals("ANYNOMOUS_TYPE") ? p.get("device") : account), id = "" + (10001 + accounts.size());
			a = accounts.computeIfAbsent(key, k -> new String[] {id, type.split("_")[0].toLowerCase() + id, type, null});
		} else if (path.equals("/unread")) {
			boolean read = seen.getOrDefault("/statistic", List.of()).stream()
					.anyMatch(s -> "13".equals(s.get("type")) && Objects.equals(s.get("roleId"), p.get("roleId")));
			return "{\"code\":0,\"data\":{\"fb_state_flag\":" + (read ? 0 : 1) + "}}";
		} else {
			return "{\"code\":0,\"data\":{}}";
		}
		return "{\"code\":0,\"data\":{\"userId\":" + quote(a[0]) + ",\"loginAccount\":" + quote(a[1]) + ",\"userType\":" + quote(a[2]) + "}}";
	}

	private static String error(String message) {
		return "{\"code\":1,\"message\":" + quote(message) + "}";
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		new AccountServer(Integer.parseInt(args[0]));
		System.out.println("AccountServer on localhost:" + args[0]);
	}
}
