package unnamed;

import com.jalsania.wenta.eos.answer.AnswerActivity;

/**
 * Adopting an answer of a photo search on its answer screen: the screen, and the search's record
 * the requests name (requestId for the feedback, tag for the adoption: the same record).
 */
public final class AdoptController {
	final AnswerActivity activity;
	final String requestId;
	final String tag;

	public AdoptController(AnswerActivity activity, String photographRecordId) {
		this.activity = activity;
		this.requestId = photographRecordId;
		this.tag = photographRecordId;
	}

	/** An answer was adopted: the screen offers no more adoption. */
	static void access$1000(AdoptController controller) {
		controller.activity.onAdopted();
	}
}
