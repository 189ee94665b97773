/*
 * Checks how ApiResponseParser turns replies into a response or an ApiException by sending real
 * requests through XNet to the server that TestApp.start opens before each test. One shared
 * listener stores whichever outcome arrives into the response or error field. XNet posts outcomes
 * to the main looper from its worker threads, so await polls those fields while idling that
 * looper. JUnit makes a new instance for each test, so both fields start null every time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalsania.mobile.library.xnet.XNet;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.network.entity.VersionBean;

import org.apache.http.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;

import standin.StandInServer;
import standin.TestApp;

/**
 * ApiResponseParser's rules, through real requests to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseParserTest {
	private StandInServer server;
	private XNetResponse response;
	private ApiException error;

	private final ApiCallback listener = new ApiCallback() {
		@Override
		public void onSuccess(XNetTag tag, String body, XNetResponse r) {
			response = r;
		}

		@Override
		public void onFailure(XNetTag tag, Throwable e) {
			error = (ApiException) e;
		}
	};

	@Before
	public void startServer() throws Exception {
		server = TestApp.start();
	}

	@After
	public void stopServer() {
		TestApp.stop(server);
	}

	@Test
	public void successIsDeliveredAndCachedUnderTagName() throws Exception {
		NetworkRequests.getVersion(new XNetTag("NETWORK_GET_VERSION"), false, listener);
		await();
		// The seed's newest version is 2 and the manifest's versionCode 1.
		BTVersion version = ((VersionBean) response).value;
		assertTrue(version.needUpgrade);
		assertFalse(version.needForceUpgrade);
		// The success path also stores the bean under the tag's name, so loading
		// "NETWORK_GET_VERSION" as VersionBean reads back the seed's vercode 2.
		assertEquals(2, ((VersionBean) DataStore.load("NETWORK_GET_VERSION", VersionBean.class)).value.vercode);
	}

	@Test
	public void negativeCodeFailsWithServersCodeAndDetail() throws Exception {
		// The version endpoint refuses a request without the app's versionCode.
		send("api/version", VersionBean.class);
		await();
		assertEquals(-2, error.getCode());
		assertEquals("缺少参数 versionCode", error.getMessage());
	}

	@Test
	public void bodyWithoutResultCodeFailsWithMinusOne() throws Exception {
		// The context answers 200 with JSON that has no result code field, so the HTTP layer
		// succeeds and only the parser can turn it into a failure.
		server.http.createContext("/bare", exchange -> {
			byte[] body = "{\"value\":1}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		send("bare", BTBean.class);
		await();
		assertEquals(-1, error.getCode());
	}

	@Test
	public void refusedConnectionFailsWithMinus506() throws Exception {
		// Binding port 0 takes a free port, and closing it right away leaves a port nobody listens
		// on, so the request's connection is refused.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		System.setProperty("wenta.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
		NetworkRequests.requestServiceTime(new XNetTag("serviceTime"), listener);
		await();
		assertEquals(-506, error.getCode());
	}

	/** Sends a request with no parameters to path through a new parser. */
	private void send(String path, Class beanClass) {
		// A new parser for each call, because bind keeps one listener and one bean class per
		// parser.
		ApiResponseParser parser = new ApiResponseParser();
		parser.bind(listener, beanClass);
		XNet.send(new XNetTag(path), NetworkRequests.getBaseUrl() + path, new ArrayList<NameValuePair>(), parser);
	}

	/** Waits for the reply to reach the main looper and runs it there. */
	private void await() throws InterruptedException {
		// Up to 1000 rounds of 10 ms, about 10 s in all; each round runs what XNet has posted to
		// the main looper. If nothing arrives, the loop just ends and the next assertion meets a
		// null field.
		for (int i = 0; i < 1000 && response == null && error == null; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}
}
