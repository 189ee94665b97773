package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.jalsania.mobile.library.xnet.XNet;
import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.google.gson.Gson;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.BindingRelationShipBean;
import com.jalsania.wenta.network.entity.PhoneBookFriendBean;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BubbleBean;
import com.jalsania.wenta.network.entity.GradeBean;
import com.jalsania.wenta.network.entity.PlayerConfigBean;
import com.jalsania.wenta.network.entity.QsUpBean;
import com.jalsania.wenta.network.entity.RegisterBean;
import com.jalsania.wenta.network.entity.ServiceTimeBean;
import com.jalsania.wenta.network.entity.ShopScrollMsgBean;
import com.jalsania.wenta.network.entity.UserBean;
import com.jalsania.wenta.network.entity.VersionBean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's API calls. Each posts its form parameters to a path under the server's base URL, and a
 * new ApiResponseParser reads the reply into the call's bean class for the listener.
 */
public final class NetworkRequests {

	/**
	 * The server's address: the System property wenta.server, by default http://localhost:8080/.
	 */
	public static String getBaseUrl() {
		return System.getProperty("wenta.server", "http://localhost:8080/");
	}

	/**
	 * A web page's address: a path with no scheme is a page on the server.
	 */
	public static String getPageUrl(String url) {
		return url.contains("://") ? url : getBaseUrl() + url;
	}

	/**
	 * Asks for the newest version; the server compares it with the app's version code. manual
	 * marks a check the user started, which the server answers alike.
	 */
	public static void getVersion(XNetTag tag, boolean manual, XNetParser.Listener listener) {
		post(tag, "api/version", VersionBean.class, listener,
				"versionCode", String.valueOf(ChannelUtils.getVersionCode()));
	}

	/**
	 * The version request as the update manager sends it.
	 */
	public static void send(XNetTag tag, boolean manual, XNetParser.Listener listener) {
		getVersion(tag, manual, listener);
	}

	public static void getBubble(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/bubble", BubbleBean.class, listener);
	}

	public static void getPlayerConfig(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/playerConfig", PlayerConfigBean.class, listener);
	}

	public static void requestServiceTime(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/serviceTime", ServiceTimeBean.class, listener);
	}

	/**
	 * Cancels the tag's request; its listener then hears only the cancel.
	 */
	public static void cancelRequest(XNetTag tag) {
		XNet.cancel(tag);
	}

	/**
	 * Cancels the tag's requests, or every pending request when tag is null.
	 */
	public static void cancelRequests(XNetTag tag) {
		XNet.cancel(tag);
	}

	/**
	 * The session this install keeps with the server, made once and sent with every request; the
	 * server ties the signed-in user and the image captcha to it.
	 */
	private static String getSession() {
		String session = PreferenceStore.getInstance().getString("KEY_SESSION", null);
		if (session == null) {
			session = UUID.randomUUID().toString();
			PreferenceStore.getInstance().putString("KEY_SESSION", session);
		}
		return session;
	}

	/**
	 * The image captcha of this session, a PNG drawn anew on each request.
	 */
	public static String getCaptchaUrl() {
		return getBaseUrl() + "captcha?session=" + getSession();
	}

	/**
	 * Fetches the image captcha's bytes; the handler carries the tag.
	 */
	public static void getCaptcha(XNetTag tag, BinaryXNetResponseHandler handler) {
		XNet.get(getCaptchaUrl(), handler);
	}

	/**
	 * Sends an SMS code to phone: for a number not yet used when forRegister, else for a
	 * registered one. A resend while a code is still valid needs imgCaptcha, the image captcha.
	 */
	public static void sendPhoneCaptcha(XNetTag tag, XNetParser.Listener listener, String phone, String imgCaptcha,
			boolean forRegister) {
		post(tag, "api/phoneCaptcha", BTBean.class, listener, "phone", phone, "imgCaptcha", imgCaptcha,
				"forRegister", String.valueOf(forRegister));
	}

	public static void registerByPhone(XNetTag tag, XNetParser.Listener listener, String phone, String password,
			String smsCaptcha, String nickName) {
		post(tag, "api/registerByPhone", RegisterBean.class, listener, "phone", phone, "password", password,
				"smsCaptcha", smsCaptcha, "nickName", nickName);
	}

	public static void register(XNetTag tag, String password, String username, String captcha,
			XNetParser.Listener listener) {
		post(tag, "api/register", RegisterBean.class, listener, "password", password, "username", username,
				"captcha", captcha);
	}

