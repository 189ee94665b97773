/*
 * Routes taps inside the search-and-ask popup: each click first lets SearchAskPopup dismiss its
 * composition guide, and only when no guide was showing does the view id choose an action.
 * Backdrop and close taps run the popup's animated hide, while search and ask taps open a screen
 * and schedule the popup's destruction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalsania.wenta.question.SelectQuestionTypeActivity;
import com.jalsania.wenta.search.SearchActivity;
import com.education.b.tools.R;

final class SearchAskClickListener implements View.OnClickListener {
    private SearchAskPopup popup;

    SearchAskClickListener(SearchAskPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // When hideCompositionGuide returns true the tap is spent zooming the guide out, so it
        // neither closes the popup nor opens a screen.
        if (!popup.hideCompositionGuide()) {
            switch (view.getId()) {
                case R.id.view_search_ask_content_popup_background:
                case R.id.view_search_ask_content_background:
                case R.id.button_search_ask_close:
                    this.popup.hide();
                    break;
                case R.id.imageButton_search:
                case R.id.textView_search:
                    Analytics.onEvent(popup.activity.getApplicationContext(), "4403", "");
                    Intent searchIntent = new Intent(this.popup.activity, SearchActivity.class);
                    this.popup.activity.startActivity(searchIntent);
                    TabNavigator.selectTab(5);
                    // closeLater destroys the popup after 1000 ms and skips the exit animation
                    // that hide plays.
                    SearchAskPopup.closeLater(this.popup);
                    break;
                case R.id.imageButton_ask:
                case R.id.textView_ask:
                    Analytics.onEvent(popup.activity.getApplicationContext(), "4402", "");
                    Intent intent = new Intent(popup.activity, SelectQuestionTypeActivity.class);
                    popup.activity.startActivity(intent);
                    SearchAskPopup.closeLater(this.popup);
                    break;
                default:
                    break;
            }
        }
    }
}
