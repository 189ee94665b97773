/*
 * Receives network results for AutoSearchActivity and tells requests apart by tag name:
 * "net_tag_auto_search" for pages of search results and "net_tag_commit_question" for submitting a
 * question. Search pages are appended to activity.searchResults while hasMore and searchOffset are
 * updated. onFinish ends the list refresh, dismisses the loading dialog and redraws the footer
 * from hasMore. A commit result with code 1 shows a confirm dialog with the server's detail text;
 * any other code goes to onQuestionCommitted.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.QBean;
import com.jalsania.wenta.network.entity.SearchResultBean;
import com.jalsania.wenta.question.autosearch.AutoSearchActivity;
import com.education.b.tools.R;

public final class AutoSearchCallback extends RequestCallback {
    final AutoSearchActivity activity;

    public AutoSearchCallback(final AutoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish(XNetTag tag) {
        activity.resultListView.onRefreshComplete();
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        // The footer reflects hasMore as last set by onSuccess or onError.
        AutoSearchActivity.updateFooter(activity, activity.hasMore);
    }

    @Override
    public final void onError(XNetTag tag, Throwable throwable) {
        super.onError(tag, throwable);
        // Only the commit request dismisses the dialog on error; a search error leaves that to
        // onFinish.
        if ("net_tag_commit_question".equals(tag.getName()) && this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        // Any error stops further paging.
        activity.hasMore = false;
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
        super.onSuccess(tag, body, response);
        if ("net_tag_auto_search".equals(tag.getName())) {
            if (response instanceof SearchResultBean) {
                SearchResultBean searchResultBean = (SearchResultBean) response;
                if (searchResultBean.value.searchRes != null && searchResultBean.value.searchRes.size() > 0) {
                    activity.searchResults.addAll(searchResultBean.value.searchRes);
                    activity.resultAdapter.notifyDataSetChanged();
                    // Pages hold 10 results: a full page of 10 keeps hasMore true, while a page of
                    // 7 sets it false. The offset still advances by 10 in both cases, for example
                    // from 0 to 10.
                    if (searchResultBean.value.searchRes.size() < 10) {
                        activity.hasMore = false;
                    } else {
                        activity.hasMore = true;
                    }
                    activity.searchOffset = activity.searchOffset + 10;
                } else {
                    // A null or empty result list ends paging without moving the offset.
                    activity.hasMore = false;
                }
            }
        } else if ("net_tag_commit_question".equals(tag.getName())) {
            if (response instanceof QBean) {
                final QBean qBean = (QBean) response;
                if (qBean.resultCode.code == 1) {
                    // Code 1 gets a dialog with only an "i know" button; the listener receives the
                    // qBean to act on after it is closed.
                    ConfirmDialog dialog = new ConfirmDialog(activity, new QuestionCommitConfirmListener(this, qBean), qBean.resultCode.detail);
                    dialog.setConfirmTextRes(R.string.i_know);
                    dialog.hideCancelButton();
                    dialog.show();
                } else {
                    AutoSearchActivity.onQuestionCommitted(activity, qBean);
                }
            }
        }
    }
}
