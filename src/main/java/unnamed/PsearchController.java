package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.question.QuestionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What can be done with a photo search's results: adopt one as the answer, or ask a xueba about
 * the photo instead. Its listeners hear when a result is adopted and when the results close.
 */
public final class PsearchController {
	/** A result of the search has been adopted. */
	public boolean adopted;

	private final Activity activity;
	private final String photographRecordId;
	private final String imgUrl;
	private final List<PsearchStateListener> listeners = new ArrayList<PsearchStateListener>();

	public PsearchController(Activity activity, String photographRecordId, String imgUrl) {
		this.activity = activity;
		this.photographRecordId = photographRecordId;
		this.imgUrl = imgUrl;
	}

	public void addListener(PsearchStateListener listener) {
		listeners.add(listener);
	}

	public void removeListener(PsearchStateListener listener) {
		listeners.remove(listener);
	}

	/** Adopts the result; ids tell questions and system questions apart, so type is not sent. */
	public void adoptAnswer(int type, String id) {
		NetworkRequests.adoptPhotographResult(new BindingRelationShipsRequest("adoptPhotographResult", activity),
				photographRecordId, id, new RequestCallback() {
					@Override
					public void onSuccess(XNetTag tag, String body, XNetResponse response) {
						adopted = true;
						for (PsearchStateListener listener : new ArrayList<PsearchStateListener>(listeners)) {
							listener.onAdoptStateChanged();
						}
					}
				});
	}

	/** Asks the question on the photo, with the search it came from; the results close. */
	public void askXueba() {
		Intent intent = new Intent(activity, QuestionActivity.class);
		intent.putExtra("key_image_url", imgUrl);
		intent.putExtra("KEY_PHOTOGRAPH_RECORD_ID", photographRecordId);
		activity.startActivity(intent);
		for (PsearchStateListener listener : new ArrayList<PsearchStateListener>(listeners)) {
			listener.onClose();
		}
	}
}
