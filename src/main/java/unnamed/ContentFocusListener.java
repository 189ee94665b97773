package unnamed;

import android.view.View;
import android.widget.EditText;

import com.jalsania.wenta.question.QuestionActivity;

/**
 * The question's text field opens the keyboard when it gets the focus.
 */
public final class ContentFocusListener implements View.OnFocusChangeListener {
	public ContentFocusListener(QuestionActivity activity) {
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			CommonUtils.setEditable((EditText) view, true);
		}
	}
}
