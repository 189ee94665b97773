package unnamed;

import com.jalsania.wenta.network.entity.EosResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of the photo search shown now: the question bank's answers it found, in the order
 * the answer screen pages them.
 */
public final class AnswerListHolder {
	private static final AnswerListHolder instance = new AnswerListHolder();
	public final List<EosResultBean.OcrData> answers = new ArrayList<EosResultBean.OcrData>();

	public static AnswerListHolder getInstance() {
		return instance;
	}
}
