// Stands in for the XNet HTTP library's BinaryXNetResponseHandler (com.jalsania.mobile.library.xnet),
// the maker's own library, which no registry serves.
package com.jalsania.mobile.library.xnet.handler;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Receives a response as raw bytes (an image, say). onPrepare runs on the network thread; the
 * others run on the main looper, and onFinish comes last whatever the outcome, cancel included.
 */
public class BinaryXNetResponseHandler {
	private final XNetTag tag;

	public BinaryXNetResponseHandler(XNetTag tag) {
		this.tag = tag;
	}

	public final XNetTag getTag() {
		return tag;
	}

	public void onPrepare(HttpUriRequest request) {
	}

	public void onSuccess(byte[] data) {
	}

	public void onFailure(Throwable error, String message) {
	}

	public void onFinish() {
	}
}
