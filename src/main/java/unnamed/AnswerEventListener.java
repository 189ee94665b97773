package unnamed;

import com.jalsania.wenta.network.entity.Answer;

/**
 * Hears of an answer adopted anywhere in the app, so every list showing it marks it.
 */
public interface AnswerEventListener {
	void onAdopted(Answer answer);
}
