// Stand-in for the app's backend server (URLs.SERVER_URL, and the fortune service URLs.MYYUNSHI_URL):
// a small HTTP server on 127.0.0.1. For each request it answers with the JSON document kept for
// the path in its data folder (the path's last segment without its extension, plus ".json":
// /app/customerLogin.do -> customerLogin.json), or {"status":"101","msg":"无数据"} when there is
// none. It keeps each request (path and form fields) so that a run or a test can show what the
// app sent. The data folder is the system property backend.data (default stubs/backend/data).
package com.melnerio.stub;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendStub {

	private static final byte[] NO_DATA = "{\"status\":\"101\",\"msg\":\"无数据\"}".getBytes(StandardCharsets.UTF_8);

	/** 收到的一个请求：路径和表单字段 */
	public static class Request {
		public final String path;
		public final Map<String, String> form;

		Request(String path, Map<String, String> form) {
			this.path = path;
			this.form = form;
		}

		@Override
		public String toString() {
			return path + " " + form;
		}
	}

	private final HttpServer server;
	private final Path dataDir = Paths.get(System.getProperty("backend.data", "stubs/backend/data"));
	private final List<Request> requests = new ArrayList<Request>();

	private BackendStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	/** 在 port 上启动（0 为任一空闲端口） */
	public static BackendStub start(int port) throws IOException {
		BackendStub stub = new BackendStub(port);
		stub.server.start();
		return stub;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** 路径以 pathSuffix 结尾的最新请求，没有时为 null */
	public synchronized Request last(String pathSuffix) {
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (requests.get(i).path.endsWith(pathSuffix)) {
				return requests.get(i);
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		Map<String, String> form = new LinkedHashMap<String, String>();
		parseForm(exchange.getRequestURI().getRawQuery(), form);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parseForm(new String(body, StandardCharsets.UTF_8), form);
		}
		synchronized (this) {
			requests.add(new Request(path, form));
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.lastIndexOf('.') > 0) {
			name = name.substring(0, name.lastIndexOf('.'));
		}
		Path file = dataDir.resolve(name + ".json");
		byte[] answer = !name.isEmpty() && Files.isRegularFile(file) ? Files.readAllBytes(file) : NO_DATA;
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	// a=1&b=2 形式的字段，按 UTF-8 解码
	private static void parseForm(String text, Map<String, String> form) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** 手动运行：java com.melnerio.stub.BackendStub [端口，默认 8899] */
	public static void main(String[] args) throws Exception {
		BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
		System.out.println("BackendStub " + stub.baseUrl() + " data " + stub.dataDir.toAbsolutePath());
		Thread.currentThread().join();
	}
}
