package unnamed;

import com.jalsania.mobile.library.xnet.XNet;
import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BubbleBean;
import com.jalsania.wenta.network.entity.PlayerConfigBean;
import com.jalsania.wenta.network.entity.ServiceTimeBean;
import com.jalsania.wenta.network.entity.VersionBean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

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
	 * params holds parameter names and values in turn.
	 */
	private static void post(XNetTag tag, String path, Class beanClass, XNetParser.Listener listener,
			String... params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.length; i += 2) {
			pairs.add(new BasicNameValuePair(params[i], params[i + 1]));
		}
		ApiResponseParser parser = new ApiResponseParser();
		parser.bind(listener, beanClass);
		XNet.send(tag, getBaseUrl() + path, pairs, parser);
	}
}
