// Stands in for the app's backend, which is not available: a small HTTP server that answers the
// app's API from state kept in memory, seeded from seed.json beside this file.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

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

	/**
	 * The accounts: uId, duoduoId, uName (the nickname, or the username), username or phoneNumber,
	 * and password, the hash the app sends.
	 */
	public final List<JsonObject> users = new ArrayList<>();
	/** The signed-in user's uId by the session that each request carries. */
	public final Map<String, String> sessions = new HashMap<>();
	/** The SMS code last sent to each phone. */
	public final Map<String, SmsCode> smsCodes = new HashMap<>();
	/** The image captcha last drawn for each session. */
	public final Map<String, String> captchas = new HashMap<>();
	private final Random random = new Random();

	/** An SMS code and the time it stops being valid. */
	public static final class SmsCode {
		public final String code;
		public final long expires;

		SmsCode(String code, long expires) {
			this.code = code;
			this.expires = expires;
		}
	}

	private static final long SMS_LIFETIME = 5 * 60 * 1000;

	public StandInServer() {
		state = JsonParser.parseReader(new InputStreamReader(
				StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		endpoints.put("version", this::version);
		endpoints.put("serviceTime", request -> System.currentTimeMillis());
		endpoints.put("bubble", request -> state.get("bubbles"));
		endpoints.put("playerConfig", request -> state.get("playerConfig"));
		endpoints.put("phoneCaptcha", this::phoneCaptcha);
		endpoints.put("registerByPhone", this::registerByPhone);
		endpoints.put("register", this::register);
		endpoints.put("login", this::login);
		endpoints.put("logout", request -> {
			sessions.remove(request.param("session"));
			return null;
		});
		endpoints.put("findPassword", this::findPassword);
		endpoints.put("bindPhone", this::bindPhone);
		endpoints.put("myinfo", request -> publicUser(sessionUser(request)));
	}

	/**
	 * Starts on a free local port and returns the base URL the app's wenta.server takes.
	 */
	public String start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/api/", this::dispatch);
		http.createContext("/captcha", this::captcha);
		http.createContext("/" + state.getAsJsonObject("version").get("apk").getAsString(), this::apk);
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

	/**
	 * The newest version's package, at the path the version answer's url names: apkSize generated
	 * bytes behind a zip header, a file to download rather than one to install.
	 */
	private void apk(HttpExchange exchange) throws IOException {
		byte[] body = new byte[state.getAsJsonObject("version").get("apkSize").getAsInt()];
		for (int i = 0; i < body.length; i++) {
			body[i] = (byte) i;
		}
		System.arraycopy(new byte[] { 'P', 'K', 3, 4 }, 0, body, 0, 4);
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * Sends (prints) a new SMS code: to a number not yet used when forRegister, else to a
	 * registered one. While the last code sent there is still valid, a resend needs the session's
	 * image captcha.
	 */
	private Object phoneCaptcha(Request request) throws ApiError {
		String phone = checkPhone(request.param("phone"));
		boolean used = findUser("phoneNumber", phone) != null;
		boolean forRegister = Boolean.parseBoolean(request.param("forRegister"));
		if (forRegister && used) {
			throw new ApiError(-104, "该手机号已被使用");
		}
		if (!forRegister && !used) {
			throw new ApiError(-108, "该手机号尚未注册");
		}
		SmsCode last = smsCodes.get(phone);
		if (last != null && last.expires > System.currentTimeMillis()) {
			if (request.param("imgCaptcha").isEmpty()) {
				throw new ApiError(-105, "请输入图片验证码");
			}
			checkCaptcha(request.param("session"), request.param("imgCaptcha"));
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_LIFETIME));
		System.out.println("SMS to " + phone + ": " + code);
		return null;
	}

	private Object registerByPhone(Request request) throws ApiError {
		String phone = checkPhone(request.param("phone"));
		if (findUser("phoneNumber", phone) != null) {
			throw new ApiError(-104, "该手机号已被使用");
		}
		String nickName = request.param("nickName").trim();
		if (nickName.isEmpty()) {
			throw new ApiError(-111, "请输入昵称");
		}
		checkSms(phone, request.param("smsCaptcha"));
		JsonObject user = newUser(nickName, request.param("password"));
		user.addProperty("phoneNumber", phone);
		return Map.of("duoduoId", user.get("duoduoId").getAsInt());
	}

	private Object register(Request request) throws ApiError {
		String username = request.param("username").trim();
		if (username.isEmpty()) {
			throw new ApiError(-112, "请输入用户名");
		}
		if (findUser("username", username) != null) {
			throw new ApiError(-103, "该用户名已被注册");
		}
		checkCaptcha(request.param("session"), request.param("captcha"));
		JsonObject user = newUser(username, request.param("password"));
		user.addProperty("username", username);
		return Map.of("duoduoId", user.get("duoduoId").getAsInt());
	}

	/**
	 * Signs in by duoduo number, phone or username and the password hash: the request's session
	 * keeps the user.
	 */
	private Object login(Request request) throws ApiError {
		String account = request.param("account");
		JsonObject user = findUser("duoduoId", account);
		if (user == null) {
			user = findUser("phoneNumber", account);
		}
		if (user == null) {
			user = findUser("username", account);
		}
		if (user == null) {
			throw new ApiError(-107, "账号不存在");
		}
		if (!user.get("password").getAsString().equals(request.param("password"))) {
			throw new ApiError(-106, "密码错误");
		}
		sessions.put(request.param("session"), user.get("uId").getAsString());
		return publicUser(user);
	}

	private Object findPassword(Request request) throws ApiError {
		String phone = checkPhone(request.param("phone"));
		JsonObject user = findUser("phoneNumber", phone);
		if (user == null) {
			throw new ApiError(-108, "该手机号尚未注册");
		}
		checkSms(phone, request.param("smsCaptcha"));
		user.addProperty("password", request.param("password"));
		return null;
	}

	private Object bindPhone(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		String phone = checkPhone(request.param("phone"));
		if (findUser("phoneNumber", phone) != null) {
			throw new ApiError(-104, "该手机号已被使用");
		}
		checkSms(phone, request.param("smsCaptcha"));
		user.addProperty("phoneNumber", phone);
		return null;
	}

	private JsonObject newUser(String uName, String password) {
		JsonObject user = new JsonObject();
		int duoduoId = 10001 + users.size();
		user.addProperty("uId", "u" + duoduoId);
		user.addProperty("duoduoId", duoduoId);
		user.addProperty("uName", uName);
		user.addProperty("password", password);
		users.add(user);
		return user;
	}

	/** The user whose property has this value, or null. */
	private JsonObject findUser(String property, String value) {
		for (JsonObject user : users) {
			if (user.has(property) && user.get(property).getAsString().equals(value)) {
				return user;
			}
		}
		return null;
	}

	/** The user signed in on the request's session; code -7 when there is none. */
	private JsonObject sessionUser(Request request) throws ApiError {
		String uId = sessions.get(request.param("session"));
		JsonObject user = uId == null ? null : findUser("uId", uId);
		if (user == null) {
			throw new ApiError(-7, "登录已过期，请重新登录");
		}
		return user;
	}

	/** The user as the app gets it: without the password. */
	private static JsonObject publicUser(JsonObject user) {
		JsonObject copy = user.deepCopy();
		copy.remove("password");
		return copy;
	}

	private static String checkPhone(String phone) throws ApiError {
		if (!phone.matches("1\\d{10}")) {
			throw new ApiError(-110, "请输入正确的手机号");
		}
		return phone;
	}

	/** A code is used up once it matches; a wrong one stays for another try. */
	private void checkSms(String phone, String input) throws ApiError {
		SmsCode sms = smsCodes.get(phone);
		if (sms == null || !sms.code.equals(input)) {
			throw new ApiError(-101, "短信验证码错误");
		}
		if (sms.expires < System.currentTimeMillis()) {
			throw new ApiError(-109, "短信验证码已过期，请重新获取");
		}
		smsCodes.remove(phone);
	}

	/** Any check uses up the session's image captcha, so a wrong guess needs a new image. */
	private void checkCaptcha(String session, String input) throws ApiError {
		String code = captchas.remove(session);
		if (code == null || !code.equals(input)) {
			throw new ApiError(-102, "图片验证码错误");
		}
	}

	/**
	 * The image captcha of the query's session: a new four-digit code, kept for the session and
	 * drawn as a PNG over a few noise lines.
	 */
	private void captcha(HttpExchange exchange) throws IOException {
		String code = String.format("%04d", random.nextInt(10000));
		captchas.put(new Request(exchange).params.get("session"), code);
		BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(0xEEF5EE));
		g.fillRect(0, 0, 120, 48);
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(128 + random.nextInt(128), 128 + random.nextInt(128), 128 + random.nextInt(128)));
			g.drawLine(random.nextInt(120), random.nextInt(48), random.nextInt(120), random.nextInt(48));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
		for (int i = 0; i < code.length(); i++) {
			g.setColor(new Color(random.nextInt(128), random.nextInt(128), random.nextInt(128)));
			g.drawString(code.substring(i, i + 1), 10 + i * 27, 34 + random.nextInt(7));
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.size());
		exchange.getResponseBody().write(png.toByteArray());
		exchange.close();
	}
}
