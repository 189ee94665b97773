/*
 * Sits between the XNet network layer and a listener. onRequest serves cached data or adds channel
 * headers to outgoing requests, and parseResponse turns the raw body into JSON text. onSuccess and
 * onFailure check the result code and forward to getListener(). Bodies that onSuccess saves under
 * the tag name are what onRequest can later load for cache-enabled tags. UI work such as toasts
 * and error dialogs is posted through one Handler, so it runs on the looper chosen in the
 * constructor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.education.b.tools.R;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.client.methods.HttpUriRequest;

public final class ApiResponseParser extends XNetParser {
	/**
	 * Set while a session error is being handled, so repeated -7 failures don't call
	 * handleSessionError again; a RetryResetTask given this parser is posted two seconds later.
	 */
	boolean isRetrying = false;
	private Handler handler = null;

	public ApiResponseParser() {
		// Binds the handler to the creating thread's looper when it has one, otherwise to the main
		// looper, since new Handler() needs a looper on the current thread.
		if (Looper.myLooper() != null) {
			handler = new Handler();
		} else {
			handler = new Handler(Looper.getMainLooper());
		}
	}

	@Override
	public final void onFailure(XNetTag tag, Throwable exception) {

		if (tag instanceof FailureNotifyTag) {
			handler.post(new FailureNotifyTask(this, tag));
		}

		ApiException e = null;
		// Any other throwable, such as an I/O error, becomes code -506 with the network error
		// text, so the listener always receives an ApiException.
		if (!(exception instanceof ApiException)) {
			e = new ApiException(-506, Core.getInstance().getResources()
					.getString(R.string.text_network_error));
		} else {
			e = (ApiException) exception;
		}
		if (getListener() != null) {
			getListener().onFailure(tag, e);
		}
		// Runs after the listener is told. With the app in front, -7 either marks the user logged
		// out for the myinfo request or starts session handling once.
		if (e.getCode() == -7 && Core.getInstance().isAppActive()) {
			if ("myinfo".equals(tag.getName())) {
				UserManager.getInstance().setLoggedIn(false);
			} else if (!isRetrying) {
				isRetrying = true;
				CommonUtils.handleSessionError(-1, Core.getInstance());
				handler.postDelayed(new RetryResetTask(this), 2*1000);
			}
		} else if(tag instanceof ErrorMessageTag && Core.getInstance().isAppActive()){
			((ErrorMessageTag)tag).showError(handler, e.getMessage()) ;
		}
	}

	@Override
	public final void onCancel(XNetTag tag) {
		if(getListener() != null) {
			getListener().onCancel(tag);
		}
	}

	@Override
	public final void onStart(XNetTag tag) {
		if (getListener() != null) {
			getListener().onStart(tag);
		}

	}

	@Override
	public final void onSuccess(XNetTag tag, String body,
			XNetResponse response) {
		if (tag instanceof ProgressTag) {
			((ProgressTag) tag).onRequestSuccess(handler);
		}
		if(response instanceof BTBean) {
			if(Core.getInstance().isAppActive() && !TextUtils.isEmpty(((BTBean)response).toast)) {
				handler.post(new ToastTask(this, response));
			}
		}
		
		if (getListener() != null) {
			BTBean bt = null;
			// A response that is not a BTBean throws ClassCastException here, leaving bt null so
			// it is reported as a server feedback error with code -1.
			try {
				bt = (BTBean)response;
			} catch (Exception e) {
				//捕捉到教育的XNetBean
			}
			if (bt != null && bt.resultCode != null) {
				// Non-negative codes count as success and the raw body is cached under the tag
				// name; a negative code goes through onFailure, so -7 from the server also
				// triggers session handling.
				if (bt.resultCode.code >= 0) {
					getListener().onSuccess(tag, body, bt);
					DataStore.save(tag.getName(), body);
				} else {
					onFailure(tag, new ApiException(bt.resultCode.code,
							bt.resultCode.detail));
				}
			} else {
				onFailure(tag, new ApiException(-1, Core.getInstance().getResources()
						.getString(R.string.text_server_feedback_error)));
			}
		}
	}

	@Override
	public final String parseResponse(String body, XNetTag tag,
			HttpUriRequest request) {
		String response = "";
		if (TextUtils.isEmpty(body)) {
			return response;
		} else {
			// &quot; becomes an escaped quote before unescaping, so "&quot;a&quot;" turns into
			// \"a\" and stays valid inside JSON strings.
			String unescaped = StringEscapeUtils.unescapeHtml4(body.replaceAll("&quot;", "\\\\\""));
			response = unescaped;

			try {
				String prettyJson = (new GsonBuilder().setPrettyPrinting().create())
						.toJson((new JsonParser()).parse(unescaped));
				String logText = String.format("Res:[%s]\nURL:%s\n%s", new Object[] {
						tag.name,
						request.getURI().toURL().toString(), prettyJson });
				LogEntry logEntry = new LogEntry(logText, 1, LogEntry.TYPE_RESPONSE);
				ImageLog.log(logEntry);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Skip any prefix before the JSON object
			while (response.length() > 1
					&& response.charAt(0) != '{') {
				response = response.substring(1);
			}

			int length = response.length();
			if (length <= 1) {
				response = "";
			} else {
				if(response.startsWith("{\"result\":")){
					// Unwraps the result envelope by removing the 10-character prefix {"result":
					// and the last closing brace, so {"result":{"a":1}} yields {"a":1}.
					response = response.substring(10, length - 1);
				}
				
			}
		}
		return response;
	}

	@Override
	public final String preprocess(String url) {
		return url;
	}

	@Override
	public final void onRequest(XNetTag tag, HttpUriRequest httpUriRequest) {
		boolean isFromCache = false;
		if (tag instanceof BindingRelationShipsRequest) {
			Object cache = null;

			if (((BindingRelationShipsRequest) tag).useCache()) {
				cache = DataStore.load(tag.getName(),
						getXNetBeanClass());
			}
			// 如果需要缓存的话，则总是返回缓存的数据。
			if (cache != null) {
				getListener().onSuccess(tag, null, (XNetResponse) cache);
				NetworkRequests.cancelRequest(tag);
				isFromCache = true;
			}
		}
		if (isFromCache == false) {
			if (tag instanceof ProgressTag) {
				((ProgressTag) tag).onRequestStart(handler);
			}
			if (getListener() != null) {
				getListener().onRequest(tag, httpUriRequest);
			}

			try {
				String logMsg = String.format("Req:[%s]\nURL:%s",
						tag.getName(), httpUriRequest.getURI()
								.toURL().toString());
				LogEntry logEntry = new LogEntry(logMsg, 1, LogEntry.TYPE_REQUEST);
				ImageLog.log(logEntry);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Pair<String, String> channelInfo  = ChannelUtils.getChannelPair();
			httpUriRequest.addHeader("Source", channelInfo.first);
			httpUriRequest.addHeader("Current", channelInfo.second);
		}
	}
}
