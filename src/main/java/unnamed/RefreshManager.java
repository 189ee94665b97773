/*
 * Coordinates the refresh of photo searches answered later. One shared instance owns a handler on
 * the main looper, the photograph and record caches, and a saved list of ids. Text and
 * PhotographMsgsBean messages are posted through that handler. showRefreshNotification posts a
 * system notification that leads to the OCR result and marks a refresh as requested, and
 * scheduleRefresh later turns that mark into a bus event. startPolling asks for the photograph
 * messages every minute while a user is logged in.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.PhotographMsgsBean;
import com.jalsania.wenta.ocr.OcrResultFromMyQuestionActivity;
import com.education.b.tools.R;

/**
 * 刷新管理器：管理刷新需要的所有数据和功能
 * */
public final class RefreshManager implements RefreshCallback {
	private static RefreshManager instance;
	public Handler handler = null;
	public PhotographCache photographCache = null;
	public RecordCache recordCache;
	boolean pending = false;
	private IdList idList;
	private boolean hasAnswer = false;
	private boolean refreshRequested = false;
	
	private RefreshManager() {
		// Bound to the main looper, so every message and runnable posted here runs on the main
		// thread, whichever thread posts it.
		handler = new RefreshMessageHandler(this, Looper.getMainLooper());
		this.photographCache = new PhotographCache(this);
		this.recordCache = new RecordCache();
		idList = new IdList();
	}
	
	public static RefreshManager getInstance() {
		// Created on the first call; later calls return the same instance.
		if (instance == null) {
			instance = new RefreshManager();
		}
		return instance;
	}
	
	/**
	 * 返回拍照消息数量，未读取过时先读取
	 * */
	final public int getPhotographCount() {
		PhotographCache cache = this.photographCache;
		// A null bean is loaded now; if loading also gives null, the next call tries again, and a
		// missing level at any depth counts as 0.
		if (cache.bean == null) {
			cache.bean = cache.loadBean();
		}
		return cache.bean != null && cache.bean.value != null && cache.bean.value.photographMsgs != null
				? cache.bean.value.photographMsgs.size() : 0;
	}

	/**
	 * @param content Msg的内容
	 * */
	public final void postTextMessage(String content) {
		Message message = handler.obtainMessage();
		message.what = 2;
		message.obj = content;
		handler.sendMessage(message);
	}
	
	/**
	 * Joins with commas and no trailing comma: {"a","b","c"} gives "a,b,c", and an empty or null
	 * array gives an empty string.
	 */
	public static String joinStrings(final String[] strings) {
		String string = "";
		if (strings != null) {
			for (int i = 0; i < strings.length; i++) {
				string += strings[i];
				if (i != strings.length-1) {
					string += ",";
				}
			}
		}
		return string;
		
	}

	public final void postPhotographMsgs(PhotographMsgsBean bean) {
		Message message = handler.obtainMessage();
		message.what = 4;
		message.obj = bean;
		handler.sendMessage(message);
	}
	
	/**
	 * 未登录或有待处理的刷新时发出刷新事件
	 * */
	final void scheduleRefresh() {
		// Posts one BusEvent(2) when logged out or when a refresh was marked, then clears both
		// marks; for example, after showRefreshNotification sets refreshRequested, the first call
		// posts the event and a second call while logged in posts nothing.
		if (!UserManager.getInstance().isLoggedIn() || pending || refreshRequested) {
			BusEvent busEvent = new BusEvent(2);
			EventCenter.getInstance().post(busEvent);
		}
		refreshRequested = false;
		pending = false;
	}

	/**
	 * 清空记录的id并保存
	 * */
	static void clearRecordIds(RefreshManager manager) {
		RecordCache recordCache = manager.recordCache;
		recordCache.recordBean.recordIDList.clear();
		recordCache.save();
	}
	
	public static void cancelNotification() {
		CommonUtils.cancelNotification(Core.getContext(), 101019);
	}

