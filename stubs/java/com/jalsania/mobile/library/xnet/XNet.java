// Stands in for the XNet HTTP library's request runner (com.jalsania.mobile.library.xnet), the
// maker's own library, which no registry serves.
package com.jalsania.mobile.library.xnet;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.XNetResponse;

/**
 * Runs requests on worker threads with a DefaultHttpClient and hands the outcome to the main
 * looper. A request is known by its tag until it is answered or cancelled; a cancelled request
 * delivers nothing but its cancel.
 */
public final class XNet {
	private static final ExecutorService workers = Executors.newCachedThreadPool();
	private static final List<Call> calls = new ArrayList<Call>();

	/** A request in flight. */
	private static final class Call {
		final XNetTag tag;
		final Runnable onCancel;
		HttpUriRequest request;
		boolean cancelled;

		Call(XNetTag tag, Runnable onCancel) {
			this.tag = tag;
			this.onCancel = onCancel;
		}
	}

	/**
	 * Posts the form parameters to url and reads the reply through the parser.
	 */
	public static void send(final XNetTag tag, final String url, final List<NameValuePair> params,
			final XNetParser parser) {
		final Call call = track(tag, () -> { parser.onCancel(tag); parser.onFinish(tag); });
		post(() -> parser.onStart(tag));
		workers.execute(() -> {
			try {
				HttpPost request = new HttpPost(parser.preprocess(url));
				request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				parser.onRequest(tag, request);
				String json = parser.parseResponse(new String(execute(call, request), "UTF-8"), tag, request);
				XNetResponse bean = (XNetResponse) new Gson().fromJson(json, parser.getXNetBeanClass());
				deliver(call, () -> { parser.onSuccess(tag, json, bean); parser.onFinish(tag); });
			} catch (Exception e) {
				deliver(call, () -> { parser.onFailure(tag, e); parser.onFinish(tag); });
			}
		});
	}

	/**
	 * Gets url and hands the bytes of the reply to the handler.
	 */
	public static void get(final String url, final BinaryXNetResponseHandler handler) {
		final Call call = track(handler.getTag(), handler::onFinish);
		workers.execute(() -> {
			try {
				HttpGet request = new HttpGet(url);
				handler.onPrepare(request);
				byte[] data = execute(call, request);
				deliver(call, () -> { handler.onSuccess(data); handler.onFinish(); });
			} catch (Exception e) {
				deliver(call, () -> { handler.onFailure(e, e.getMessage()); handler.onFinish(); });
			}
		});
	}

	/**
	 * Cancels the requests of this tag, or every request when tag is null.
	 */
	public static void cancel(XNetTag tag) {
		synchronized (calls) {
			for (Iterator<Call> it = calls.iterator(); it.hasNext();) {
				Call call = it.next();
				if (tag == null || call.tag == tag) {
					it.remove();
					call.cancelled = true;
					if (call.request != null) {
						call.request.abort();
					}
					post(call.onCancel);
				}
			}
		}
	}

	private static Call track(XNetTag tag, Runnable onCancel) {
		Call call = new Call(tag, onCancel);
		synchronized (calls) {
			calls.add(call);
		}
		return call;
	}

	/** Runs the request unless it was cancelled first; a status of 300 or more is an error. */
	private static byte[] execute(Call call, HttpUriRequest request) throws IOException {
		synchronized (calls) {
			if (call.cancelled) {
				throw new IOException("cancelled");
			}
			call.request = request;
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			if (status >= 300) {
				throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
			}
			return EntityUtils.toByteArray(response.getEntity());
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/** Runs the outcome on the main looper, unless the request was cancelled meanwhile. */
	private static void deliver(final Call call, final Runnable outcome) {
		post(() -> {
			boolean live;
			synchronized (calls) {
				live = calls.remove(call);
			}
			if (live) {
				outcome.run();
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
