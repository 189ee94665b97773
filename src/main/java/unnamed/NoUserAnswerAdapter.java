/*
 * Fills a list with one fixed row inflated once in the constructor, holding a bubble text and an
 * icon that the two setters fill.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.education.b.tools.R;

public final class NoUserAnswerAdapter extends BaseAdapter {
	private View view;
	
	private Context context;
	
	private TextView bubbleText;
	
	private ImageView bubbleIcon;
	
	public NoUserAnswerAdapter(Context context) {
		this.context = context;
		
		view = LayoutInflater.from(this.context).inflate(
				R.layout.answer_listview_no_user_answer, null);
		view.findViewById(R.id.RelativeLayout_listview_no_user_answer_bubble);
		
		bubbleText = (TextView) view.findViewById(R.id.textView_answer_listview_no_user_answer_bubble);
		bubbleIcon = (ImageView) view.findViewById(R.id.imageView_answer_listview_no_user_answer_bubble);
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

	public int getItemViewType(int position) {
		
		// BaseAdapter's default returns type 0 for every position, while getViewTypeCount reports
		// 3.
		return super.getItemViewType(position);
	}
	
	public int getViewTypeCount() {
		
		return 3;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The one inflated view is returned whatever convertView holds.
		return view;

	}
	
	public void setBubbleText(int brandId){
		// brandId is not read; both this setter and setBubbleIcon always apply the same fixed
		// resource.
		bubbleText.setText(R.string.text_answer_no_user_answer_from_others);
	}

	public void setBubbleIcon(int brandId){
		bubbleIcon.setImageResource(R.drawable.image_no_user_answer_this_question);
	}
	
}
