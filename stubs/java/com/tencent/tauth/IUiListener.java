/*
 * Stand-in for Tencent's open SDK listener (see Tencent): a QQ or QZone share done or cancelled.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onCancel();
}
