package unnamed;

import com.jalsania.mobile.library.xnet.XNet;
import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.BubbleBean;
import com.jalsania.wenta.network.entity.PlayerConfigBean;
import com.jalsania.wenta.network.entity.RegisterBean;
import com.jalsania.wenta.network.entity.ServiceTimeBean;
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
