package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import com.jalsania.wenta.network.entity.Question;

import java.util.List;

/**
 * The signed-in user's own questions, each of which can be deleted: deleteQuestion asks first
 * (DeleteQuestionListener), then the question goes on the server and its row leaves the list.
 */
public abstract class EditableQuestionAdapter extends BaseAdapter {
	Context context;
	List<Question> questions;

	public EditableQuestionAdapter(Context context, List<Question> questions) {
		this.context = context;
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Offers to delete the question at index, as a long press on its row does. */
	public final void deleteQuestion(int index) {
		new DeleteQuestionListener(this, index).onAction();
	}
}
