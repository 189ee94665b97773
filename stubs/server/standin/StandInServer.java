// Stands in for the app's backend, which is not available: a small HTTP server that answers the
// app's API from state kept in memory, seeded from seed.json beside this file.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Each API path under /api/ has one endpoint. A request's parameters come from its query and its
 * form body. Every answer is wrapped in the envelope the app reads:
 * {"resultCode":{"code":0,"detail":""},"toast":"","value":...}, or a negative code with its detail
 * when the endpoint fails.
 */
public final class StandInServer {

	/** Computes one path's value from the server's state and the request. */
	public interface Endpoint {
		Object answer(Request request) throws ApiError;
	}

	/** A failure answer: a negative code and the detail the app shows. */
	public static final class ApiError extends Exception {
		final int code;

		public ApiError(int code, String detail) {
			super(detail);
			this.code = code;
		}
	}

	/** One request: its parameters and the exchange it came in. */
	public static final class Request {
		public final HttpExchange exchange;
		final Map<String, String> params = new HashMap<>();

		Request(HttpExchange exchange) throws IOException {
			this.exchange = exchange;
			parse(exchange.getRequestURI().getRawQuery());
			parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		}

		private void parse(String form) {
			if (form == null || form.isEmpty()) {
				return;
			}
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}

		/** The parameter's value; a missing one fails the request with code -2. */
		public String param(String name) throws ApiError {
			String value = params.get(name);
			if (value == null) {
				throw new ApiError(-2, "缺少参数 " + name);
			}
			return value;
		}

		/** The address this server was reached at, for URLs in answers. */
		public String baseUrl() {
			return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		}
	}

	/** The server's state, starting as the seed. */
	public final JsonObject state;
	/** The running server, from start() to stop(). */
	public HttpServer http;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private final Gson gson = new Gson();

	public StandInServer() {
		state = JsonParser.parseReader(new InputStreamReader(
				StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		endpoints.put("version", this::version);
		endpoints.put("serviceTime", request -> System.currentTimeMillis());
		endpoints.put("bubble", request -> state.get("bubbles"));
		endpoints.put("playerConfig", request -> state.get("playerConfig"));
	}

	/**
	 * Starts on a free local port and returns the base URL the app's wenta.server takes.
	 */
	public String start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/api/", this::dispatch);
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().substring("/api/".length()));
		if (endpoint == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		JsonObject reply = new JsonObject();
		JsonObject resultCode = new JsonObject();
		reply.add("resultCode", resultCode);
		reply.addProperty("toast", "");
		try {
			reply.add("value", gson.toJsonTree(endpoint.answer(new Request(exchange))));
			resultCode.addProperty("code", 0);
			resultCode.addProperty("detail", "");
		} catch (ApiError e) {
			resultCode.addProperty("code", e.code);
			resultCode.addProperty("detail", e.getMessage());
		}
		byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * The newest version against the app's versionCode: an upgrade when the newest is higher, a
	 * forced one when the app is below the lowest version still served.
	 */
	private Object version(Request request) throws ApiError {
		int current = Integer.parseInt(request.param("versionCode"));
		JsonObject newest = state.getAsJsonObject("version");
		JsonObject value = new JsonObject();
		value.addProperty("vercode", newest.get("vercode").getAsInt());
		value.addProperty("needUpgrade", newest.get("vercode").getAsInt() > current);
		value.addProperty("needForceUpgrade", current < newest.get("minVercode").getAsInt());
		value.addProperty("url", request.baseUrl() + newest.get("apk").getAsString());
		value.addProperty("round", newest.get("round").getAsInt());
		value.addProperty("times", newest.get("times").getAsInt());
		return value;
	}
}
