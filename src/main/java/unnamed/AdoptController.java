package unnamed;

import com.jalsania.wenta.eos.answer.AnswerActivity;

/**
 * Adopting an answer of a photo search on its answer screen: the screen, and the id of the
 * search's record that the requests send.
 */
public final class AdoptController {
	final AnswerActivity activity;
	final String photographRecordId;

	public AdoptController(AnswerActivity activity, String photographRecordId) {
		this.activity = activity;
		this.photographRecordId = photographRecordId;
	}

	/** An answer was adopted: the screen offers no more adoption. */
	static void notifyAdopted(AdoptController controller) {
		controller.activity.onAdopted();
	}
}
