/*
 * List adapter for search results that uses the view-holder pattern. The first time a row is built
 * it is inflated, its content views are looked up once, and the holder is stored in the row's tag,
 * while recycled rows take the holder back from the tag. Filling the views is left to
 * CommonUtils.bindSearchResult with the result at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.SearchResult;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

import java.util.List;

public final class SearchResultAdapter extends BaseAdapter {

	private List<SearchResult> items = null;
	private LayoutInflater inflater = null;
	private Context context;

	public SearchResultAdapter(Context context, List<SearchResult> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Unlike getItem, this does not check items for null, so a null list throws here before
		// any row is requested.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		if (items == null)
			return null;
		else
			return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0, so the list has no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		SearchResultViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_result, null);
			viewHolder = new SearchResultViewHolder();
			viewHolder.gradeText = (TextView) convertView.findViewById(R.id.textView_item_search_grade);
			viewHolder.questionType = (TextView) convertView.findViewById(R.id.textView_item_search_question_type);
			viewHolder.formulaView = (FormulaView) convertView.findViewById(R.id.formulaView_item_search_content);
			viewHolder.contentFrame = (FrameLayout) convertView.findViewById(R.id.frameLayout_item_search_result_content);
			viewHolder.contentImage = (ImageView) convertView.findViewById(R.id.imageView_item_search_content);
			viewHolder.optionsLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_item_search_question_options_content);
			// Later calls find these views through the tag without calling findViewById again.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchResultViewHolder) convertView.getTag();
		}

		// A recycled row may still show an earlier result, so the binding step must set every view
		// in the holder.
		CommonUtils.bindSearchResult(this.context, viewHolder, items.get(position));
		return convertView;
	}
}
