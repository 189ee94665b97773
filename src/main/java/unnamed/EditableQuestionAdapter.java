package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import com.jalsania.wenta.network.entity.Question;

import java.util.List;

/**
 * The signed-in user's own questions, each of which can be deleted (DeleteQuestionListener); the
 * my-questions list of a later part draws the rows.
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
}
