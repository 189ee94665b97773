package unnamed;

import com.jalsania.wenta.network.entity.Answer;

/**
 * What an answer list does when one of its answers was deleted on the server.
 */
public interface AnswerHostCallback {
	void onAnswerDeleted(Answer answer);
}
