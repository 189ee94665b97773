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

/**
 * Wraps XNet callbacks. It forwards them to the listener, turns errors into ApiException, handles
 * code -7 and strips response text down to its JSON body.
 */
public final class ApiResponseParser extends XNetParser {
	boolean isRetrying = false;
	private Handler handler = null;

	/**
	 * The handler uses the creating thread's looper, or the main one when that thread has none, so
	 * posted work always has a looper.
	 */
	public ApiResponseParser() {
		if (Looper.myLooper() != null) {
			handler = new Handler();
		} else {
			handler = new Handler(Looper.getMainLooper());
		}
	}

	@Override
	public final void onFailure(XNetTag mXNetTag, Throwable exception) {

		// The failure notice is posted before the listener is told.
		if (mXNetTag instanceof FailureNotifyTag) {
			handler.post(new FailureNotifyTask(this, mXNetTag));
		}

		ApiException e = null;
		// Any other throwable is reported as code -506 with the network-error text.
		if (!(exception instanceof ApiException)) {
			e = new ApiException(-506, Core.getInstance().getResources()
					.getString(R.string.text_network_error));
		} else {
			e = (ApiException) exception;
		}
		if (getListener() != null) {
			getListener().onFailure(mXNetTag, e);
		}
		// For code -7 while the app is active, the "myinfo" tag only clears the logged-in flag.
		// Otherwise the session error is handled once, and isRetrying blocks repeats until
		// RetryResetTask runs 2000 ms later.
		if (e.getCode() == -7 && Core.getInstance().isAppActive()) {
			if ("myinfo".equals(mXNetTag.getName())) {
				UserManager.getInstance().setLoggedIn(false);
			} else if (!isRetrying) {
				isRetrying = true;
				CommonUtils.handleSessionError(-1, Core.getInstance());
				handler.postDelayed(new RetryResetTask(this), 2*1000);
			}
		} else if(mXNetTag instanceof ErrorMessageTag && Core.getInstance().isAppActive()){
			((ErrorMessageTag)mXNetTag).showError(handler, e.getMessage()) ;
		}
	}

	@Override
	public final void onCancel(XNetTag mXNetTag) {
		if(getListener() != null) {
			getListener().onCancel(mXNetTag);
		}
	}

	@Override
	public final void onStart(XNetTag mXNetTag) {
		if (getListener() != null) {
			getListener().onStart(mXNetTag);
		}

	}

	@Override
	public final void onSuccess(XNetTag mXNetTag, String url,
			XNetResponse xNetBean) {
		if (mXNetTag instanceof ProgressTag) {
			((ProgressTag) mXNetTag).onRequestSuccess(handler);
		}
		if(xNetBean instanceof BTBean) {
			if(Core.getInstance().isAppActive() && !TextUtils.isEmpty(((BTBean)xNetBean).toast)) {
				handler.post(new ToastTask(this, xNetBean));
			}
		}
		
		if (getListener() != null) {
			BTBean bt = null;
			try {
				// A response that is not a BTBean leaves bt null and is reported as failure -1.
				bt = (BTBean)xNetBean;
			} catch (Exception e) {
				//捕捉到教育的XNetBean
			}
			if (bt != null && bt.resultCode != null) {
				// Non-negative codes count as success and are saved under the tag name. Negative
				// codes go to onFailure with the server's code and detail.
				if (bt.resultCode.code >= 0) {
					getListener().onSuccess(mXNetTag, url, bt);
					DataStore.save(mXNetTag.getName(), url);
				} else {
					onFailure(mXNetTag, new ApiException(bt.resultCode.code,
							bt.resultCode.detail));
				}
			} else {
				onFailure(mXNetTag, new ApiException(-1, Core.getInstance().getResources()
						.getString(R.string.text_server_feedback_error)));
			}
		}
	}

	@Override
	public final String parseResponse(String mXNetTag, XNetTag url,
			HttpUriRequest arg2) {
		String response = "";
		if (TextUtils.isEmpty(mXNetTag)) {
			return response;
		} else {
			// &quot; becomes an escaped quote before unescaping, so "&quot;a&quot;" turns into
			// \"a\" and stays valid inside JSON strings.
			String builder = StringEscapeUtils.unescapeHtml4(mXNetTag.replaceAll("&quot;", "\\\\\""));
			response = builder;

			// Pretty-printing is only for the log. A parse failure here is printed and leaves the
			// returned text unchanged.
			try {
				String s = (new GsonBuilder().setPrettyPrinting().create())
						.toJson((new JsonParser()).parse(builder));
				String LogStr = String.format("Res:[%s]\nURL:%s\n%s", new Object[] {
						((XNetTag) url).name,
						arg2.getURI().toURL().toString(), s });
				LogEntry mLog = new LogEntry(LogStr, 1, LogEntry.TYPE_RESPONSE);
				ImageLog.log(mLog);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Skip any prefix before the JSON object
			while (response.length() > 1
					&& response.charAt(0) != '{') {
				response = response.substring(1);
			}

			// Text of 1 char or less becomes "". A {"result": wrapper loses its 10-char prefix and
			// last char: {"result":{"a":1}} gives {"a":1}.
			int length = response.length();
			if (length <= 1) {
				response = "";
			} else {
				if(response.startsWith("{\"result\":")){
					response = response.substring(10, length - 1);
				}
				
			}
		}
		return response;
	}

	@Override
	public final String preprocess(String mXNetTag) {
		return mXNetTag;
	}

	@Override
	public final void onRequest(XNetTag mXNetTag, HttpUriRequest httpUriRequest) {
		boolean isFromCache = false;
		// Cached data is delivered as success and the live request is cancelled. Progress, logging
		// and headers are then skipped.
		if (mXNetTag instanceof BindingRelationShipsRequest) {
			Object cache = null;

			if (((BindingRelationShipsRequest) mXNetTag).useCache()) {
				cache = DataStore.load(mXNetTag.getName(),
						getXNetBeanClass());
			}
			// 如果需要缓存的话，则总是返回缓存的数据。
			if (cache != null) {
				getListener().onSuccess(mXNetTag, null, (XNetResponse) cache);
				NetworkRequests.cancelRequest(mXNetTag);
				isFromCache = true;
			}
		}
		if (isFromCache == false) {
			if (mXNetTag instanceof ProgressTag) {
				((ProgressTag) mXNetTag).onRequestStart(handler);
			}
			if (getListener() != null) {
				getListener().onRequest(mXNetTag, httpUriRequest);
			}

			try {
				String logMsg = String.format("Req:[%s]\nURL:%s",
						mXNetTag.getName(), httpUriRequest.getURI()
								.toURL().toString());
				LogEntry mLog = new LogEntry(logMsg, 1, LogEntry.TYPE_REQUEST);
				ImageLog.log(mLog);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Every live request carries the channel pair as the Source and Current headers.
			Pair<String, String> channelInfo  = ChannelUtils.getChannelPair();
			httpUriRequest.addHeader("Source", channelInfo.first);
			httpUriRequest.addHeader("Current", channelInfo.second);
		}
	}
}
