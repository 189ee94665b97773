package unnamed;

import com.jalsania.wenta.network.entity.Answer;

/**
 * A row of an answer list: the answer with its send state (0 sending, 1 sent, 2 failed, 3 refused,
 * with hint saying why).
 */
public final class AnswerItem {
	public Answer answer;
	public int state = 1;
	public String hint;

	public AnswerItem(Answer answer) {
		this.answer = answer;
	}
}
