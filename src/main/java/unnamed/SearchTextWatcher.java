/*
 * Watches the search box text. Each change restyles the search button: an active background and
 * white text when the box has text, an inactive background and gray text when it is empty. After
 * every edit, the whole current text is passed to SearchActivity.search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalsania.wenta.search.SearchActivity;
import com.education.b.tools.R;

public final class SearchTextWatcher implements TextWatcher {
	private SearchActivity activity;

	public SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (null != s && s.length() > 0) {
			SearchActivity.getSearchButton(activity).setBackgroundResource(R.drawable.selector_search_voice_content);
			SearchActivity.getSearchButton(activity).setTextColor(activity.getResources().getColor(R.color.search_button_white));
		} else {
			SearchActivity.getSearchButton(activity).setBackgroundResource(R.drawable.selector_search_voice_no_content);
			SearchActivity.getSearchButton(activity).setTextColor(activity.getResources().getColor(R.color.search_button_gray));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs on every edit, including one that clears the box, in which case search
		// receives an empty string.
		SearchActivity.search(activity, s.toString());
	}
}