	/**
	 * account is a duoduo number, phone or username; password is the hash.
	 */
	public static void login(XNetTag tag, XNetParser.Listener listener, String account, String password) {
		post(tag, "api/login", UserBean.class, listener, "account", account, "password", password);
	}

	public static void logout(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/logout", BTBean.class, listener);
	}

	public static void findPassword(XNetTag tag, XNetParser.Listener listener, String phone, String password,
			String smsCaptcha) {
		post(tag, "api/findPassword", BTBean.class, listener, "phone", phone, "password", password,
				"smsCaptcha", smsCaptcha);
	}

	/**
	 * Binds phone to the signed-in user.
	 */
	public static void bindPhone(XNetTag tag, XNetParser.Listener listener, String phone, String smsCaptcha) {
		post(tag, "api/bindPhone", BTBean.class, listener, "phone", phone, "smsCaptcha", smsCaptcha);
	}

	public static void requestMyInfo(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/myinfo", UserBean.class, listener);
	}

	/**
	 * A page of questions: count of them from start, of the subjects (ids "grade-course", none for
	 * all), ordered by sortType (0 time, 1 reward, 2 answers) with the most (sortOrder 0) or the
	 * least first; type, when not 0, keeps only questions of that type.
	 */
	public static void requestQuestions(XNetTag tag, XNetParser.Listener listener, List<String> subjectIds,
			int count, int start, int sortType, int sortOrder, int type) {
		post(tag, "api/questions", QsUpBean.class, listener, "subjectIds", TextUtils.join(",", subjectIds), "count",
				String.valueOf(count), "start", String.valueOf(start), "sortType", String.valueOf(sortType),
				"sortOrder", String.valueOf(sortOrder), "type", String.valueOf(type));
	}

	/**
	 * The newest questions of every subject, for the signed-in user's start.
	 */
	public static void requestQuestions(LoadQuestionsTask task) {
		requestQuestions(new XNetTag("loadQuestions"), task, new ArrayList<String>(), 10, 0, 0, 0, 0);
	}

	public static void requestShopScrollMsg(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/shopScrollMsg", ShopScrollMsgBean.class, listener);
	}

	public static void getGradeCourses(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/gradeCourses", GradeBean.class, listener);
	}

	/**
	 * Deletes one of the signed-in user's questions.
	 */
	public static void deleteQuestion(XNetTag tag, XNetParser.Listener listener, String questionId) {
		post(tag, "api/deleteQuestion", BTBean.class, listener, "questionId", questionId);
	}

