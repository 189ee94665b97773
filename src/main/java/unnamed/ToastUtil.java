package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.jalsania.wenta.core.Core;

/**
 * Shows a toast. It also registers the answer lists' listeners, which ListenerRegistry keeps.
 */
public final class ToastUtil {

	public static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	public static void showToast(Context context, int textRes, int duration) {
		Toast.makeText(context, textRes, duration).show();
	}

	/** Toasts on the app's context. */
	public static void show(String text, int duration) {
		Toast.makeText(Core.getInstance(), text, duration).show();
	}

	public static void show(int textRes, int duration) {
		Toast.makeText(Core.getInstance(), textRes, duration).show();
	}

	/** The answer lists' registrations, under the names some lists use: see ListenerRegistry. */
	public static void addStateListener(AnswerListener listener) {
		ListenerRegistry.register(listener);
	}

	public static void removeStateListener(AnswerListener listener) {
		ListenerRegistry.unregister(listener);
	}

	public static void addListener(AnswerListener listener) {
		ListenerRegistry.register(listener);
	}

	public static void removeListener(AnswerListener listener) {
		ListenerRegistry.unregister(listener);
	}

	public static void addEventListener(AnswerEventListener listener) {
		ListenerRegistry.register(listener);
	}

	public static void removeEventListener(AnswerEventListener listener) {
		ListenerRegistry.unregister(listener);
	}

	public static void bindAdoptButton(android.widget.RelativeLayout button, com.jalsania.wenta.network.entity.Answer answer,
			XNetListener listener) {
		ListenerRegistry.bindAdoptButton(button, answer, listener);
	}

	/** The chat screen's send-state listener. */
	public static void register(AnswerListener listener) {
		ListenerRegistry.register(listener);
	}

	public static void unregister(AnswerListener listener) {
		ListenerRegistry.unregister(listener);
	}

	public static void register(AnswerEventListener listener) {
		ListenerRegistry.register(listener);
	}

	public static void unregister(AnswerEventListener listener) {
		ListenerRegistry.unregister(listener);
	}
}
