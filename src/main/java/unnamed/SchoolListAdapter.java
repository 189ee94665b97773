/*
 * List adapter that shows each school name string as HTML-formatted text in its own row.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.education.b.tools.R;

public final class SchoolListAdapter extends BaseAdapter {

	private String[] names;

	private LayoutInflater inflater;

	public SchoolListAdapter(Context context, String[] names) {
		this.names = names;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count is the array length, so a null names array throws here.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed, so the names array given to the constructor is the only
		// source of row data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the list has no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so recycled rows are
		// never reused.
		convertView = inflater.inflate(R.layout.item_school, null);
		TextView textView = (TextView) convertView
				.findViewById(R.id.textView_item_school);
		// Names are parsed as HTML, so markup inside them is rendered rather than shown as text.
		textView.setText(Html.fromHtml(names[position]));
		return convertView;
	}

}
