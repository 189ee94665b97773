/*
 * Stand-in for the Sina Weibo SDK's request runner (see Oauth2AccessToken). Weibo's API is the
 * stand-in server's: a call posts its parameters to the api path named, on its own thread, and the
 * answer's value (or its failure detail) reaches the listener on the main thread.
 */
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import unnamed.NetworkRequests;

public class AsyncWeiboRunner {

	public static void request(final String path, final Map<String, String> params, final RequestListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String value = null;
				String error;
				try {
					JSONObject reply = new JSONObject(post(NetworkRequests.getBaseUrl() + "api/" + path, params));
					JSONObject resultCode = reply.getJSONObject("resultCode");
					error = resultCode.getInt("code") < 0 ? resultCode.getString("detail") : null;
					// The listener gets only the reply's value, written back out as JSON text, or
					// "" when it is null; the real SDK hands onComplete the whole response body. A
					// negative resultCode becomes a WeiboException carrying the reply's detail.
					value = reply.isNull("value") ? "" : reply.get("value").toString();
				} catch (Exception e) {
					error = String.valueOf(e.getMessage());
				}
				final String answer = value;
				final String failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (failure != null) {
							listener.onWeiboException(new WeiboException(failure));
						} else {
							listener.onComplete(answer);
						}
					}
				});
			}
		}).start();
	}

	private static String post(String url, Map<String, String> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
