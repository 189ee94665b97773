// Stands in for the XNet HTTP library's XNetParser (com.jalsania.mobile.library.xnet), the maker's
// own library, which no registry serves.
package com.jalsania.mobile.library.xnet.parser;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.XNetListener;
import unnamed.XNetResponse;

/**
 * Turns one request's traffic into callbacks. XNet calls preprocess, onRequest and parseResponse on
 * its network thread, reads the parsed text into the bean class with Gson, and calls onStart,
 * onSuccess, onFailure and onCancel on the main looper, then onFinish.
 */
public abstract class XNetParser {

	/**
	 * The caller's callbacks for one request.
	 */
	public interface Listener {
		void onStart(XNetTag tag);

		void onRequest(XNetTag tag, HttpUriRequest request);

		void onSuccess(XNetTag tag, String body, XNetResponse response);

		void onFailure(XNetTag tag, Throwable error);

		void onCancel(XNetTag tag);
	}

	private Listener listener;
	private Class xNetBeanClass;

	/**
	 * Sets who hears about the request and the class its response is read into.
	 */
	public final void bind(Listener listener, Class xNetBeanClass) {
		this.listener = listener;
		this.xNetBeanClass = xNetBeanClass;
	}

	public final Listener getListener() {
		return listener;
	}

	public final Class getXNetBeanClass() {
		return xNetBeanClass;
	}

	/** Gets the request's URL before the request is built, and returns the URL to use. */
	public abstract String preprocess(String url);

	public abstract void onRequest(XNetTag tag, HttpUriRequest request);

	/** Gets the response text and returns the JSON to read into the bean class. */
	public abstract String parseResponse(String body, XNetTag tag, HttpUriRequest request);

	public abstract void onStart(XNetTag tag);

	public abstract void onSuccess(XNetTag tag, String body, XNetResponse response);

	public abstract void onFailure(XNetTag tag, Throwable error);

	public abstract void onCancel(XNetTag tag);

	/** Comes last, whatever the outcome; a listener that is an XNetListener hears it. */
	public void onFinish(XNetTag tag) {
		if (listener instanceof XNetListener) {
			((XNetListener) listener).onFinish(tag);
		}
	}
}