	public final void evictPhotograph(String key) {
		PhotographCache.evict(key);
	}

	/**
	 * 添加id
	 * @param answerId
	 * */
	public final void addId(final String answerId) {
		// Nothing happens for an empty id or when logged out; otherwise the id is added and the
		// list saved at once.
		if (!TextUtils.isEmpty(answerId) && UserManager.getInstance().isLoggedIn()) {
			idList.ids.add(answerId);
			idList.save();
		}
	}
	
	/**
	 * 移除id
	 * @param answerId
	 * */
	public final void removeId(final String answerId) {
		if (!TextUtils.isEmpty(answerId) && UserManager.getInstance().isLoggedIn()) {
			// Removes only the first matching id, and saves only when one was removed.
			for (int i = 0; i < idList.ids.size(); i++) {
				if (idList.ids.get(i).equals(answerId)) {
					idList.ids.remove(i);
					idList.save();
					return;
				}
			}
		}
	}
	
	@Override
	public final void showRefreshNotification(boolean load, boolean hasAnswer, String photographRecordId, 
			String photographImgUrl) {
		// Marked before the checks below, so scheduleRefresh still posts its event even when the
		// notification itself is turned off or the user is logged out.
		refreshRequested = true;
		this.hasAnswer = hasAnswer;
		// Both preferences default to true, so the notification shows unless push, or this kind of
		// notice, has been switched off.
		if (!UserManager.getInstance().isLoggedIn()
			|| !PreferenceStore.getInstance().getBoolean("notif_push", true)
			|| !PreferenceStore.getInstance().getBoolean(NotifyKeys.keys[9], true)) {
			return;
		}
		final Context context = Core.getContext();
		Notification notification  = CommonUtils.createNotificationBuilder(context.getApplicationContext()).build();
		notification.tickerText = context.getString(R.string.refresh_service_ticker);
		notification.when = System.currentTimeMillis();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		//Prepare intent which is triggered if the notification is selected
		Intent intent = OcrResultFromMyQuestionActivity.createIntent(Core.getContext(), photographRecordId, photographImgUrl);
		intent.putExtra("KEY_MSG_MODULE", 9);
		// Needed to start an activity from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so a tap
		// opens the extras of the latest record.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		String noticeText;
		if (this.hasAnswer) {
			noticeText = context.getString(R.string.refresh_ocr_service_find_answer);
		} else {
			noticeText = context.getString(R.string.refresh_ocr_service_no_answer);
		}
		notification.setLatestEventInfo(context, 
				context.getString(R.string.refresh_service_content_title), 
				noticeText, pIntent);
		// Id 101019 is the one cancelNotification clears, and a later call replaces this
		// notification instead of adding a second one.
		CommonUtils.showNotification(context, 101019, notification);
	}

	@Override
	public final boolean containsId(final String questionId) {
		// Always false when logged out or when no ids are stored.
		if (UserManager.getInstance().isLoggedIn() && idList.ids != null && idList.ids.size() != 0) {
			for (String id : idList.ids) {
				if (questionId.equals(id)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void recordId(String idInRecord) {
		recordCache.add(idInRecord);
	}

	/** How often the photo searches answered later are asked for, while the app runs. */
	private static final long POLL_INTERVAL = 60 * 1000L;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			if (UserManager.getInstance().isLoggedIn()) {
				NetworkRequests.getPhotographMsgs(new com.jalsania.mobile.library.xnet.tag.XNetTag("photographMsgs"),
						new PhotographMsgsCallback(RefreshManager.this));
			}
			// Reposted on every run whatever the login state, so the minute tick keeps going and
			// requests start again once a user logs in.
			handler.postDelayed(this, POLL_INTERVAL);
		}
	};

	/** Asks for the photo searches answered later now, and every POLL_INTERVAL after. */
	public final void startPolling() {
		// Removing any pending run first keeps a single chain, so calling startPolling twice still
		// gives one request per minute.
		handler.removeCallbacks(poll);
		handler.post(poll);
	}
}
