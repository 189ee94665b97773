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

	/** A success the app shows a detail with: a positive code, the detail and the value. */
	public static final class Notice {
		final int code;
		final String detail;
		final Object value;

		public Notice(int code, String detail, Object value) {
			this.code = code;
			this.detail = detail;
			this.value = value;
		}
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
		endpoints.put("wendouList", request -> Map.of("wenDouArr4Question", state.get("wenDouArr4Question")));
		endpoints.put("upload", this::upload);
		endpoints.put("autoSearch", this::autoSearch);
		endpoints.put("addQuestion", this::addQuestion);
		endpoints.put("gradeCourses", request -> Map.of("subjectLv1List", state.get("grades")));
		endpoints.put("questions", this::questions);
		endpoints.put("deleteQuestion", this::deleteQuestion);
		endpoints.put("shopScrollMsg", request -> Map.of("tShopScrollMsgs", state.get("shopScrollMsgs"),
				"config", state.get("shopScrollConfig")));
		long now = System.currentTimeMillis();
		for (JsonElement seeded : state.getAsJsonArray("questions")) {
			Question question = gson.fromJson(seeded, Question.class);
			question.time = now - seeded.getAsJsonObject().get("ago").getAsLong() * 60 * 1000;
			questions.add(question);
		}
		endpoints.put("contractsInWenta", this::contractsInWenta);
		endpoints.put("reportInvitedContracts", this::reportInvitedContracts);
		endpoints.put("follow", request -> follow(request, true));
		endpoints.put("unfollow", request -> follow(request, false));
		endpoints.put("share", this::share);
		endpoints.put("shareSuccess", this::shareSuccess);
		endpoints.put("bindWeibo", this::bindWeibo);
		endpoints.put("bindingRelationShips", this::bindingRelationShips);
		endpoints.put("inviteWeiboFriends", this::inviteWeiboFriends);
		endpoints.put("weiboAuthorize", this::weiboAuthorize);
		endpoints.put("weiboFriends", this::weiboFriends);
		endpoints.put("weiboStatusUpdate", this::weiboStatusUpdate);
	}

	/**
	 * Starts on a free local port and returns the base URL the app's wenta.server takes.
	 */
	public String start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/api/", this::dispatch);
		http.createContext("/captcha", this::captcha);
		http.createContext("/uploads/", this::uploaded);
		http.createContext("/images/", this::image);
		http.createContext("/files/", this::file);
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
			Object value = endpoint.answer(new Request(exchange));
			Notice notice = value instanceof Notice ? (Notice) value : new Notice(0, "", value);
			reply.add("value", gson.toJsonTree(notice.value));
			resultCode.addProperty("code", notice.code);
			resultCode.addProperty("detail", notice.detail);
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
		user.addProperty("wendou", state.get("newUserWendou").getAsInt());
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

	/**
	 * The plain pages the app opens in its web views (store, task, daily, activity centre, practice,
	 * recommend), from the files directory beside this class; the query is not read.
	 */
	private void file(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		java.io.InputStream in = name.contains("/") ? null : StandInServer.class.getResourceAsStream("files/" + name);
		if (in == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = in.readAllBytes();
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** Whom each user follows: a uId to the uIds followed. */
	public final Map<String, java.util.Set<String>> follows = new HashMap<>();
	/** Shares reported: shareFrom, target, shareType, shareKey and the uId, when signed in. */
	public final List<JsonObject> shares = new ArrayList<>();
	/** Invites sent: kind (sms or weibo), the inviting uId, and the phone or Weibo uid with the name. */
	public final List<JsonObject> invites = new ArrayList<>();
	/** The Weibo stand-in's statuses (uid, text), and the Weibo account each access token is for. */
	public final List<JsonObject> weiboStatuses = new ArrayList<>();
	private final Map<String, String> weiboTokens = new HashMap<>();

	private boolean isFollowing(JsonObject user, String uId) {
		return follows.getOrDefault(user.get("uId").getAsString(), java.util.Set.of()).contains(uId);
	}

	/** The phone book's numbers that belong to other users, with whether I follow each. */
	private Object contractsInWenta(Request request) throws ApiError {
		JsonObject me = sessionUser(request);
		List<JsonObject> found = new ArrayList<>();
		for (String phone : gson.fromJson(request.param("phones"), String[].class)) {
			JsonObject user = findUser("phoneNumber", phone);
			if (user != null && user != me) {
				JsonObject friend = new JsonObject();
				friend.addProperty("phoneNumber", phone);
				friend.addProperty("userName", user.get("uName").getAsString());
				friend.add("picUrl", user.get("upicUrl"));
				friend.addProperty("userId", user.get("uId").getAsString());
				friend.addProperty("following", isFollowing(me, user.get("uId").getAsString()));
				found.add(friend);
			}
		}
		return found;
	}

	private Object reportInvitedContracts(Request request) throws ApiError {
		recordInvites(sessionUser(request), "sms", "phone", gson.fromJson(request.param("phones"), String[].class),
				gson.fromJson(request.param("names"), String[].class));
		return null;
	}

	private void recordInvites(JsonObject me, String kind, String key, String[] ids, String[] names) {
		for (int i = 0; i < ids.length; i++) {
			JsonObject invite = new JsonObject();
			invite.addProperty("kind", kind);
			invite.addProperty("uId", me.get("uId").getAsString());
			invite.addProperty(key, ids[i]);
			invite.addProperty("name", names[i]);
			invites.add(invite);
		}
	}

	private Object follow(Request request, boolean follow) throws ApiError {
		JsonObject me = sessionUser(request);
		String uId = request.param("userId");
		if (findUser("uId", uId) == null || uId.equals(me.get("uId").getAsString())) {
			throw new ApiError(-121, "该用户不存在");
		}
		java.util.Set<String> followed = follows.computeIfAbsent(me.get("uId").getAsString(), k -> new java.util.HashSet<>());
		if (follow) {
			followed.add(uId);
		} else {
			followed.remove(uId);
		}
		return null;
	}

	private Object share(Request request) throws ApiError {
		JsonObject share = new JsonObject();
		for (String name : new String[] { "shareFrom", "target", "shareType", "shareKey" }) {
			share.addProperty(name, request.param(name));
		}
		String uId = sessions.get(request.param("session"));
		if (uId != null) {
			share.addProperty("uId", uId);
		}
		shares.add(share);
		return null;
	}

	/**
	 * A share went through: the first of the day gives the configured wendou and 10 exp. The
	 * value is the wendou given now.
	 */
	private Object shareSuccess(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		String today = java.time.LocalDate.now().toString();
		int reward = 0;
		if (!user.has("shareRewardDay") || !today.equals(user.get("shareRewardDay").getAsString())) {
			reward = state.getAsJsonObject("playerConfig").get("everyDayShareGetWendouNum").getAsInt();
			user.addProperty("wendou", (user.has("wendou") ? user.get("wendou").getAsInt() : 0) + reward);
			user.addProperty("exp", (user.has("exp") ? user.get("exp").getAsInt() : 0) + 10);
			user.addProperty("shareRewardDay", today);
		}
		return Map.of("reward", reward);
	}

	/** Binds the token's Weibo account to me; one Weibo account binds one user. */
	private Object bindWeibo(Request request) throws ApiError {
		JsonObject me = sessionUser(request);
		String weiboUid = weiboAccount(request.param("accessToken"));
		if (!weiboUid.equals(request.param("weiboUid"))) {
			throw new ApiError(-2, "微博授权与账号不符");
		}
		JsonObject owner = findUser("weiboUid", weiboUid);
		if (owner != null && owner != me) {
			throw new ApiError(-122, "该微博已绑定其他问他账号");
		}
		me.addProperty("weiboUid", weiboUid);
		return null;
	}

	/** Of these Weibo uids, those bound to other users, with whether I follow them. */
	private Object bindingRelationShips(Request request) throws ApiError {
		JsonObject me = sessionUser(request);
		List<JsonObject> bound = new ArrayList<>();
		for (String weiboUid : gson.fromJson(request.param("platformIds"), String[].class)) {
			JsonObject user = findUser("weiboUid", weiboUid);
			if (user != null && user != me) {
				JsonObject relation = new JsonObject();
				relation.addProperty("account", weiboUid);
				relation.addProperty("userId", user.get("uId").getAsString());
				relation.addProperty("userName", user.get("uName").getAsString());
				relation.addProperty("following", isFollowing(me, user.get("uId").getAsString()));
				bound.add(relation);
			}
		}
		return Map.of("bindingRelationShips", bound);
	}

	private Object inviteWeiboFriends(Request request) throws ApiError {
		recordInvites(sessionUser(request), "weibo", "weiboUid", gson.fromJson(request.param("ids"), String[].class),
				gson.fromJson(request.param("names"), String[].class));
		return null;
	}

	/** Weibo's sign-in on this device: the seed's device account, with a new token. */
	private Object weiboAuthorize(Request request) {
		String uid = state.getAsJsonObject("weibo").get("deviceAccount").getAsString();
		String token = "wb" + Long.toHexString(random.nextLong());
		weiboTokens.put(token, uid);
		return Map.of("access_token", token, "uid", uid, "expires_in", "86400");
	}

	private String weiboAccount(String token) throws ApiError {
		String uid = weiboTokens.get(token);
		if (uid == null) {
			throw new ApiError(-21332, "微博授权已失效");
		}
		return uid;
	}

	/** The accounts the token's account follows, count a page; cursor is the page from 1. */
	private Object weiboFriends(Request request) throws ApiError {
		String uid = weiboAccount(request.param("access_token"));
		JsonObject weibo = state.getAsJsonObject("weibo");
		List<JsonElement> friends = new ArrayList<>();
		if (weibo.getAsJsonObject("friends").has(uid)) {
			weibo.getAsJsonObject("friends").getAsJsonArray(uid).forEach(friends::add);
		}
		int count = Integer.parseInt(request.param("count"));
		int from = (Integer.parseInt(request.param("cursor")) - 1) * count;
		List<JsonElement> users = new ArrayList<>();
		for (int i = from; i < Math.min(from + count, friends.size()); i++) {
			for (JsonElement account : weibo.getAsJsonArray("accounts")) {
				if (account.getAsJsonObject().get("idstr").equals(friends.get(i))) {
					users.add(account);
				}
			}
		}
		return Map.of("users", users);
	}

	/** Posts a status as the token's account; Weibo takes at most 140 characters. */
	private Object weiboStatusUpdate(Request request) throws ApiError {
		String uid = weiboAccount(request.param("access_token"));
		String text = request.param("status");
		if (text.length() > 140) {
			throw new ApiError(-20012, "微博内容超过140字");
		}
		JsonObject status = new JsonObject();
		status.addProperty("id", weiboStatuses.size() + 1);
		status.addProperty("uid", uid);
		status.addProperty("text", text);
		weiboStatuses.add(status);
		return status;
	}

	/**
	 * A question: the asker (uId, uName, upicUrl, starType), the 1-based grade and course, the
	 * content in the app's rich text, the picture, the wendou reward, the type (1 to everyone, 2
	 * to a teacher), appraise (0 waiting, 1 an answer adopted, 2 appraised), the answer count, the
	 * users called on with @, and the time asked (ms). Picture paths without a scheme are files of
	 * this server.
	 */
	public static final class Question {
		public String id;
		public String uId;
		public String uName;
		public String upicUrl;
		public int starType;
		public int grade;
		public int course;
		public String content;
		public String imgUrl;
		public int reward;
		public int type = 1;
		public int appraise;
		public int answerNum;
		public List<JsonObject> atUser;
		public long time;
	}

	/** Every question asked, the seed's first. */
	public final List<Question> questions = new ArrayList<>();

	/**
	 * A page of questions: those of the subjects ("grade-course", course 0 for a whole grade; none
	 * for all) and, unless 0, the type; ordered by time, reward or answers (sortType 0, 1, 2), the
	 * most first (sortOrder 0) or the least, newer first among equals; count of them from start.
	 */
	private Object questions(Request request) throws ApiError {
		List<String> subjects = request.param("subjectIds").isEmpty() ? List.of()
				: List.of(request.param("subjectIds").split(","));
		int type = Integer.parseInt(request.param("type"));
		int sortType = Integer.parseInt(request.param("sortType"));
		java.util.Comparator<Question> order = java.util.Comparator.comparingLong(
				q -> sortType == 1 ? q.reward : sortType == 2 ? q.answerNum : q.time);
		if (request.param("sortOrder").equals("0")) {
			order = order.reversed();
		}
		List<Question> found = new ArrayList<>();
		for (Question q : questions) {
			if ((subjects.isEmpty() || subjects.contains(q.grade + "-" + q.course) || subjects.contains(q.grade + "-0"))
					&& (type == 0 || q.type == type)) {
				found.add(q);
			}
		}
		found.sort(order.thenComparing(java.util.Comparator.comparingLong((Question q) -> q.time).reversed()));
		int start = Integer.parseInt(request.param("start"));
		int end = Math.min(found.size(), start + Integer.parseInt(request.param("count")));
		List<JsonObject> page = new ArrayList<>();
		for (Question q : found.subList(Math.min(start, end), end)) {
			page.add(listed(q, request.baseUrl()));
		}
		return Map.of("qs", page);
	}

	/** A question as the app reads it: file paths made full URLs, and the time as text. */
	private JsonObject listed(Question q, String base) {
		JsonObject json = gson.toJsonTree(q).getAsJsonObject();
		json.addProperty("content", q.content.replaceAll("<img>(?!\\w+://)", "<img>" + base));
		for (String name : new String[] { "imgUrl", "upicUrl" }) {
			if (json.has(name) && !json.get(name).getAsString().contains("://")) {
				json.addProperty(name, base + json.get(name).getAsString());
			}
		}
		json.addProperty("submitTimeString",
				new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(q.time)));
		return json;
	}

	/** Only the asker deletes a question. */
	private Object deleteQuestion(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		for (Question q : questions) {
			if (q.id.equals(request.param("questionId"))) {
				if (!uId.equals(q.uId)) {
					throw new ApiError(-130, "只能删除自己的提问");
				}
				questions.remove(q);
				return null;
			}
		}
		throw new ApiError(-131, "问题不存在");
	}

	/**
	 * Pictures of questions and avatars: any path under /images/ is a PNG drawn from its name, a
	 * colour of its own with the name on it (a size suffix such as _1 is part of the name).
	 */
	private void image(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/images/".length()).replaceAll("\\..*", "");
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor((name.replaceAll("_\\d$", "").hashCode() * 47 & 0xFF) / 255f, 0.35f, 0.95f));
		g.fillRect(0, 0, 160, 120);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
		g.drawString(name, 10, 66);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.size());
		exchange.getResponseBody().write(png.toByteArray());
		exchange.close();
	}

	/** Uploaded files (photos, recordings) by name, served under /uploads/. */
	public final Map<String, byte[]> uploads = new HashMap<>();
	/** The recording of each question to a teacher that has one, by question id. */
	public final Map<String, String> voiceUrls = new HashMap<>();

	/** Keeps the file (base64 data of the type jpg or mp3) and answers the url it is served at. */
	private Object upload(Request request) throws ApiError {
		String type = request.param("type");
		if (!type.equals("jpg") && !type.equals("mp3")) {
			throw new ApiError(-134, "不支持的文件类型");
		}
		String name = "upload-" + (uploads.size() + 1) + "." + type;
		uploads.put(name, java.util.Base64.getDecoder().decode(request.param("data")));
		return Map.of("picUrl", request.baseUrl() + "uploads/" + name);
	}

	private void uploaded(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/uploads/".length());
		byte[] body = uploads.get(name);
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp3") ? "audio/mpeg" : "image/jpeg");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * The words of a text: each run of Latin letters or digits, and each two neighbouring Chinese
	 * characters.
	 */
	private static java.util.Set<String> words(String text) {
		java.util.Set<String> words = new java.util.HashSet<>();
		java.util.regex.Matcher latin = java.util.regex.Pattern.compile("[a-z0-9]+").matcher(text.toLowerCase());
		while (latin.find()) {
			words.add(latin.group());
		}
		java.util.regex.Matcher chinese = java.util.regex.Pattern.compile("[\\u4e00-\\u9fff]{2,}").matcher(text);
		while (chinese.find()) {
			for (int i = 0; i + 2 <= chinese.group().length(); i++) {
				words.add(chinese.group().substring(i, i + 2));
			}
		}
		return words;
	}

	/**
	 * The questions of the grade and course that share at least half the words of the content,
	 * most shared first, newer first among equals; count of them from offset.
	 */
	private Object autoSearch(Request request) throws ApiError {
		java.util.Set<String> asked = words(request.param("content"));
		int grade = Integer.parseInt(request.param("grade"));
		int course = Integer.parseInt(request.param("course"));
		Map<Question, Integer> shared = new HashMap<>();
		for (Question q : questions) {
			java.util.Set<String> common = words(q.content);
			common.retainAll(asked);
			if (q.grade == grade && q.course == course && !asked.isEmpty() && common.size() * 2 >= asked.size()) {
				shared.put(q, common.size());
			}
		}
		List<Question> found = new ArrayList<>(shared.keySet());
		found.sort(java.util.Comparator.comparing((Question q) -> shared.get(q)).reversed()
				.thenComparing(java.util.Comparator.comparingLong((Question q) -> q.time).reversed()));
		int offset = Math.min(found.size(), Integer.parseInt(request.param("offset")));
		int end = Math.min(found.size(), offset + Integer.parseInt(request.param("count")));
		List<JsonObject> page = new ArrayList<>();
		for (Question q : found.subList(offset, end)) {
			page.add(listed(q, request.baseUrl()));
		}
		return Map.of("searchRes", page);
	}

	/**
	 * A new question of the signed-in user, the newest of all: type 1 to everyone, the reward
	 * taken from the balance; type 2 to a teacher, with its recording. Past the day's
	 * askNoticeAfter questions, the answer (code 1) says how many the asker has asked today.
	 */
	private Object addQuestion(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		int grade = Integer.parseInt(request.param("grade"));
		int course = Integer.parseInt(request.param("course"));
		com.google.gson.JsonArray grades = state.getAsJsonArray("grades");
		if (grade < 1 || grade > grades.size() || course < 1
				|| course > grades.get(grade - 1).getAsJsonObject().getAsJsonArray("subjlv2s").size()) {
			throw new ApiError(-133, "请选择年级和科目");
		}
		String content = request.param("content").trim();
		if (content.isEmpty() && request.param("imgUrl").isEmpty() && request.param("voiceUrl").isEmpty()) {
			throw new ApiError(-132, "请输入问题");
		}
		int reward = Integer.parseInt(request.param("reward"));
		int balance = user.has("wendou") ? user.get("wendou").getAsInt() : 0;
		if (reward < 0 || reward > balance) {
			throw new ApiError(-131, "问豆不够了");
		}
		user.addProperty("wendou", balance - reward);
		String today = java.time.LocalDate.now().toString();
		int asked = user.has("askDay") && user.get("askDay").getAsString().equals(today)
				? user.get("askCount").getAsInt() + 1 : 1;
		user.addProperty("askDay", today);
		user.addProperty("askCount", asked);

		Question q = new Question();
		int n = questions.size();
		do {
			q.id = "q" + ++n;
		} while (findQuestion(q.id) != null);
		q.uId = user.get("uId").getAsString();
		q.uName = user.get("uName").getAsString();
		q.upicUrl = user.has("upicUrl") ? user.get("upicUrl").getAsString() : null;
		q.grade = grade;
		q.course = course;
		q.content = content;
		q.imgUrl = request.param("imgUrl");
		q.reward = reward;
		q.type = Integer.parseInt(request.param("type"));
		q.time = System.currentTimeMillis();
		questions.add(q);
		if (!request.param("voiceUrl").isEmpty()) {
			voiceUrls.put(q.id, request.param("voiceUrl"));
		}
		Map<String, String> value = Map.of("id", q.id);
		return asked > state.get("askNoticeAfter").getAsInt()
				? new Notice(1, "这是你今天提的第" + asked + "个问题，问题多的时候回答会慢一些哦", value) : value;
	}

	private Question findQuestion(String id) {
		for (Question q : questions) {
			if (q.id.equals(id)) {
				return q;
			}
		}
		return null;
	}
}
