package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.education.b.tools.R;
import com.jalsania.wenta.network.entity.Answer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide registry of the answer lists' listeners: the send states of what the user sent
 * (AnswerListener), and answers adopted (AnswerEventListener). Each list registers while it is
 * shown and unregisters when its screen goes.
 */
public final class ListenerRegistry {
	private static final List<AnswerListener> stateListeners = new ArrayList<AnswerListener>();
	private static final List<AnswerEventListener> eventListeners = new ArrayList<AnswerEventListener>();

	public static void register(AnswerListener listener) {
		stateListeners.add(listener);
	}

	public static void unregister(AnswerListener listener) {
		stateListeners.remove(listener);
	}

	public static void register(AnswerEventListener listener) {
		eventListeners.add(listener);
	}

	public static void unregister(AnswerEventListener listener) {
		eventListeners.remove(listener);
	}

	/** The picture of item, being sent, has its url now. */
	public static void notifyImageUpdated(Object item) {
		for (AnswerListener listener : new ArrayList<AnswerListener>(stateListeners)) {
			listener.onImageUpdated(item);
		}
	}

	/** item was sent. */
	public static void notifySent(Object item) {
		for (AnswerListener listener : new ArrayList<AnswerListener>(stateListeners)) {
			listener.onSent(item);
		}
	}

	/** item failed to go out; it may be resent. */
	public static void notifyFailed(Object item) {
		for (AnswerListener listener : new ArrayList<AnswerListener>(stateListeners)) {
			listener.onFailed(item);
		}
	}

	/** The server refused item with message. */
	public static void notifyRefused(Object item, String message) {
		for (AnswerListener listener : new ArrayList<AnswerListener>(stateListeners)) {
			listener.onRefused(item, message);
		}
	}

	public static void notifyAdopted(Answer answer) {
		for (AnswerEventListener listener : new ArrayList<AnswerEventListener>(eventListeners)) {
			listener.onAdopted(answer);
		}
	}

	/**
	 * A tap on an answer's adopt button asks the asker to confirm (AdoptDialog), then adopts it;
	 * AdoptResultCallback tells the result, after the list's own listener.
	 */
	public static void bindAdoptButton(RelativeLayout button, final Answer answer, final XNetListener listener) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				confirmAdopt(view.getContext(), answer, listener);
			}
		});
	}

	/** Asks the asker to confirm adopting answer, then adopts it (also the chat's adopt icon). */
	public static void confirmAdopt(final Context context, final Answer answer, final XNetListener listener) {
		new AdoptDialog(context, new AdoptConfirmListener() {
			@Override
			public void onConfirm(boolean option) {
				NetworkRequests.adoptAnswer(new FeedbackRequest("adoptAnswer", context, R.string.text_please_wait),
						new AdoptResultCallback(listener, context, answer), answer.qId, answer.aId);
			}
		}).show();
	}
}
