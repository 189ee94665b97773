package unnamed;

import android.content.Context;
import android.view.View;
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

	/**
	 * A long press on the row at index: a menu (DeleteAnswerDialog) offers to delete the question,
	 * which DeleteQuestionListener asks to confirm.
	 */
	public final void deleteQuestion(int index, View anchor) {
		new DeleteAnswerDialog(context, new DeleteQuestionListener(this, index)).dialog.show(anchor);
	}
}