	/**
	 * Whether the device has a working connection.
	 */
	public static boolean isConnected() {
		NetworkInfo info = ((ConnectivityManager) Core.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Tells the server a share to another app succeeded: the day's share reward goes to the
	 * signed-in user once a day.
	 */
	public static void sendRequest(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/shareSuccess", ResponseBean.class, listener);
	}

	/**
	 * Records a share: where it started (shareFrom), the app shared to (target), and what was
	 * shared (shareType and shareKey, as the opener gave them).
	 */
	public static void reportShare(XNetTag tag, int shareFrom, int target, int shareType, String shareKey) {
		post(tag, "api/share", ResponseBean.class, null, "shareFrom", String.valueOf(shareFrom), "target",
				String.valueOf(target), "shareType", String.valueOf(shareType), "shareKey", shareKey == null ? "" : shareKey);
	}

	/**
	 * Which of the phone book's numbers belong to users, and whether the signed-in user follows
	 * them.
	 */
	public static void getContractsInWenta(XNetTag tag, XNetParser.Listener listener, List<String> phones) {
		post(tag, "api/contractsInWenta", PhoneBookFriendBean.class, listener, "phones", new Gson().toJson(phones));
	}

	/**
	 * Records the contacts just invited by SMS; names[i] is the name of phones[i].
	 */
	public static void reportInvitedContracts(XNetTag tag, XNetParser.Listener listener, List<String> phones,
			List<String> names) {
		post(tag, "api/reportInvitedContracts", ResponseBean.class, listener, "phones", new Gson().toJson(phones),
				"names", new Gson().toJson(names));
	}

	public static void followUser(XNetTag tag, XNetParser.Listener listener, String userId) {
		post(tag, "api/follow", ResponseBean.class, listener, "userId", userId);
	}

	public static void unfollowUser(XNetTag tag, XNetParser.Listener listener, String userId) {
		post(tag, "api/unfollow", ResponseBean.class, listener, "userId", userId);
	}

	/**
	 * Binds the Weibo account the token was given for to the signed-in user.
	 */
	public static void bindWeibo(XNetTag tag, XNetParser.Listener listener, String weiboUid, String accessToken) {
		post(tag, "api/bindWeibo", ResponseBean.class, listener, "weiboUid", weiboUid, "accessToken", accessToken);
	}

	/**
	 * Which of these Weibo accounts (weiboType 1: Sina) are bound to users, and whether the
	 * signed-in user follows them.
	 */
	public static void requestBindingRelationShips(XNetTag tag, XNetParser.Listener listener, List<String> platformIds,
			int weiboType) {
		post(tag, "api/bindingRelationShips", BindingRelationShipBean.class, listener, "platformIds",
				new Gson().toJson(platformIds), "weiboType", String.valueOf(weiboType));
	}

	/**
	 * Records the Weibo friends just invited; names[i] is the name of ids[i].
	 */
	public static void inviteWeiboFriends(XNetTag tag, XNetParser.Listener listener, ArrayList<String> ids,
			ArrayList<String> names, int weiboType) {
		post(tag, "api/inviteWeiboFriends", ResponseBean.class, listener, "ids", new Gson().toJson(ids), "names",
				new Gson().toJson(names), "weiboType", String.valueOf(weiboType));
	}

	/**
	 * The wendou amounts a question's reward can take.
	 */
	public static void getWendouList(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/wendouList", com.jalsania.wenta.network.entity.WendouListBean.class, listener);
	}

	/**
	 * Uploads a question's photo as a JPEG; the answer holds the url it is served at.
	 */
	public static void uploadImage(XNetTag tag, android.graphics.Bitmap photo, XNetParser.Listener listener) {
		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, jpeg);
		upload(tag, jpeg.toByteArray(), "jpg", listener);
	}

	/**
	 * Uploads a recording, an mp3 file; the answer holds the url it is served at.
	 */
	public static void uploadVoice(XNetTag tag, String path, XNetParser.Listener listener) throws java.io.IOException {
		upload(tag, java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), "mp3", listener);
	}

	private static void upload(XNetTag tag, byte[] data, String type, XNetParser.Listener listener) {
		post(tag, "api/upload", com.jalsania.wenta.network.entity.UploadImageBean.class, listener,
				"data", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP), "type", type);
	}

	/**
	 * A page of the questions like content, of that grade and course (1-based): count of them from
	 * offset.
	 */
	public static void autoSearch(XNetTag tag, String content, int course, int grade, int offset, int count,
			XNetParser.Listener listener) {
		post(tag, "api/autoSearch", com.jalsania.wenta.network.entity.SearchResultBean.class, listener,
				"content", content, "course", String.valueOf(course), "grade", String.valueOf(grade),
				"offset", String.valueOf(offset), "count", String.valueOf(count));
	}

	/**
	 * Asks a question (grade and course 1-based): type 1 to everyone, with reward wendou taken
	 * from the asker; type 2 to a teacher, with a recording at voiceUrl or none. imgUrl is "" without
	 * a photo; the blur values are the camera's; photographRecordId names the photo search it came
	 * from, or is null.
	 */
	public static void addQuestion(XNetTag tag, int grade, int course, String content, String imgUrl, int reward,
			int type, String voiceUrl, int blurScore, int blurType, XNetParser.Listener listener,
			String photographRecordId) {
		post(tag, "api/addQuestion", com.jalsania.wenta.network.entity.QBean.class, listener, "grade",
				String.valueOf(grade), "course", String.valueOf(course), "content", content, "imgUrl", imgUrl,
				"reward", String.valueOf(reward), "type", String.valueOf(type), "voiceUrl",
				voiceUrl == null ? "" : voiceUrl, "blurScore", String.valueOf(blurScore), "blurType",
				String.valueOf(blurType), "photographRecordId", photographRecordId == null ? "" : photographRecordId);
	}

	/**
	 * params holds parameter names and values in turn.
	 */
	private static void post(XNetTag tag, String path, Class beanClass, XNetParser.Listener listener,
			String... params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.length; i += 2) {
			pairs.add(new BasicNameValuePair(params[i], params[i + 1]));
		}
		pairs.add(new BasicNameValuePair("session", getSession()));
		ApiResponseParser parser = new ApiResponseParser();
		parser.bind(listener, beanClass);
		XNet.send(tag, getBaseUrl() + path, pairs, parser);
	}
}
