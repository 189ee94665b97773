/*
 * Process-wide singleton that keeps the last server version and per-version counters in the
 * UPDATE_PREFERENCE store. checkVersion and checkUpdate send requests whose listeners report back.
 * The static helpers then store the reply, count prompts, and decide whether to show the upgrade
 * dialog, open UpdateActivity, or toast that the app is current. Prompt counts sit under keys of
 * the form V%vercode%round and are compared with the server's times limit, so a new vercode or
 * round starts again from zero.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTVersion;
import com.jalsania.wenta.network.entity.VersionBean;
import com.jalsania.wenta.update.view.UpdateActivity;
import com.education.b.tools.R;

import java.util.concurrent.locks.ReentrantLock;

public final class UpdateManager {

	public boolean resultApplied = false;
	BTVersion version;// 服务器的版本信息
	public BTVersion latestVersion;

	public ReentrantLock versionLock;

	private static UpdateManager instance;

	Context context;
	SharedPreferences preferences;

	private UpdateManager(Context context) {
		this.context = context;
		// The store comes from the Core application instance, not from the context passed in.
		preferences = Core.getInstance().getSharedPreferences("UPDATE_PREFERENCE",
				Context.MODE_PRIVATE);
	}

	/**
	 * The first call's context is kept for the whole process, and later arguments are ignored.
	 */
	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager(context);
		}
		return instance;
	}

	public final void reset() {
		version = null;
	}

	/**
	 * 检查更新
	 */
	public final void checkVersion(Context context, boolean isSettingPage) {
		// A null context sends no request.
		if (context == null)
			return;

		XNetTag xnetTag = null;
		// The settings page sends a request built with a checking-version message, while other
		// callers send one without it.
		if (isSettingPage) {
			xnetTag = new FeedbackRequest("NETWORK_GET_VERSION",
					context, context.getResources().getString(
							R.string.checking_version));
		} else {
			xnetTag = new BindingRelationShipsRequest(
					"NETWORK_GET_VERSION", context);
		}

		NetworkRequests.send(xnetTag, true, new UpdateCheckListener(this));
	}

	public final void checkUpdate() {
		XNetTag xnetTag = new XNetTag();
		// An empty default tag is sent, and NetworkCheckListener receives this manager to report
		// into.
		NetworkRequests.send(xnetTag, true, new NetworkCheckListener(this));
	}

	static void notifyUpgrade(BTVersion version) {
		if (version != null && version.needUpgrade) {
			UpgradeDialogHelper.show(version);
		}
	}

	/**
	 * 升级提示还在次数范围内或强制升级时计数，否则取消升级标记，然后把版本信息交给回调
	 */
	static void applyCheckResult(UpdateManager manager, VersionCallback callback) {
		if (manager.version != null) {
			boolean hasRemaining = manager.hasRemainingTimes(manager.version);
			// && binds tighter than ||, so a forced upgrade is counted even after prompts run out.
			// With times 3 and a counter already at 3, a normal upgrade skips counting and has
			// needUpgrade cleared.
			if (manager.version.needUpgrade && hasRemaining || manager.version.needForceUpgrade) {
				BTVersion current = manager.version;
				int counter = manager.preferences.getInt(getVersionKey(current), 0);
				SharedPreferences.Editor editor = manager.preferences.edit();
				editor.putInt(getVersionKey(current), counter + 1);
				editor.commit();
			} else {
				// This changes the shared version object, which the callback receives and later
				// checks read.
				manager.version.needUpgrade = false;
			}
			// The callback gets the version whether or not it was counted.
			callback.onVersion(manager.version);
		}
	}

	static String getVersionKey(BTVersion version) {
		StringBuilder builder = new StringBuilder();
		// Vercode 25 with round 2 gives V%25%2, so each round of the same vercode is counted
		// separately.
		String key = builder.append("V").append("%").append(version.vercode)
				.append("%").append(version.round).toString();
		return key;
	}

	static String getNotifyKey(BTVersion version) {
		StringBuilder builder = new StringBuilder();
		// Same shape with a VN prefix, such as VN%25%2, which keeps the notice counter apart from
		// the prompt counter.
		String key = builder.append("VN").append("%").append(version.vercode)
				.append("%").append(version.round).toString();
		return key;
	}

	/**
	 * 是否要升级还在次数范围内
	 */
	boolean hasRemainingTimes(BTVersion newVersion) {
		// The limit comes from the stored version, which must be non-null, while the argument only
		// picks the counter key. With times 3, counters 0, 1 and 2 return true and 3 returns
		// false.
		BTVersion localVersion = version;
		String key = getVersionKey(newVersion);
		int counter = preferences.getInt(key, 0);
		return counter < localVersion.times;
	}

	/**
	 * 保存返回的版本信息；需要时打开升级页面或提示已是最新版本
	 */
	static void handleVersionResponse(UpdateManager manager, XNetResponse response, boolean showResult) {
		if (response instanceof VersionBean) {
			manager.version = ((VersionBean) response).value;
			// notifyUpgrade runs whatever showResult is, and showResult only adds the screen or
			// the toast.
			notifyUpgrade(manager.version);
			if (showResult) {
				// A null value, or one without needUpgrade, counts as up to date and gets the long
				// toast.
				if (manager.version != null && manager.version.needUpgrade) {
					Intent intent = new Intent(Core.getInstance(), UpdateActivity.class);
					intent.putExtra("BT_VERSION", manager.version);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// NEW_TASK is required because the activity is started from the application
					// context rather than an Activity.
					Core.getInstance().startActivity(intent);
				} else {
					Toast.makeText(Core.getInstance(), Core.getInstance().getString(R.string.tip_version_latest),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Get the latest version code.
	 */
	public final long getLatestVersionCode() {
		// 0 means no version has been received yet, or reset has cleared it.
		if (version != null) {
			return version.vercode;
		} else {
			return 0;
		}
	}
}
