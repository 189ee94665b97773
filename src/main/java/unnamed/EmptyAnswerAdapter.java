/*
 * Fills a list with exactly one row: a view inflated once in the constructor, whose prompt text
 * setPrompt can change at any time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

public final class EmptyAnswerAdapter extends BaseAdapter {

    private RelativeLayout emptyView;

    private Context context;

    private TextView promptView;
    
	public EmptyAnswerAdapter(Context context) {

		this.context = context;	
		emptyView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.answer_listview_empty, null);
		promptView = (TextView) emptyView.findViewById(R.id.textview_answer_listview_empty_prompt);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {   	
		// convertView is ignored and the same instance is returned every time, so a setPrompt
		// change shows on the next draw.
		return emptyView;
	}

	public void setPrompt(String prompt) {
		promptView.setText(prompt);
	}

}
