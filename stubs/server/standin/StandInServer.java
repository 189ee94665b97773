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

	/** Held while a request is answered, so a reader sees no half-written state. */
	public static final Object LOCK = new Object();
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
		endpoints.put("myinfo", request -> myInfo(sessionUser(request)));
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
		endpoints.put("changeAvatar", this::changeAvatar);
		endpoints.put("levelUpRemind", request -> {
			sessionUser(request).addProperty("lvlupRemind", 0);
			return null;
		});
		endpoints.put("userInfo", this::userInfo);
		endpoints.put("userList", this::userList);
		endpoints.put("collections", this::collections);
		endpoints.put("messages", this::messages);
		endpoints.put("relations", this::relations);
		endpoints.put("inviteCode", this::inviteCode);
		endpoints.put("feedback", this::feedback);
		endpoints.put("circleTopics", request -> topicPage(request, null));
		endpoints.put("userTopics", request -> topicPage(request, request.param("uId")));
		endpoints.put("sendCircleTopic", this::sendCircleTopic);
		endpoints.put("circleDetail", this::circleDetail);
		endpoints.put("circleComment", this::circleComment);
		endpoints.put("replyCircle", this::replyCircle);
		endpoints.put("deleteCircleTopic", this::deleteCircleTopic);
		endpoints.put("reportCircleTopic", this::reportCircleTopic);
		endpoints.put("dailyList", this::dailyList);
		endpoints.put("dailyDetail", this::dailyDetail);
		endpoints.put("dailyComments", this::dailyComments);
		endpoints.put("sendDailyComment", this::sendDailyComment);
		endpoints.put("supportDailyComment", this::supportDailyComment);
		endpoints.put("dailyPapers", this::dailyPapers);
		seedCircle();
		endpoints.put("search", this::search);
		endpoints.put("photoSearch", this::photoSearch);
		endpoints.put("photographRecord", request -> photographView(findRecord(request.param("photographRecordId")),
				sessions.get(request.param("session"))));
		endpoints.put("adoptPhotographResult", this::adoptPhotographResult);
		endpoints.put("photographMsgs", this::photographMsgs);
		endpoints.put("talentInfo", this::talentInfo);
		endpoints.put("myItems", this::myItems);
		endpoints.put("buyItem", this::buyItem);
		endpoints.put("setQiPao", this::setQiPao);
		endpoints.put("superCardCollect", this::superCardCollect);
		endpoints.put("ranking", request -> Map.of("users", ranked(weekStart(0), Long.MAX_VALUE, request.baseUrl()),
				"lastRankUsers", ranked(weekStart(1), weekStart(0), request.baseUrl())));
		endpoints.put("teachers", request -> {
			com.google.gson.JsonArray teachers = state.getAsJsonArray("teachers").deepCopy();
			teachers.forEach(t -> t.getAsJsonObject().addProperty("headIconUrl",
					request.baseUrl() + t.getAsJsonObject().get("headIconUrl").getAsString()));
			return teachers;
		});
		for (JsonElement seeded : state.getAsJsonArray("answers")) {
			Answer answer = gson.fromJson(seeded, Answer.class);
			answer.time = now - seeded.getAsJsonObject().get("ago").getAsLong() * 60 * 1000;
			answers.add(answer);
		}
		endpoints.put("answers", this::answers);
		endpoints.put("answer", this::answer);
		endpoints.put("supportAnswer", this::supportAnswer);
		endpoints.put("adoptAnswer", this::adoptAnswer);
		endpoints.put("deleteAnswer", this::deleteAnswer);
		endpoints.put("report", this::report);
		endpoints.put("collectQuestion", request -> collect(request, collections, request.param("questionId")));
		endpoints.put("collectSysQuestion", request -> collect(request, sysCollections, request.param("id")));
		endpoints.put("addQuestionEx", this::addQuestionEx);
		endpoints.put("evaluate", this::evaluate);
		endpoints.put("vipQuestion", this::vipQuestion);
		endpoints.put("vipChat", this::vipChat);
		endpoints.put("adoptPhotoAnswer", this::adoptPhotoAnswer);
		endpoints.put("answerChats", this::answerChats);
		endpoints.put("sendAnswerChat", this::sendAnswerChat);
		endpoints.put("dailyTasks", this::dailyTasks);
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
		http.createContext("/circle/", this::sharedTopic);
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
			Request request = new Request(exchange);
			synchronized (LOCK) {
				Object value = endpoint.answer(request);
				Notice notice = value instanceof Notice ? (Notice) value : new Notice(0, "", value);
				reply.add("value", gson.toJsonTree(notice.value));
				resultCode.addProperty("code", notice.code);
				resultCode.addProperty("detail", notice.detail);
			}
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

	/** The part of a list from start on, at most count long: one page of it. */
	private static <T> List<T> slice(List<T> found, String start, String count) {
		int from = Math.min(found.size(), Integer.parseInt(start));
		return found.subList(from, Math.min(found.size(), from + Integer.parseInt(count)));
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
		String session = new Request(exchange).params.get("session");
		synchronized (LOCK) {
			captchas.put(session, code);
		}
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
		html(exchange, in == null ? null : in.readAllBytes());
	}

	/** Answers with the page, or with 404 when there is none. */
	private static void html(HttpExchange exchange, byte[] body) throws IOException {
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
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
			user.addProperty("wendou", intOf(user, "wendou") + reward);
			user.addProperty("exp", intOf(user, "exp") + 10);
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
		List<JsonObject> page = new ArrayList<>();
		for (Question q : slice(found, request.param("start"), request.param("count"))) {
			page.add(listed(q, request.baseUrl()));
		}
		return Map.of("qs", page);
	}

	/** A question as the app reads it: file paths made full URLs, and the time as text. */
	private JsonObject listed(Question q, String base) {
		JsonObject json = gson.toJsonTree(q).getAsJsonObject();
		json.addProperty("content", fullImages(q.content, base));
		json.addProperty("imgUrl", fullUrl(q.imgUrl, base));
		json.addProperty("upicUrl", fullUrl(q.upicUrl, base));
		json.addProperty("submitTimeString", time(q.time));
		return json;
	}

	/** Only the asker deletes a question. */
	private Object deleteQuestion(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		Question q = question(request.param("questionId"));
		if (!uId.equals(q.uId)) {
			throw new ApiError(-130, "只能删除自己的提问");
		}
		questions.remove(q);
		return null;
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
		// Lists ask for a picture by a size-suffixed name (pic_2.jpg); the upload itself answers.
		byte[] body = uploads.get(name.replaceAll("_\\d(\\.\\w+)$", "$1"));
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

	/** The search of the grade and course's questions only. */
	private Object autoSearch(Request request) throws ApiError {
		int grade = Integer.parseInt(request.param("grade"));
		int course = Integer.parseInt(request.param("course"));
		return search(request, q -> q.grade == grade && q.course == course);
	}

	/**
	 * Of the questions that pass, those that share at least half the words of the content, most
	 * shared first, newer first among equals; count of them from offset.
	 */
	private Object search(Request request, java.util.function.Predicate<Question> passes) throws ApiError {
		java.util.Set<String> asked = words(request.param("content"));
		Map<Question, Integer> shared = new HashMap<>();
		for (Question q : questions) {
			java.util.Set<String> common = words(q.content);
			common.retainAll(asked);
			if (passes.test(q) && !asked.isEmpty() && common.size() * 2 >= asked.size()) {
				shared.put(q, common.size());
			}
		}
		List<Question> found = new ArrayList<>(shared.keySet());
		found.sort(java.util.Comparator.comparing((Question q) -> shared.get(q)).reversed()
				.thenComparing(java.util.Comparator.comparingLong((Question q) -> q.time).reversed()));
		List<JsonObject> page = new ArrayList<>();
		for (Question q : slice(found, request.param("offset"), request.param("count"))) {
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
		int balance = intOf(user, "wendou");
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
		q.upicUrl = stringOf(user, "upicUrl");
		q.grade = grade;
		q.course = course;
		q.content = content;
		q.imgUrl = request.param("imgUrl");
		q.reward = reward;
		q.type = Integer.parseInt(request.param("type"));
		q.time = System.currentTimeMillis();
		questions.add(q);
		linkPhotograph(request.param("photographRecordId"), q.id);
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

	/**
	 * An answer: the answerer (uId, uName, upicUrl, uType 1 for a teacher, starType), the question
	 * it answers, the content in the app's rich text, the picture and the recording (url and
	 * seconds, "" for none), the users who supported it, whether the asker adopted it, the
	 * comments under it and the time answered (ms).
	 */
	public static final class Answer {
		public int aId;
		public String qId;
		public String uId;
		public String uName;
		public String upicUrl;
		public int uType;
		public int starType;
		public String content = "";
		public String imgUrl = "";
		public String voiceUrl = "";
		public int voiceSeconds;
		public java.util.Set<String> supporters = new java.util.HashSet<>();
		public boolean adopted;
		public int comments;
		public long time;
	}

	/** Every answer given, the seed's first. */
	public final List<Answer> answers = new ArrayList<>();
	/** The ids of the questions each user collected, by uId, in the order collected. */
	public final Map<String, java.util.Set<String>> collections = new HashMap<>();
	/** The same for the photo search's system questions, by their encrypted id. */
	public final Map<String, java.util.Set<String>> sysCollections = new HashMap<>();
	/** What the askers added to their questions, by question id: content and imgUrl each. */
	public final Map<String, List<JsonObject>> questionExs = new HashMap<>();
	/** Every report: who (uId), what (type: answer, question...), its id, and the reason. */
	public final List<JsonObject> reports = new ArrayList<>();

	private Answer findAnswer(String aId) throws ApiError {
		for (Answer a : answers) {
			if (String.valueOf(a.aId).equals(aId)) {
				return a;
			}
		}
		throw new ApiError(-142, "回答不存在");
	}

	private Question question(String id) throws ApiError {
		Question q = findQuestion(id);
		if (q == null) {
			throw new ApiError(-131, "问题不存在");
		}
		return q;
	}

	/**
	 * An answer as the viewer (uId, "" for a guest) reads it: urls made full, its supports, and
	 * isSupported true while the viewer may still support it.
	 */
	private JsonObject answerJson(Answer a, String viewer, String base) {
		JsonObject json = new JsonObject();
		json.addProperty("aId", a.aId);
		json.addProperty("qId", a.qId);
		json.addProperty("uId", a.uId);
		json.addProperty("uName", a.uName);
		json.addProperty("upicUrl", fullUrl(a.upicUrl, base));
		json.addProperty("uType", a.uType);
		json.addProperty("starType", a.starType);
		json.addProperty("content", fullImages(a.content, base));
		json.addProperty("imgUrl", fullUrl(a.imgUrl, base));
		if (!a.voiceUrl.isEmpty()) {
			JsonObject voice = new JsonObject();
			voice.addProperty("voiceUrl", fullUrl(a.voiceUrl, base));
			voice.addProperty("voiceSeconds", a.voiceSeconds);
			json.add("voice", voice);
		}
		json.addProperty("submitTimeString", time(a.time));
		json.addProperty("supportNum", a.supporters.size());
		json.addProperty("isSupported", !a.supporters.contains(viewer));
		json.addProperty("totalZwNum", a.comments);
		json.addProperty("isAdopted", a.adopted);
		Question q = findQuestion(a.qId);
		if (q != null) {
			JsonObject listed = listed(q, base);
			json.add("qContent", listed.get("content"));
			json.add("qImgUrl", listed.get("imgUrl"));
		}
		return json;
	}

	/**
	 * A question with a page of its answers, newest first: count of them from start; on the first
	 * page the adopted answer is also pinned as topAnswers. The question carries hasMarked, whether
	 * the viewer collected it.
	 */
	private Object answers(Request request) throws ApiError {
		Question q = question(request.param("questionId"));
		String viewer = sessions.getOrDefault(request.param("session"), "");
		List<Answer> found = new ArrayList<>();
		List<JsonObject> top = new ArrayList<>();
		for (Answer a : answers) {
			if (a.qId.equals(q.id)) {
				found.add(a);
			}
		}
		found.sort(java.util.Comparator.comparingLong((Answer a) -> a.time).reversed());
		int start = Integer.parseInt(request.param("start"));
		List<JsonObject> page = new ArrayList<>();
		for (Answer a : slice(found, request.param("start"), request.param("count"))) {
			page.add(answerJson(a, viewer, request.baseUrl()));
		}
		for (Answer a : found) {
			if (a.adopted && start == 0) {
				top.add(answerJson(a, viewer, request.baseUrl()));
			}
		}
		JsonObject question = listed(q, request.baseUrl());
		question.addProperty("hasMarked", collections.getOrDefault(viewer, java.util.Set.of()).contains(q.id));
		return Map.of("question", question, "topAnswers", top, "daAns", page, "questionExs",
				questionExs.getOrDefault(q.id, List.of()));
	}

	/**
	 * Adopts an answer of the signed-in user's photo search (adoptPhotographResult's rules): type 1,
	 * as the one that solved it, gives the user adoptJiFen experience, returned as awardJiFen.
	 */
	private Object adoptPhotoAnswer(Request request) throws ApiError {
		adoptPhotographResult(request);
		int award = request.param("type").equals("1") ? state.get("adoptJiFen").getAsInt() : 0;
		JsonObject user = sessionUser(request);
		user.addProperty("exp", intOf(user, "exp") + award);
		return Map.of("awardJiFen", award);
	}

	/** The asker's follow-ups to the teacher, by question id, as the chats list them. */
	public final Map<String, List<JsonObject>> vipChats = new HashMap<>();

	/** A question to a teacher's answers by teachers, oldest first. */
	private List<Answer> teacherAnswers(Question q) {
		List<Answer> found = new ArrayList<>();
		for (Answer a : answers) {
			if (a.qId.equals(q.id) && a.uType == 1) {
				found.add(a);
			}
		}
		found.sort(java.util.Comparator.comparingLong((Answer a) -> a.time));
		return found;
	}

	/**
	 * A question to a teacher as it moves along: elapsedTime (s) since asked; status 0 while no
	 * teacher has it, 1 once one took it (vipTakeSeconds after asking, or when a teacher answered),
	 * 2 when the teacher could not answer in vipGiveUpSeconds; answerStatus 1 once answered. The
	 * teacher, the answer to evaluate (answerId), and the chats: the teacher's answers and the
	 * asker's follow-ups, by time.
	 */
	private Object vipQuestion(Request request) throws ApiError {
		Question q = question(request.param("questionId"));
		long elapsed = (System.currentTimeMillis() - q.time) / 1000;
		List<Answer> replies = teacherAnswers(q);
		int status = !replies.isEmpty() || elapsed >= state.get("vipTakeSeconds").getAsLong() ? 1 : 0;
		if (replies.isEmpty() && elapsed >= state.get("vipGiveUpSeconds").getAsLong()) {
			status = 2;
		}
		JsonObject value = new JsonObject();
		value.add("question", listed(q, request.baseUrl()));
		value.addProperty("elapsedTime", elapsed);
		value.addProperty("status", status);
		value.addProperty("answerStatus", replies.isEmpty() ? 0 : 1);
		value.addProperty("answerId", replies.isEmpty() ? 0 : replies.get(0).aId);
		com.google.gson.JsonArray teachers = state.getAsJsonArray("teachers");
		if (status > 0) {
			JsonObject teacher = teachers.get((q.course - 1) % teachers.size()).getAsJsonObject();
			for (JsonElement t : teachers) {
				if (!replies.isEmpty() && t.getAsJsonObject().get("uId").getAsString().equals(replies.get(0).uId)) {
					teacher = t.getAsJsonObject();
				}
			}
			teacher = teacher.deepCopy();
			teacher.addProperty("headIconUrl", request.baseUrl() + teacher.get("headIconUrl").getAsString());
			value.add("teacher", teacher);
		}
		List<JsonObject> chats = new ArrayList<>(vipChats.getOrDefault(q.id, List.of()));
		for (Answer a : replies) {
			JsonObject answer = answerJson(a, "", request.baseUrl());
			JsonObject chat = new JsonObject();
			chat.addProperty("id", a.aId);
			chat.addProperty("userId", a.uId);
			chat.addProperty("userName", a.uName);
			chat.add("content", answer.get("content"));
			chat.add("imageUrl", answer.get("imgUrl"));
			if (answer.has("voice")) {
				chat.add("audioUrl", answer.getAsJsonObject("voice").get("voiceUrl"));
				chat.addProperty("audioLength", a.voiceSeconds);
			}
			chat.addProperty("date", a.time);
			chats.add(chat);
		}
		chats.sort(java.util.Comparator.comparingLong(c -> c.get("date").getAsLong()));
		value.add("chats", gson.toJsonTree(chats));
		return value;
	}

	/** The asker follows up on the teacher's answer: text, a picture, a recording. */
	private Object vipChat(Request request) throws ApiError {
		JsonObject asker = sessionUser(request);
		Question q = question(request.param("questionId"));
		if (!q.uId.equals(asker.get("uId").getAsString())) {
			throw new ApiError(-146, "只有提问者可以追问");
		}
		if (teacherAnswers(q).isEmpty()) {
			throw new ApiError(-147, "老师回答后才能追问");
		}
		List<JsonObject> mine = vipChats.computeIfAbsent(q.id, k -> new ArrayList<>());
		JsonObject chat = new JsonObject();
		chat.addProperty("id", 100000 + mine.size() + 1);
		chat.addProperty("userId", q.uId);
		chat.addProperty("userName", asker.get("uName").getAsString());
		addMessage(chat, request);
		mine.add(chat);
		return chat;
	}

	/** What a chat says, from the request: text, picture, recording with its seconds; dated now. */
	private static void addMessage(JsonObject chat, Request request) throws ApiError {
		chat.addProperty("content", request.param("content").trim());
		chat.addProperty("imageUrl", request.param("imgUrl"));
		if (!request.param("voiceUrl").isEmpty()) {
			chat.addProperty("audioUrl", request.param("voiceUrl"));
			chat.addProperty("audioLength", Integer.parseInt(request.param("voiceSeconds")));
		}
		chat.addProperty("date", System.currentTimeMillis());
	}

	/** The askers' evaluations: the question, the answer (targetId), kind, score and reason. */
	public final List<JsonObject> evaluations = new ArrayList<>();

	/**
	 * The asker evaluates an answer of the question, once: kind teacher or answer, score 1 solved
	 * or 0 not, and why. The question counts as appraised (2).
	 */
	private Object evaluate(Request request) throws ApiError {
		JsonObject asker = sessionUser(request);
		Question q = question(request.param("questionId"));
		if (!q.uId.equals(asker.get("uId").getAsString())) {
			throw new ApiError(-180, "只有提问者可以评价");
		}
		if (q.appraise == 2) {
			throw new ApiError(-181, "已经评价过了");
		}
		JsonObject evaluation = new JsonObject();
		evaluation.addProperty("qId", q.id);
		for (String name : new String[] { "targetId", "kind", "score", "reason" }) {
			evaluation.addProperty(name, request.param(name));
		}
		evaluations.add(evaluation);
		q.appraise = 2;
		return null;
	}

	/** The asker adds to the question: text and a picture (its uploaded url, or ""). */
	private Object addQuestionEx(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		Question q = question(request.param("questionId"));
		if (!q.uId.equals(user.get("uId").getAsString())) {
			throw new ApiError(-143, "只有提问者可以补充问题");
		}
		JsonObject ex = new JsonObject();
		ex.addProperty("content", request.param("content").trim());
		ex.addProperty("imgUrl", request.param("imgUrl"));
		if (ex.get("content").getAsString().isEmpty() && request.param("imgUrl").isEmpty()) {
			throw new ApiError(-144, "请输入补充的内容");
		}
		questionExs.computeIfAbsent(q.id, k -> new ArrayList<>()).add(ex);
		return ex;
	}

	/**
	 * A new answer of the signed-in user to another's question: text, a picture or a recording
	 * (urls from upload). The value is the answer as listed.
	 */
	private Object answer(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		Question q = question(request.param("questionId"));
		if (q.uId.equals(user.get("uId").getAsString())) {
			throw new ApiError(-141, "不能回答自己的问题");
		}
		if (q.type == 2 && intOf(user, "uType") != 1) {
			throw new ApiError(-145, "只有老师可以回答这个问题");
		}
		Answer a = new Answer();
		a.uType = intOf(user, "uType");
		a.content = request.param("content").trim();
		a.imgUrl = request.param("imgUrl");
		a.voiceUrl = request.param("voiceUrl");
		if (a.content.isEmpty() && a.imgUrl.isEmpty() && a.voiceUrl.isEmpty()) {
			throw new ApiError(-140, "请输入回答");
		}
		a.voiceSeconds = Integer.parseInt(request.param("voiceSeconds"));
		a.aId = answers.stream().mapToInt(x -> x.aId).max().orElse(0) + 1;
		a.qId = q.id;
		a.uId = user.get("uId").getAsString();
		a.uName = user.get("uName").getAsString();
		a.upicUrl = stringOf(user, "upicUrl");
		a.starType = intOf(user, "starType");
		a.time = System.currentTimeMillis();
		answers.add(a);
		q.answerNum++;
		return answerJson(a, a.uId, request.baseUrl());
	}

	/** Supports another's answer, once per user. */
	private Object supportAnswer(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		Answer a = findAnswer(request.param("answerId"));
		if (a.uId.equals(uId)) {
			throw new ApiError(-150, "不能赞自己的回答");
		}
		if (!a.supporters.add(uId)) {
			throw new ApiError(-151, "已经赞过了");
		}
		return Map.of("supportNum", a.supporters.size());
	}

	/**
	 * The asker adopts one answer of the question, once: the answerer gets the question's reward
	 * and adoptExp experience, the asker adoptJiFen, which the value returns as awardJiFen.
	 */
	private Object adoptAnswer(Request request) throws ApiError {
		JsonObject asker = sessionUser(request);
		Answer a = findAnswer(request.param("answerId"));
		Question q = question(a.qId);
		if (!q.uId.equals(asker.get("uId").getAsString())) {
			throw new ApiError(-160, "只有提问者可以采纳");
		}
		if (answers.stream().anyMatch(x -> x.qId.equals(q.id) && x.adopted)) {
			throw new ApiError(-161, "已经采纳过回答了");
		}
		a.adopted = true;
		q.appraise = 1;
		JsonObject answerer = findUser("uId", a.uId);
		if (answerer != null) {
			answerer.addProperty("wendou", intOf(answerer, "wendou") + q.reward);
			answerer.addProperty("exp", intOf(answerer, "exp") + state.get("adoptExp").getAsInt());
		}
		int award = state.get("adoptJiFen").getAsInt();
		asker.addProperty("exp", intOf(asker, "exp") + award);
		return Map.of("awardJiFen", award);
	}

	/** The answerer deletes an answer, unless it was adopted. */
	private Object deleteAnswer(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		Answer a = findAnswer(request.param("answerId"));
		if (!a.uId.equals(uId)) {
			throw new ApiError(-170, "只能删除自己的回答");
		}
		if (a.adopted) {
			throw new ApiError(-171, "已被采纳的回答不能删除");
		}
		answers.remove(a);
		Question q = findQuestion(a.qId);
		if (q != null) {
			q.answerNum--;
		}
		return null;
	}

	/** Records a report by the signed-in user: what (type), its id and the reason. */
	private Object report(Request request) throws ApiError {
		JsonObject report = new JsonObject();
		report.addProperty("uId", sessionUser(request).get("uId").getAsString());
		for (String name : new String[] { "type", "id", "reason" }) {
			report.addProperty(name, request.param(name));
		}
		reports.add(report);
		return null;
	}

	/**
	 * Collects (collect true) or drops an id in the signed-in user's collection: collecting twice
	 * fails with -529, dropping one not collected with -530.
	 */
	private Object collect(Request request, Map<String, java.util.Set<String>> store, String id) throws ApiError {
		java.util.Set<String> mine = store.computeIfAbsent(sessionUser(request).get("uId").getAsString(),
				k -> new java.util.LinkedHashSet<>());
		if (Boolean.parseBoolean(request.param("collect"))) {
			if (!mine.add(id)) {
				throw new ApiError(-529, "已经收藏过了");
			}
		} else if (!mine.remove(id)) {
			throw new ApiError(-530, "还没有收藏");
		}
		return null;
	}

	/**
	 * A user's counts in [from, to), by requirement id: answers (1), adopted answers (2) and the
	 * supports they got (3).
	 */
	private Map<Integer, Integer> talentCounts(String uId, long from, long to) {
		Map<Integer, Integer> counts = new HashMap<>(Map.of(1, 0, 2, 0, 3, 0));
		for (Answer a : answers) {
			if (a.uId.equals(uId) && a.time >= from && a.time < to) {
				counts.merge(1, 1, Integer::sum);
				counts.merge(2, a.adopted ? 1 : 0, Integer::sum);
				counts.merge(3, a.supporters.size(), Integer::sum);
			}
		}
		return counts;
	}

	/** The highest starType of the config's levels whose every requirement the counts reach, or -1. */
	private int talentLevel(String configs, Map<Integer, Integer> counts) {
		int level = -1;
		for (JsonElement config : state.getAsJsonObject("playerConfig").getAsJsonArray(configs)) {
			boolean reached = true;
			for (JsonElement required : config.getAsJsonObject().getAsJsonArray("starRequireds")) {
				JsonObject r = required.getAsJsonObject();
				reached &= counts.get(r.get("id").getAsInt()) >= r.get("value").getAsInt();
			}
			if (reached) {
				level = Math.max(level, config.getAsJsonObject().get("starType").getAsInt());
			}
		}
		return level;
	}

	/** The start (ms) of the week weeksAgo weeks before this one; weeks start on Monday. */
	private static long weekStart(int weeksAgo) {
		return java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY))
				.minusWeeks(weeksAgo).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/**
	 * The signed-in user's road of talent: this week's counts, whether they make a star and the
	 * highest level they reach (worn next week), the week's end, and a medal for each past week
	 * that reached bronze, silver or gold.
	 */
	private Object talentInfo(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		Map<Integer, Integer> week = talentCounts(uId, weekStart(0), Long.MAX_VALUE);
		JsonObject info = new JsonObject();
		info.addProperty("isStar", talentLevel("starEnterConfigs", week) >= 0);
		info.addProperty("nextWeekType", Math.max(0, talentLevel("starLevelConfigs", week)));
		com.google.gson.JsonArray stars = new com.google.gson.JsonArray();
		for (Map.Entry<Integer, Integer> count : week.entrySet()) {
			JsonObject star = new JsonObject();
			star.addProperty("id", count.getKey());
			star.addProperty("value", count.getValue());
			stars.add(star);
		}
		info.add("stars", stars);
		info.addProperty("endTime", weekStart(-1));
		int[] medals = new int[4];
		long first = answers.stream().filter(a -> a.uId.equals(uId)).mapToLong(a -> a.time).min().orElse(Long.MAX_VALUE);
		for (int w = 1; weekStart(w - 1) > first; w++) {
			medals[Math.max(0, talentLevel("starLevelConfigs", talentCounts(uId, weekStart(w), weekStart(w - 1))))]++;
		}
		info.addProperty("bronzeMedals", medals[1]);
		info.addProperty("silverMedals", medals[2]);
		info.addProperty("goldMedals", medals[3]);
		return info;
	}

	/**
	 * Questions that share at least half the words of the content, most shared first, newer
	 * first among equals; count of them from offset.
	 */
	private Object search(Request request) throws ApiError {
		return search(request, q -> true);
	}

	/**
	 * A photo search: who made it (uId, null for a guest), the photo, the text read from it and
	 * when; the ids of what it found (questions and system questions), the question asked about it
	 * (questionId), the result adopted; waiting while nothing was found and the later search has
	 * not decided, then recommended: whether that search found an answer.
	 */
	public static final class PhotographRecord {
		public String id;
		public String uId;
		public String imgUrl;
		public String text;
		public long time;
		public List<String> results = new ArrayList<>();
		public String questionId;
		public String adopted;
		public boolean waiting;
		public Boolean recommended;
	}

	/** Every photo search made. */
	public final List<PhotographRecord> photographRecords = new ArrayList<>();

	/** The text Debian's tesseract (Chinese and English data) reads in a picture. */
	static String readText(byte[] picture) throws IOException {
		java.nio.file.Path file = java.nio.file.Files.createTempFile("photo", ".jpg");
		try {
			java.nio.file.Files.write(file, picture);
			Process tesseract = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng")
					.redirectError(ProcessBuilder.Redirect.DISCARD).start();
			String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			tesseract.waitFor();
			// Tesseract spaces out Chinese characters; the words are read without those spaces.
			return text.replaceAll("(?<=[\\u4e00-\\u9fff])\\s+(?=[\\u4e00-\\u9fff])", "").trim();
		} catch (InterruptedException e) {
			throw new IOException(e);
		} finally {
			java.nio.file.Files.delete(file);
		}
	}

	/**
	 * The answered questions and the system questions whose words are at least half in the text,
	 * most shared first.
	 */
	private List<String> photoMatches(String text) {
		java.util.Set<String> read = words(text);
		Map<String, Integer> shared = new HashMap<>();
		for (Question q : questions) {
			if (bestAnswer(q.id) != null) {
				matchWords(shared, q.id, q.content, read);
			}
		}
		for (JsonElement s : state.getAsJsonArray("sysQuestions")) {
			matchWords(shared, s.getAsJsonObject().get("id").getAsString(),
					s.getAsJsonObject().get("question").getAsString(), read);
		}
		List<String> found = new ArrayList<>(shared.keySet());
		found.sort(java.util.Comparator.comparing((String id) -> shared.get(id)).reversed());
		return found;
	}

	private static void matchWords(Map<String, Integer> shared, String id, String content, java.util.Set<String> read) {
		java.util.Set<String> common = words(content);
		int size = common.size();
		common.retainAll(read);
		if (size > 0 && common.size() * 2 >= size) {
			shared.put(id, common.size());
		}
	}

	/** The question's adopted answer, else its most supported, else its first; null without answers. */
	private Answer bestAnswer(String qId) {
		Answer best = null;
		for (Answer a : answers) {
			if (a.qId.equals(qId) && (best == null || (a.adopted && !best.adopted)
					|| (a.adopted == best.adopted && a.supporters.size() > best.supporters.size()))) {
				best = a;
			}
		}
		return best;
	}

	/**
	 * Reads the photo (base64 JPEG data), keeps it and searches with its text; the record keeps
	 * the signed-in user, if any.
	 */
	private Object photoSearch(Request request) throws ApiError {
		byte[] photo = java.util.Base64.getDecoder().decode(request.param("data"));
		String name = "upload-" + (uploads.size() + 1) + ".jpg";
		uploads.put(name, photo);
		PhotographRecord record = new PhotographRecord();
		record.id = "p" + (photographRecords.size() + 1);
		record.uId = sessions.get(request.param("session"));
		record.imgUrl = request.baseUrl() + "uploads/" + name;
		try {
			record.text = readText(photo);
		} catch (IOException e) {
			throw new ApiError(-143, "没能读出照片上的字");
		}
		record.time = System.currentTimeMillis();
		record.results.addAll(photoMatches(record.text));
		record.waiting = record.results.isEmpty();
		photographRecords.add(record);
		return photographView(record, record.uId);
	}

	private PhotographRecord findRecord(String id) throws ApiError {
		for (PhotographRecord record : photographRecords) {
			if (record.id.equals(id)) {
				return record;
			}
		}
		throw new ApiError(-140, "搜题记录不存在");
	}

	/**
	 * A record as the app reads it: the photo, the text, whether a result was adopted, and each
	 * result (type 1 a question, 2 a system question) with its answer and whether the viewer
	 * collected it.
	 */
	private JsonObject photographView(PhotographRecord record, String viewer) {
		JsonObject view = new JsonObject();
		view.addProperty("photographRecordId", record.id);
		view.addProperty("imgUrl", record.imgUrl);
		view.addProperty("text", record.text);
		view.addProperty("adopted", record.adopted != null);
		com.google.gson.JsonArray results = new com.google.gson.JsonArray();
		for (String id : record.results) {
			JsonObject data = new JsonObject();
			Question q = findQuestion(id);
			if (q != null) {
				data.addProperty("encryptWenTiId", id);
				data.addProperty("grade", q.grade);
				data.addProperty("course", q.course);
				data.addProperty("question", q.content);
				data.addProperty("answer", bestAnswer(id).content);
				data.addProperty("collected", collections.getOrDefault(viewer, java.util.Set.of()).contains(id));
			} else {
				for (JsonElement s : state.getAsJsonArray("sysQuestions")) {
					if (s.getAsJsonObject().get("id").getAsString().equals(id)) {
						data = s.getAsJsonObject().deepCopy();
					}
				}
				data.addProperty("encryptId", id);
				data.addProperty("collected", sysCollections.getOrDefault(viewer, java.util.Set.of()).contains(id));
			}
			JsonObject result = new JsonObject();
			result.addProperty("type", q != null ? 1 : 2);
			result.addProperty("id", id);
			result.add("data", data);
			results.add(result);
		}
		view.add("ocrResults", results);
		return view;
	}

	/** Marks one result of the signed-in user's own record as the one that answered it. */
	private Object adoptPhotographResult(Request request) throws ApiError {
		PhotographRecord record = findRecord(request.param("photographRecordId"));
		if (!sessionUser(request).get("uId").getAsString().equals(record.uId)) {
			throw new ApiError(-141, "只能采纳自己搜题的结果");
		}
		if (!record.results.contains(request.param("id"))) {
			throw new ApiError(-142, "没有这个搜题结果");
		}
		record.adopted = request.param("id");
		return null;
	}

	/** A question asked about a photo search is tied to its record. */
	private void linkPhotograph(String recordId, String questionId) {
		for (PhotographRecord record : photographRecords) {
			if (record.id.equals(recordId)) {
				record.questionId = questionId;
			}
		}
	}

	/**
	 * The messages about the signed-in user's photo searches, newest first. A waiting search is
	 * decided here: it found an answer once the question asked about it has one or its text now
	 * matches; it found none once photoSearchWaitMinutes have passed.
	 */
	private Object photographMsgs(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		long wait = state.get("photoSearchWaitMinutes").getAsLong() * 60 * 1000;
		List<JsonObject> msgs = new ArrayList<>();
		for (PhotographRecord record : photographRecords) {
			if (!uId.equals(record.uId)) {
				continue;
			}
			if (record.waiting) {
				if (record.questionId != null && bestAnswer(record.questionId) != null) {
					record.results.add(record.questionId);
				}
				for (String id : photoMatches(record.text)) {
					if (!record.results.contains(id)) {
						record.results.add(id);
					}
				}
				if (!record.results.isEmpty() || System.currentTimeMillis() - record.time >= wait) {
					record.waiting = false;
					record.recommended = !record.results.isEmpty();
				}
			}
			if (record.recommended != null) {
				JsonObject msg = new JsonObject();
				msg.addProperty("photographRecordId", record.id);
				msg.addProperty("imgUrl", record.imgUrl);
				msg.addProperty("submitTimeString", time(record.time));
				msg.addProperty("rcmmSuccess", record.recommended);
				msgs.add(0, msg);
			}
		}
		return Map.of("photographMsgs", msgs);
	}

	private static int intOf(JsonObject user, String name) {
		return user.has(name) ? user.get(name).getAsInt() : 0;
	}

	private static String stringOf(JsonObject user, String name) {
		return user.has(name) ? user.get(name).getAsString() : null;
	}

	/** The seed's store item of that id, or null. */
	private JsonObject storeItem(int itemId) {
		for (JsonElement item : state.getAsJsonArray("storeItems")) {
			if (item.getAsJsonObject().get("itemId").getAsInt() == itemId) {
				return item.getAsJsonObject();
			}
		}
		return null;
	}

	/** The ids of the bubbles a user owns: the free first one and those bought. */
	private static com.google.gson.JsonArray ownedBubbles(JsonObject user) {
		if (!user.has("bubbles")) {
			com.google.gson.JsonArray bubbles = new com.google.gson.JsonArray();
			bubbles.add(1);
			user.add("bubbles", bubbles);
		}
		return user.getAsJsonArray("bubbles");
	}

	/**
	 * The signed-in user's items: the super cards held (shown also at 0, to buy more), the bubbles
	 * owned, and the real things bought.
	 */
	private Object myItems(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		JsonObject card = storeItem(101).deepCopy();
		card.addProperty("count", intOf(user, "superCards"));
		List<JsonObject> bubbles = new ArrayList<>();
		for (JsonElement id : ownedBubbles(user)) {
			bubbles.add(storeItem(id.getAsInt()));
		}
		com.google.gson.JsonArray real = user.has("realItems") ? user.getAsJsonArray("realItems").deepCopy()
				: new com.google.gson.JsonArray();
		real.forEach(r -> r.getAsJsonObject().addProperty("imgUrl", request.baseUrl() + r.getAsJsonObject().get("imgUrl").getAsString()));
		return Map.of("itemGroups", List.of(Map.of("title", "超级卡", "items", List.of(card)),
				Map.of("title", "聊天气泡", "items", bubbles)), "realItems", real);
	}

	/**
	 * Buys a store item of its type with the user's wendou, refused when the balance is short or
	 * the bubble is owned already: a super card adds one, a bubble is owned, a real thing waits to
	 * be sent. The value is the wendou left and the count now held.
	 */
	private Object buyItem(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		int itemId = Integer.parseInt(request.param("itemId"));
		int type = Integer.parseInt(request.param("itemType"));
		JsonObject item = storeItem(itemId);
		if (item == null || item.get("itemTypeId").getAsInt() != type) {
			throw new ApiError(-180, "没有这件商品");
		}
		if (type == 4 && ownedBubbles(user).contains(new com.google.gson.JsonPrimitive(itemId))) {
			throw new ApiError(-182, "已经有这个气泡了");
		}
		int price = item.get("price").getAsInt();
		int balance = intOf(user, "wendou");
		if (balance < price) {
			throw new ApiError(-181, "问豆不够了，还差" + (price - balance) + "个");
		}
		user.addProperty("wendou", balance - price);
		int count = 1;
		if (type == 3) {
			count = intOf(user, "superCards") + 1;
			user.addProperty("superCards", count);
		} else if (type == 4) {
			ownedBubbles(user).add(itemId);
		} else {
			if (!user.has("realItems")) {
				user.add("realItems", new com.google.gson.JsonArray());
			}
			JsonObject real = item.deepCopy();
			real.addProperty("state", "待发货");
			real.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
			user.getAsJsonArray("realItems").add(real);
		}
		return Map.of("wendou", balance - price, "count", count);
	}

	/** Makes an owned bubble the one the user's chat messages are drawn in. */
	private Object setQiPao(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		int id = Integer.parseInt(request.param("qiPaoId"));
		if (!ownedBubbles(user).contains(new com.google.gson.JsonPrimitive(id))) {
			throw new ApiError(-183, "还没有这个气泡");
		}
		user.addProperty("qiPaoId", id);
		return null;
	}

	/** Collects a question with a super card, which it uses up; dropping one is free. */
	private Object superCardCollect(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		boolean collecting = Boolean.parseBoolean(request.param("collect"));
		int cards = intOf(user, "superCards");
		if (collecting && cards == 0) {
			throw new ApiError(-184, "超级卡用完了，去我的物品买几张吧");
		}
		collect(request, collections, request.param("questionId"));
		if (collecting) {
			user.addProperty("superCards", cards - 1);
		}
		return null;
	}

	/**
	 * The ranking of [from, to): every answerer with a score (an answer 1, adopted 3 more, a
	 * support 1), the highest first with their rank, at most 20.
	 */
	private List<JsonObject> ranked(long from, long to, String base) {
		Map<String, Answer> answerers = new java.util.LinkedHashMap<>();
		answers.forEach(a -> answerers.put(a.uId, a));
		List<JsonObject> users = new ArrayList<>();
		for (Answer a : answerers.values()) {
			Map<Integer, Integer> counts = talentCounts(a.uId, from, to);
			int score = counts.get(1) + 3 * counts.get(2) + counts.get(3);
			if (score > 0) {
				JsonObject user = new JsonObject();
				user.addProperty("uId", a.uId);
				user.addProperty("uName", a.uName);
				user.addProperty("upicUrl", fullUrl(a.upicUrl, base));
				user.addProperty("starType", a.starType);
				user.addProperty("score", score);
				users.add(user);
			}
		}
		users.sort(java.util.Comparator.comparingInt((JsonObject u) -> u.get("score").getAsInt()).reversed());
		for (int i = 0; i < users.size(); i++) {
			users.get(i).addProperty("rank", i + 1);
		}
		return users.subList(0, Math.min(20, users.size()));
	}

	// ---- circle and daily

	/** A floor of a circle topic: its number, author, text, and the floor it replies to, if any. */
	public static final class CircleFloor {
		public String id;
		public int floorNum;
		public String uId;
		public String uName;
		public String upicUrl;
		public String content;
		public String imgUrl;
		public String quotedCmmId;
		public int quotedFloorNum;
		public long time;
	}

	/** A circle topic: author, grade (0 none), text in the rich text markup, picture, floors. */
	public static final class CircleTopic {
		public String id;
		public String uId;
		public String uName;
		public String upicUrl;
		public int grade;
		public String content;
		public String imgUrl;
		public long time;
		public final List<CircleFloor> floors = new ArrayList<>();
	}

	/** Every circle topic, and the circle's reports (uId, topicId, reason). */
	public final List<CircleTopic> circleTopics = new ArrayList<>();
	public final List<JsonObject> circleReports = new ArrayList<>();
	/** The last id given to a topic or floor, numbers from one count. */
	private int circleIds;
	/** The daily comments: id, articleId, userId, userName, userPicUrl, content, time, and likers. */
	public final List<JsonObject> dailyComments = new ArrayList<>();
	private final Map<String, java.util.Set<String>> dailyLikes = new HashMap<>();

	/** The seed's topics (each floor's quote names an earlier floor's number) and daily comments. */
	private void seedCircle() {
		long now = System.currentTimeMillis();
		for (JsonElement seeded : state.getAsJsonArray("circleTopics")) {
			JsonObject t = seeded.getAsJsonObject();
			CircleTopic topic = gson.fromJson(t, CircleTopic.class);
			topic.id = String.valueOf(++circleIds);
			topic.time = now - t.get("ago").getAsLong() * 60 * 1000;
			for (JsonElement f : t.getAsJsonArray("comments")) {
				CircleFloor floor = gson.fromJson(f, CircleFloor.class);
				floor.time = now - f.getAsJsonObject().get("ago").getAsLong() * 60 * 1000;
				int quote = f.getAsJsonObject().has("quote") ? f.getAsJsonObject().get("quote").getAsInt() : 0;
				addFloor(topic, floor, quote == 0 ? null : topic.floors.get(quote - 1));
			}
			circleTopics.add(topic);
		}
		for (JsonElement seeded : state.getAsJsonArray("dailyComments")) {
			JsonObject comment = seeded.getAsJsonObject().deepCopy();
			comment.addProperty("id", String.valueOf(dailyComments.size() + 1));
			comment.addProperty("time", now - comment.remove("ago").getAsLong() * 60 * 1000);
			dailyComments.add(comment);
		}
	}

	private void addFloor(CircleTopic topic, CircleFloor floor, CircleFloor quoted) {
		floor.id = String.valueOf(++circleIds);
		floor.floorNum = topic.floors.size() + 1;
		if (quoted != null) {
			floor.quotedCmmId = quoted.id;
			floor.quotedFloorNum = quoted.floorNum;
		}
		topic.floors.add(floor);
	}

	private static String fullUrl(String path, String base) {
		return path == null || path.isEmpty() || path.contains("://") ? path : base + path;
	}

	/** Rich text with the path of each picture in it made a full URL. */
	private static String fullImages(String content, String base) {
		return content.replaceAll("<img>(?!\\w+://)", "<img>" + base);
	}

	private static String time(long time) {
		return new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(time));
	}

	private static JsonObject author(String uId, String uName, String upicUrl, String base) {
		JsonObject user = new JsonObject();
		user.addProperty("uId", uId);
		user.addProperty("uName", uName);
		user.addProperty("upicUrl", fullUrl(upicUrl, base));
		return user;
	}

	/** A topic as the app reads it: its author, comment count, link to share, full urls. */
	private JsonObject topicJson(CircleTopic t, String base) {
		JsonObject json = new JsonObject();
		json.addProperty("id", t.id);
		json.add("uInfo", author(t.uId, t.uName, t.upicUrl, base));
		json.addProperty("grade", t.grade);
		json.addProperty("content", fullImages(t.content, base));
		json.addProperty("imgUrl", fullUrl(t.imgUrl, base));
		json.addProperty("shareUrl", base + "circle/" + t.id);
		json.addProperty("commentCount", t.floors.size());
		json.addProperty("submitTimeString", time(t.time));
		return json;
	}

	/** A topic's shared link (the query the app adds is not read): the topic as a plain page. */
	private void sharedTopic(HttpExchange exchange) throws IOException {
		String id = exchange.getRequestURI().getPath().substring("/circle/".length());
		String page;
		synchronized (LOCK) {
			try {
				CircleTopic t = findTopic(id);
				page = "<!DOCTYPE html>\n<meta charset=\"utf-8\">\n<title>" + t.uName + "</title>\n<h3>" + t.uName + "</h3>\n<p>"
						+ t.content.replace("&", "&amp;").replace("<", "&lt;") + "</p>\n";
			} catch (ApiError e) {
				page = null;
			}
		}
		html(exchange, page == null ? null : page.getBytes(StandardCharsets.UTF_8));
	}

	private JsonObject floorJson(CircleFloor f, String base) {
		JsonObject json = new JsonObject();
		json.addProperty("id", f.id);
		json.add("uInfo", author(f.uId, f.uName, f.upicUrl, base));
		json.addProperty("floorNum", f.floorNum);
		json.addProperty("content", f.content);
		json.addProperty("imgUrl", fullUrl(f.imgUrl, base));
		json.addProperty("quotedCmmId", f.quotedCmmId);
		json.addProperty("quotedFloorNum", f.quotedFloorNum);
		json.addProperty("submitTimeString", time(f.time));
		return json;
	}

	private CircleTopic findTopic(String id) throws ApiError {
		for (CircleTopic t : circleTopics) {
			if (t.id.equals(id)) {
				return t;
			}
		}
		throw new ApiError(-5, "帖子已被删除");
	}

	/** A page of topics, newest first: of the grade asked (0 every grade), or of one user. */
	private Object topicPage(Request request, String uId) throws ApiError {
		int grade = uId == null ? Integer.parseInt(request.param("grade")) : 0;
		List<CircleTopic> found = new ArrayList<>();
		for (CircleTopic t : circleTopics) {
			if ((grade == 0 || t.grade == grade) && (uId == null || uId.equals(t.uId))) {
				found.add(t);
			}
		}
		found.sort(java.util.Comparator.comparingLong((CircleTopic t) -> t.time).reversed());
		List<JsonObject> page = new ArrayList<>();
		for (CircleTopic t : slice(found, request.param("start"), request.param("count"))) {
			page.add(topicJson(t, request.baseUrl()));
		}
		return Map.of("topics", page);
	}

	/** A new topic of the signed-in user, under his grade when he has one. */
	private Object sendCircleTopic(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		CircleTopic t = new CircleTopic();
		t.content = request.param("content").trim();
		t.imgUrl = request.param("imgUrl");
		if (t.content.isEmpty() && t.imgUrl.isEmpty()) {
			throw new ApiError(-140, "写点什么再发吧");
		}
		t.id = String.valueOf(++circleIds);
		t.uId = user.get("uId").getAsString();
		t.uName = user.get("uName").getAsString();
		t.upicUrl = stringOf(user, "upicUrl");
		t.grade = intOf(user, "grade");
		// A new topic is the newest, even when the seed was timed by another clock (Robolectric's).
		t.time = Math.max(System.currentTimeMillis(),
				circleTopics.stream().mapToLong(c -> c.time + 1).max().orElse(0));
		circleTopics.add(t);
		return Map.of("topic", topicJson(t, request.baseUrl()));
	}

	/**
	 * The topic and count of its floors from the floor asked for; viewMode 1 only the author's.
	 * The highest floor is the floor count, as floors are never deleted.
	 */
	private Object circleDetail(Request request) throws ApiError {
		CircleTopic t = findTopic(request.param("topicId"));
		int from = Integer.parseInt(request.param("floor"));
		int count = Integer.parseInt(request.param("count"));
		boolean authorOnly = request.param("viewMode").equals("1");
		List<JsonObject> comments = new ArrayList<>();
		for (CircleFloor f : t.floors) {
			if (f.floorNum >= from && (!authorOnly || f.uId.equals(t.uId)) && comments.size() < count) {
				comments.add(floorJson(f, request.baseUrl()));
			}
		}
		JsonObject value = new JsonObject();
		value.addProperty("zuidayouxiaoloucengshu", t.floors.size());
		value.add("comments", gson.toJsonTree(comments));
		value.add("topic", topicJson(t, request.baseUrl()));
		value.addProperty("commentCount", t.floors.size());
		return value;
	}

	private Object circleComment(Request request) throws ApiError {
		for (CircleTopic t : circleTopics) {
			for (CircleFloor f : t.floors) {
				if (f.id.equals(request.param("commentId"))) {
					return Map.of("comment", floorJson(f, request.baseUrl()));
				}
			}
		}
		throw new ApiError(-142, "这一楼不存在");
	}

	/** A new floor of the signed-in user, replying to a floor of the same topic or to the topic. */
	private Object replyCircle(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		CircleTopic t = findTopic(request.param("topicId"));
		CircleFloor floor = new CircleFloor();
		floor.content = request.param("content").trim();
		if (floor.content.isEmpty()) {
			throw new ApiError(-140, "写点什么再发吧");
		}
		CircleFloor quoted = null;
		for (CircleFloor f : t.floors) {
			if (f.id.equals(request.param("quotedCmmId"))) {
				quoted = f;
			}
		}
		floor.uId = user.get("uId").getAsString();
		floor.uName = user.get("uName").getAsString();
		floor.upicUrl = stringOf(user, "upicUrl");
		floor.time = System.currentTimeMillis();
		addFloor(t, floor, quoted);
		return Map.of("comment", floorJson(floor, request.baseUrl()));
	}

	/** Only the author deletes a topic. */
	private Object deleteCircleTopic(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		CircleTopic t = findTopic(request.param("topicId"));
		if (!t.uId.equals(uId)) {
			throw new ApiError(-141, "只能删除自己的帖子");
		}
		circleTopics.remove(t);
		return null;
	}

	/** A report of a topic, for a reason from 1 to 3. */
	private Object reportCircleTopic(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		CircleTopic t = findTopic(request.param("topicId"));
		int reason = Integer.parseInt(request.param("reason"));
		if (reason < 1 || reason > 3) {
			throw new ApiError(-2, "举报原因不对");
		}
		JsonObject report = new JsonObject();
		report.addProperty("uId", uId);
		report.addProperty("topicId", t.id);
		report.addProperty("reason", reason);
		circleReports.add(report);
		return null;
	}

	/** The seed's daily articles, newest first (daysAgo, then the order in the seed). */
	private List<JsonObject> dailyArticles() {
		List<JsonObject> articles = new ArrayList<>();
		for (JsonElement a : state.getAsJsonArray("dailyArticles")) {
			articles.add(a.getAsJsonObject());
		}
		articles.sort(java.util.Comparator.comparingInt((JsonObject a) -> a.get("daysAgo").getAsInt()));
		return articles;
	}

	private JsonObject dailyArticle(int id) throws ApiError {
		for (JsonObject a : dailyArticles()) {
			if (a.get("id").getAsInt() == id) {
				return a;
			}
		}
		throw new ApiError(-150, "文章不存在");
	}

	private static List<String> images(JsonObject article, String base) {
		List<String> urls = new ArrayList<>();
		if (article.has("imageUrls")) {
			for (JsonElement url : article.getAsJsonArray("imageUrls")) {
				urls.add(fullUrl(url.getAsString(), base));
			}
		}
		return urls;
	}

	/**
	 * Three days of articles a page, newest day first, each day's first and last marked; page 0
	 * carries the banner.
	 */
	private Object dailyList(Request request) throws ApiError {
		int page = Integer.parseInt(request.param("page"));
		java.util.TreeMap<Integer, List<JsonObject>> days = new java.util.TreeMap<>();
		for (JsonObject a : dailyArticles()) {
			days.computeIfAbsent(a.get("daysAgo").getAsInt(), d -> new ArrayList<>()).add(a);
		}
		List<Integer> dayList = new ArrayList<>(days.keySet());
		List<JsonObject> items = new ArrayList<>();
		String[] weeks = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
		for (int d : dayList.subList(Math.min(dayList.size(), page * 3), Math.min(dayList.size(), page * 3 + 3))) {
			java.time.LocalDate day = java.time.LocalDate.now().minusDays(d);
			List<JsonObject> articles = days.get(d);
			for (int i = 0; i < articles.size(); i++) {
				JsonObject a = articles.get(i);
				JsonObject content = new JsonObject();
				content.addProperty("id", a.get("id").getAsInt());
				content.addProperty("title", a.get("title").getAsString());
				content.add("imageUrls", gson.toJsonTree(images(a, request.baseUrl())));
				content.addProperty("linkUrl", a.has("linkUrl") ? a.get("linkUrl").getAsString() : "");
				content.addProperty("type", a.has("linkUrl") ? 1 : 0);
				JsonObject date = new JsonObject();
				date.addProperty("mdStr", String.format("%02d/%02d", day.getMonthValue(), day.getDayOfMonth()));
				date.addProperty("weekStr", weeks[day.getDayOfWeek().getValue() - 1]);
				JsonObject item = new JsonObject();
				item.addProperty("isFirst", i == 0);
				item.addProperty("isLast", i == articles.size() - 1);
				item.add("content", content);
				item.add("date", date);
				items.add(item);
			}
		}
		JsonObject value = new JsonObject();
		value.add("items", gson.toJsonTree(items));
		if (page == 0) {
			JsonObject banner = state.getAsJsonObject("dailyBanner").deepCopy();
			banner.addProperty("imgUrl", fullUrl(banner.get("imgUrl").getAsString(), request.baseUrl()));
			banner.addProperty("cateName", category(banner.get("cateId").getAsInt()));
			value.add("banner", banner);
		}
		return value;
	}

	private String category(int cateId) {
		for (JsonElement c : state.getAsJsonArray("dailyCategories")) {
			if (c.getAsJsonObject().get("id").getAsInt() == cateId) {
				return c.getAsJsonObject().get("name").getAsString();
			}
		}
		return null;
	}

	private int dailyCommentCount(int articleId) {
		int count = 0;
		for (JsonObject c : dailyComments) {
			count += c.get("articleId").getAsInt() == articleId ? 1 : 0;
		}
		return count;
	}

	/** An article with its comment count and category, and the articles before and after it. */
	private Object dailyDetail(Request request) throws ApiError {
		JsonObject a = dailyArticle(Integer.parseInt(request.param("id")));
		List<JsonObject> articles = dailyArticles();
		int index = articles.indexOf(a);
		JsonObject value = new JsonObject();
		value.addProperty("id", a.get("id").getAsInt());
		value.addProperty("title", a.get("title").getAsString());
		value.addProperty("content", fullImages(a.get("content").getAsString(), request.baseUrl()));
		List<String> images = images(a, request.baseUrl());
		value.addProperty("imgUrl", images.isEmpty() ? null : images.get(0));
		value.addProperty("commentCount", dailyCommentCount(a.get("id").getAsInt()));
		value.addProperty("cateId", a.get("cateId").getAsInt());
		value.addProperty("cateName", category(a.get("cateId").getAsInt()));
		// The one before is the newer article, the one after the older.
		neighbour(value, "pre", index > 0 ? articles.get(index - 1) : null, request.baseUrl());
		neighbour(value, "next", index + 1 < articles.size() ? articles.get(index + 1) : null, request.baseUrl());
		return value;
	}

	private static void neighbour(JsonObject value, String side, JsonObject a, String base) {
		value.addProperty(side + "Id", a == null ? -1 : a.get("id").getAsInt());
		if (a != null) {
			value.addProperty(side + "Title", a.get("title").getAsString());
			value.addProperty(side + "LinkUrl", a.has("linkUrl") ? fullUrl(a.get("linkUrl").getAsString(), base) : "");
			List<String> images = images(a, base);
			value.addProperty(side + "ImgUrl", images.isEmpty() ? null : images.get(0));
		}
	}

	/** A daily comment as the viewer (uId, or null signed out) sees it: whether he liked it. */
	private JsonObject dailyCommentJson(JsonObject c, String uId, String base) {
		JsonObject json = c.deepCopy();
		java.util.Set<String> likers = dailyLikes.getOrDefault(c.get("id").getAsString(), java.util.Set.of());
		json.addProperty("zanNum", c.get("zanNum").getAsInt() + likers.size());
		json.addProperty("hasZan", uId != null && likers.contains(uId));
		json.addProperty("userPicUrl", fullUrl(c.has("userPicUrl") && !c.get("userPicUrl").isJsonNull()
				? c.get("userPicUrl").getAsString() : null, base));
		json.addProperty("submitTimeString", time(c.get("time").getAsLong()));
		return json;
	}

	/** A page of an article's comments, newest first. */
	private Object dailyComments(Request request) throws ApiError {
		int articleId = dailyArticle(Integer.parseInt(request.param("articleId"))).get("id").getAsInt();
		String uId = sessions.get(request.params.get("session"));
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject c : dailyComments) {
			if (c.get("articleId").getAsInt() == articleId) {
				found.add(0, dailyCommentJson(c, uId, request.baseUrl()));
			}
		}
		return Map.of("comments", slice(found, request.param("start"), request.param("count")));
	}

	/** A comment of the signed-in user, of at most 140 characters. */
	private Object sendDailyComment(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		int articleId = dailyArticle(Integer.parseInt(request.param("articleId"))).get("id").getAsInt();
		String content = request.param("content").trim();
		if (content.isEmpty() || content.length() > 140) {
			throw new ApiError(-151, "评论要在1到140个字之间");
		}
		JsonObject c = new JsonObject();
		c.addProperty("id", String.valueOf(dailyComments.size() + 1));
		c.addProperty("articleId", articleId);
		c.addProperty("userId", user.get("uId").getAsString());
		c.addProperty("userName", user.get("uName").getAsString());
		c.addProperty("userPicUrl", stringOf(user, "upicUrl"));
		c.addProperty("content", content);
		c.addProperty("zanNum", 0);
		c.addProperty("time", System.currentTimeMillis());
		dailyComments.add(c);
		return Map.of("comment", dailyCommentJson(c, user.get("uId").getAsString(), request.baseUrl()));
	}

	/** A like of someone else's comment, once per user. */
	private Object supportDailyComment(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		for (JsonObject c : dailyComments) {
			if (c.get("id").getAsString().equals(request.param("commentId"))) {
				if (c.get("userId").getAsString().equals(uId)) {
					throw new ApiError(-152, "不能赞自己的评论哦");
				}
				if (!dailyLikes.computeIfAbsent(c.get("id").getAsString(), k -> new java.util.HashSet<>()).add(uId)) {
					throw new ApiError(-153, "你已赞过了哦");
				}
				return null;
			}
		}
		throw new ApiError(-154, "评论不存在");
	}

	/** A page (10 from page * 10) of a category's articles, newest first. */
	private Object dailyPapers(Request request) throws ApiError {
		int cateId = Integer.parseInt(request.param("cateId"));
		long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
		List<JsonObject> papers = new ArrayList<>();
		for (JsonObject a : dailyArticles()) {
			if (a.get("cateId").getAsInt() == cateId) {
				JsonObject paper = new JsonObject();
				paper.addProperty("id", a.get("id").getAsInt());
				paper.addProperty("title", a.get("title").getAsString());
				paper.addProperty("editTime", today - a.get("daysAgo").getAsLong() * 24 * 60 * 60 * 1000);
				paper.add("imageUrls", gson.toJsonTree(images(a, request.baseUrl())));
				paper.addProperty("linkUrl", a.has("linkUrl") ? fullUrl(a.get("linkUrl").getAsString(), request.baseUrl()) : "");
				papers.add(paper);
			}
		}
		return Map.of("papers", slice(papers, String.valueOf(Integer.parseInt(request.param("page")) * 10), "10"));
	}

	/** System notices (the invite code's reward): uId, content and time. */
	public final List<JsonObject> notices = new ArrayList<>();
	/** Feedback sent: uId (when signed in), content, contact and time. */
	public final List<JsonObject> feedbacks = new ArrayList<>();

	/**
	 * The signed-in user as the user tab shows him: his account with his level and counts, all
	 * computed from what he did.
	 */
	private JsonObject myInfo(JsonObject user) {
		JsonObject info = publicUser(user);
		addProfile(info, user.get("uId").getAsString());
		info.addProperty("isInvited", user.has("invitedBy"));
		info.addProperty("starTypeNW", Math.min(intOf(user, "starType") + 1, 3));
		return info;
	}

	/**
	 * Adds a user's level and title (from his exp and the seed's levels) and his counts:
	 * questions, answers, adopted answers, the supports they got, collections and circle topics.
	 */
	private void addProfile(JsonObject info, String uId) {
		int exp = intOf(info, "exp");
		com.google.gson.JsonArray levels = state.getAsJsonArray("levels");
		int level = 0;
		while (level < levels.size() - 1 && exp >= levels.get(level).getAsJsonObject().get("exp").getAsInt()) {
			level++;
		}
		info.addProperty("level", level);
		info.addProperty("title", levels.get(level).getAsJsonObject().get("title").getAsString());
		info.addProperty("wenTiNums", questions.stream().filter(q -> uId.equals(q.uId)).count());
		info.addProperty("daAnNums", answers.stream().filter(a -> uId.equals(a.uId)).count());
		info.addProperty("adoptedDaAnNum", answers.stream().filter(a -> uId.equals(a.uId) && a.adopted).count());
		info.addProperty("zanNum", answers.stream().filter(a -> uId.equals(a.uId)).mapToInt(a -> a.supporters.size()).sum());
		info.addProperty("collectNum", collections.getOrDefault(uId, java.util.Set.of()).size()
				+ sysCollections.getOrDefault(uId, java.util.Set.of()).size());
		info.addProperty("eChatNum", circleTopics.stream().filter(t -> uId.equals(t.uId)).count());
	}

	/**
	 * Anyone's name and avatar: his account's, or, for one known only by what he posted (the
	 * seed's), those of his questions, answers or topics; null for nobody.
	 */
	private JsonObject profile(String uId, String base) {
		JsonObject account = findUser("uId", uId);
		JsonObject profile = new JsonObject();
		profile.addProperty("uId", uId);
		if (account != null) {
			profile.add("uName", account.get("uName"));
			profile.add("upicUrl", account.get("upicUrl"));
			profile.addProperty("exp", intOf(account, "exp"));
			return profile;
		}
		for (Question q : questions) {
			if (uId.equals(q.uId)) {
				return author(uId, q.uName, q.upicUrl, base);
			}
		}
		for (Answer a : answers) {
			if (uId.equals(a.uId)) {
				return author(uId, a.uName, a.upicUrl, base);
			}
		}
		for (CircleTopic t : circleTopics) {
			if (uId.equals(t.uId)) {
				return author(uId, t.uName, t.upicUrl, base);
			}
		}
		return null;
	}

	private Object changeAvatar(Request request) throws ApiError {
		sessionUser(request).addProperty("upicUrl", request.param("picUrl"));
		return null;
	}

	/** Another user's page: his profile, counts, and whether the viewer follows him. */
	private Object userInfo(Request request) throws ApiError {
		String uId = request.param("userId");
		JsonObject info = profile(uId, request.baseUrl());
		if (info == null) {
			throw new ApiError(-121, "该用户不存在");
		}
		addProfile(info, uId);
		String viewer = sessions.get(request.param("session"));
		info.addProperty("following", viewer != null && follows.getOrDefault(viewer, java.util.Set.of()).contains(uId));
		return info;
	}

	/**
	 * A page of a user's list, newest first, count from start: his questions (listType 3801), his
	 * answers (3802, each with its question) or his circle topics (3803).
	 */
	private Object userList(Request request) throws ApiError {
		String uId = request.param("userId");
		String type = request.param("listType");
		if (type.equals("3803")) {
			return topicPage(request, uId);
		}
		String viewer = sessions.getOrDefault(request.param("session"), "");
		List<JsonObject> rows = new ArrayList<>();
		List<Object> found = new ArrayList<>();
		if (type.equals("3801")) {
			questions.stream().filter(q -> uId.equals(q.uId)).sorted(java.util.Comparator.comparingLong(
					(Question q) -> q.time).reversed()).forEach(found::add);
		} else {
			answers.stream().filter(a -> uId.equals(a.uId)).sorted(java.util.Comparator.comparingLong(
					(Answer a) -> a.time).reversed()).forEach(found::add);
		}
		for (Object row : slice(found, request.param("start"), request.param("count"))) {
			rows.add(row instanceof Question ? listed((Question) row, request.baseUrl())
					: answerJson((Answer) row, viewer, request.baseUrl()));
		}
		return Map.of(type.equals("3801") ? "wenTis" : "daAns", rows);
	}

	/**
	 * The signed-in user's collections, the newest collected first: questions (type 1), or the
	 * photo search's own questions (type 2) with their grade and course names. What was deleted
	 * since is left out.
	 */
	private Object collections(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		boolean sys = request.param("type").equals("2");
		List<String> ids = new ArrayList<>((sys ? sysCollections : collections).getOrDefault(uId, java.util.Set.of()));
		java.util.Collections.reverse(ids);
		List<JsonObject> rows = new ArrayList<>();
		for (String id : ids) {
			if (!sys && findQuestion(id) != null) {
				JsonObject q = listed(findQuestion(id), request.baseUrl());
				q.addProperty("hasMarked", true);
				rows.add(q);
			}
			for (JsonElement s : sys ? state.getAsJsonArray("sysQuestions") : new com.google.gson.JsonArray()) {
				JsonObject sq = s.getAsJsonObject();
				if (sq.get("id").getAsString().equals(id)) {
					JsonObject grade = state.getAsJsonArray("grades").get(sq.get("grade").getAsInt() - 1).getAsJsonObject();
					JsonObject row = new JsonObject();
					row.addProperty("id", id);
					row.add("gradeName", grade.get("name"));
					row.add("courseName", grade.getAsJsonArray("subjlv2s").get(sq.get("course").getAsInt() - 1)
							.getAsJsonObject().get("name"));
					row.add("question", sq.get("question"));
					rows.add(row);
				}
			}
		}
		return sys ? Map.of("sysQas", rows) : Map.of("wenTis", rows);
	}

	/**
	 * The signed-in user's messages, newest first, made from what others did: answers to his
	 * questions (module 1), his answers adopted (7), replies in his circle topics (8), and the
	 * system's notices to him (3).
	 */
	private Object messages(Request request) throws ApiError {
		String uId = sessionUser(request).get("uId").getAsString();
		List<JsonObject> msgs = new ArrayList<>();
		for (Answer a : answers) {
			Question q = findQuestion(a.qId);
			if (q != null && uId.equals(q.uId) && !uId.equals(a.uId)) {
				msgs.add(message(1, 21, a.uName, a.content, q.id, q.content, a.time));
			} else if (q != null && uId.equals(a.uId) && a.adopted) {
				msgs.add(message(7, 71, q.uName, a.content, q.id, q.content, a.time));
			}
		}
		for (CircleTopic t : circleTopics) {
			for (CircleFloor f : uId.equals(t.uId) ? t.floors : List.<CircleFloor>of()) {
				if (!uId.equals(f.uId)) {
					msgs.add(message(8, 81, f.uName, f.content, t.id, t.content, f.time));
				}
			}
		}
		for (JsonObject chat : answerChats) {
			if (uId.equals(chat.get("recUserId").getAsString()) && !uId.equals(chat.get("userId").getAsString())) {
				Question q = findQuestion(findAnswer(chat.get("answerId").getAsString()).qId);
				msgs.add(message(5, 51, chat.get("userName").getAsString(), chat.get("content").getAsString(), q.id,
						q.content, chat.get("date").getAsLong()));
			}
		}
		for (JsonObject notice : notices) {
			if (uId.equals(notice.get("uId").getAsString())) {
				msgs.add(message(3, 31, "问他小秘书", notice.get("content").getAsString(), null, null,
						notice.get("time").getAsLong()));
			}
		}
		msgs.sort(java.util.Comparator.comparingLong((JsonObject m) -> m.get("time").getAsLong()).reversed());
		return Map.of("msgs", msgs);
	}

	private static JsonObject message(int module, int type, String from, String content, String qId, String qContent,
			long time) {
		JsonObject msg = new JsonObject();
		msg.addProperty("msgModuleId", module);
		msg.addProperty("msgTypeId", type);
		msg.addProperty("fromUserName", from);
		msg.addProperty("content", content);
		msg.addProperty("qId", qId);
		msg.addProperty("qContent", qContent);
		msg.addProperty("submitTimeString", time(time));
		msg.addProperty("time", time);
		return msg;
	}

	/** Those the signed-in user follows (following true), or those who follow him. */
	private Object relations(Request request) throws ApiError {
		String me = sessionUser(request).get("uId").getAsString();
		boolean following = Boolean.parseBoolean(request.param("following"));
		List<String> ids = new ArrayList<>();
		if (following) {
			ids.addAll(follows.getOrDefault(me, java.util.Set.of()));
		} else {
			follows.forEach((uId, followed) -> {
				if (followed.contains(me)) {
					ids.add(uId);
				}
			});
		}
		List<JsonObject> users = new ArrayList<>();
		for (String uId : ids) {
			JsonObject info = profile(uId, request.baseUrl());
			addProfile(info, uId);
			JsonObject row = new JsonObject();
			row.addProperty("userId", uId);
			row.add("userName", info.get("uName"));
			row.add("lv", info.get("level"));
			row.add("title", info.get("title"));
			row.add("picUrl", info.get("upicUrl"));
			users.add(row);
		}
		return Map.of("users", users);
	}

	/**
	 * Enters another user's invite code (his duoduo number), once per user: both get the
	 * configured wendou, and each a notice of it.
	 */
	private Object inviteCode(Request request) throws ApiError {
		JsonObject me = sessionUser(request);
		if (me.has("invitedBy")) {
			throw new ApiError(-150, "你已经填写过邀请码了");
		}
		JsonObject inviter = findUser("duoduoId", request.param("code"));
		if (inviter == null) {
			throw new ApiError(-151, "邀请码不存在");
		}
		if (inviter == me) {
			throw new ApiError(-152, "不能填写自己的邀请码");
		}
		int reward = state.getAsJsonObject("playerConfig").get("invitedCodeRewardNums").getAsInt();
		for (JsonObject user : List.of(me, inviter)) {
			user.addProperty("wendou", intOf(user, "wendou") + reward);
			JsonObject notice = new JsonObject();
			notice.add("uId", user.get("uId"));
			notice.addProperty("content", (user == me ? "你填写了" + inviter.get("uName").getAsString() + "的邀请码"
					: me.get("uName").getAsString() + "填写了你的邀请码") + "，获得" + reward + "问豆");
			notice.addProperty("time", System.currentTimeMillis());
			notices.add(notice);
		}
		me.add("invitedBy", inviter.get("uId"));
		return Map.of("reward", reward);
	}

	private Object feedback(Request request) throws ApiError {
		JsonObject feedback = new JsonObject();
		if (request.param("content").trim().isEmpty()) {
			throw new ApiError(-153, "请写下你的意见");
		}
		feedback.addProperty("content", request.param("content").trim());
		feedback.addProperty("contact", request.param("contact"));
		feedback.addProperty("uId", sessions.get(request.param("session")));
		feedback.addProperty("time", System.currentTimeMillis());
		feedbacks.add(feedback);
		return null;
	}

	/** The chats under answers, oldest first: JsonObjects as the app reads a Chat, plus answerId. */
	public final List<JsonObject> answerChats = new ArrayList<>();

	/** An answer's chat: the answer, its question and the chats under it. */
	private Object answerChats(Request request) throws ApiError {
		Answer a = findAnswer(request.param("answerId"));
		String viewer = sessions.getOrDefault(request.param("session"), "");
		List<JsonObject> chats = new ArrayList<>();
		for (JsonObject chat : answerChats) {
			if (chat.get("answerId").getAsInt() == a.aId) {
				chats.add(chat);
			}
		}
		return Map.of("answer", answerJson(a, viewer, request.baseUrl()), "question",
				listed(question(a.qId), request.baseUrl()), "chats", chats);
	}

	/**
	 * The answer's or the question's owner writes under the answer, to recUserId if given (else to
	 * the other owner); the bubble is the writer's chosen one. The other side finds it in its
	 * message box (module 5).
	 */
	private Object sendAnswerChat(Request request) throws ApiError {
		JsonObject writer = sessionUser(request);
		Answer a = findAnswer(request.param("answerId"));
		Question q = question(a.qId);
		String uId = writer.get("uId").getAsString();
		if (!uId.equals(a.uId) && !uId.equals(q.uId)) {
			throw new ApiError(-160, "只有提问者和回答者可以追问");
		}
		String content = request.param("content").trim();
		if (content.isEmpty() && request.param("imgUrl").isEmpty() && request.param("voiceUrl").isEmpty()) {
			throw new ApiError(-161, "请输入内容");
		}
		String recId = request.param("recUserId");
		JsonObject rec = findUser("uId", recId.isEmpty() ? (uId.equals(a.uId) ? q.uId : a.uId) : recId);
		JsonObject chat = new JsonObject();
		chat.addProperty("id", answerChats.size() + 1);
		chat.addProperty("answerId", a.aId);
		chat.addProperty("userId", uId);
		chat.addProperty("userName", writer.get("uName").getAsString());
		chat.addProperty("avataUrl", fullUrl(stringOf(writer, "upicUrl"), request.baseUrl()));
		chat.addProperty("recUserId", rec == null ? "" : rec.get("uId").getAsString());
		if (!recId.isEmpty() && rec != null) {
			chat.add("recUserName", rec.get("uName"));
		}
		chat.addProperty("bubbleId", intOf(writer, "qiPaoId"));
		addMessage(chat, request);
		answerChats.add(chat);
		a.comments++;
		return chat;
	}

	/**
	 * The seed's daily tasks with the session user's count of each today: questions asked (ask),
	 * answers given (answer) and the day's share (share), each at most its goal.
	 */
	private Object dailyTasks(Request request) throws ApiError {
		JsonObject user = sessionUser(request);
		String uId = user.get("uId").getAsString();
		long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
		List<JsonObject> tasks = new ArrayList<>();
		for (com.google.gson.JsonElement seed : state.getAsJsonArray("dailyTasks")) {
			JsonObject task = seed.getAsJsonObject().deepCopy();
			String kind = task.remove("kind").getAsString();
			long done = kind.equals("ask") ? questions.stream().filter(q -> uId.equals(q.uId) && q.time >= dayStart).count()
					: kind.equals("answer") ? answers.stream().filter(a -> uId.equals(a.uId) && a.time >= dayStart).count()
					: user.has("shareRewardDay") && java.time.LocalDate.now().toString()
							.equals(user.get("shareRewardDay").getAsString()) ? 1 : 0;
			task.addProperty("currentNum", Math.min(done, task.get("goalNum").getAsInt()));
			task.addProperty("imgUrl", fullUrl(task.get("imgUrl").getAsString(), request.baseUrl()));
			tasks.add(task);
		}
		return Map.of("dailyTask", tasks);
	}
}
