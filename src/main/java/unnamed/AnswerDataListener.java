package unnamed;

import java.util.List;

/**
 * Told whenever an answer list's rows change, with the rows.
 */
public interface AnswerDataListener {
	void onItemsChanged(List<AnswerItem> items);
}
