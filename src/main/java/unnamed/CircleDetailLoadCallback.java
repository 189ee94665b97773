/*
 * Handles the response to a circle detail page request. On success, when a jump floor is requested
 * outside view mode 1, it first checks that the floor is among the returned comments. It then
 * applies the topic and comments to the activity through its static accessors. State, layout and
 * adapter are refreshed at the end of every onSuccess, whatever the response type. Failures show
 * the error view for code -5 and are reported, and onFinish stops the refresh indicator.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.circle.detail.CircleDetailActivity;
import com.jalsania.wenta.network.entity.CircleComment;
import com.jalsania.wenta.network.entity.CircleDetailBean;

import java.util.List;

public final class CircleDetailLoadCallback extends ApiCallback {
    private CircleDetailActivity activity;
    /**
     * When true, the topic and the header and reply bar views are also refreshed from the
     * response.
     */
    private boolean refresh;
    /**
     * Only the value 1 is checked: a response missing the jump floor is still applied when this is
     * 1.
     */
    private int targetFloor;

    public CircleDetailLoadCallback(CircleDetailActivity circleDetailActivity, boolean refresh, int targetFloor) {
        this.activity = circleDetailActivity;
        this.refresh = refresh;
        this.targetFloor = targetFloor;
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
        // Other response types skip straight to the refresh calls below.
        if (response instanceof CircleDetailBean) {
            CircleDetailActivity.getListView(this.activity).stopLoading();
            CircleDetailBean circleDetailBean = (CircleDetailBean) response;
            if (circleDetailBean.value != null) {
                // Stores zuidayouxiaoloucengshu as the activity's max floor, which
                // JumpFloorMenuItem later passes to the floor popup.
                CircleDetailActivity.setMaxFloor(this.activity, circleDetailBean.value.zuidayouxiaoloucengshu);
                List<CircleComment> list = circleDetailBean.value.comments;
                // Defaults to found, so without a positive jump floor, or in view mode 1, the
                // response is applied.
                boolean found = true;
                int jumpFloor = CircleDetailActivity.getJumpFloor(this.activity);
                // outside the author-only view, the requested floor must be among the returned comments
                if (CircleDetailActivity.getViewMode(this.activity) != 1 && jumpFloor > 0) {
                    found = false;
                    // Only items of type 0 are checked against the requested floor; a page without
                    // comments has none.
                    if (list != null) {
                        for (CircleListItem circleListItem : list) {
                            if (circleListItem.getType() == 0 && ((CircleComment) circleListItem).floorNum == jumpFloor) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
                // For example, jump floor 25 on a page holding floors 1 to 10 shows the not-found
                // toast, and the page is applied only if targetFloor is 1.
                if (!found) {
                    Toast.makeText(this.activity, com.education.b.tools.R.string.text_circle_floor_not_found, Toast.LENGTH_SHORT).show();
                    if (this.targetFloor == 1) {
                        applyDetail(circleDetailBean);
                    }
                } else {
                    applyDetail(circleDetailBean);
                }
            }
        }
        CircleDetailActivity.refreshState(this.activity);
        CircleDetailActivity.refreshLayout(this.activity);
        CircleDetailActivity.getAdapter(this.activity).notifyDataSetChanged();
    }

    /**
     * Writes the response into the activity: the topic only on refresh, then the old comments are
     * reset and the new ones added. The load-more state is set from the number added.
     */
    private void applyDetail(CircleDetailBean circleDetailBean) {
        if (circleDetailBean.value != null) {
            int addedCount;
            if (this.refresh) {
                CircleDetailActivity.setTopic(this.activity, circleDetailBean.value.topic);
                CircleDetailActivity.showTopic(this.activity, CircleDetailActivity.getTopic(this.activity));
                CircleDetailActivity.getHeaderView(this.activity).setVisibility(View.VISIBLE);
                CircleDetailActivity.getReplyBarView(this.activity).setVisibility(View.VISIBLE);
            }
            // Existing comments are cleared first, so after each call the list holds only this
            // response's comments.
            CircleDetailActivity.resetComments(this.activity);
            CircleDetailActivity.setCommentCount(this.activity, circleDetailBean.value.commentCount);
            if (circleDetailBean.value.comments != null) {
                addedCount = CircleDetailActivity.addComments(this.activity, circleDetailBean.value.comments);
            } else {
                addedCount = 0;
            }
            // The added count and 10 go to updateLoadMore; 10 is also the count OnlyAuthorMenuItem
            // passes to requestComments.
            CommonUtils.updateLoadMore(CircleDetailActivity.getListView(this.activity), addedCount, 10);
            List<CircleComment> list = circleDetailBean.value.comments;
            // With a page index of 0 or more, a non-empty page that lacks floor 1 triggers
            // onFirstFloorMissing; an empty or null list never does.
            if (CircleDetailActivity.getPageIndex(this.activity) >= 0) {
                int firstFloorFound = 0;
                if (list != null && list.size() != 0) {
                    for (CircleListItem circleListItem : list) {
                        if ((circleListItem instanceof CircleComment) && ((CircleComment) circleListItem).floorNum == 1) {
                            firstFloorFound = 1;
                            break;
                        }
                    }
                }
                if (firstFloorFound == 0 && list != null && list.size() > 0) {
                    CircleDetailActivity.onFirstFloorMissing(this.activity);
                }
            }
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        // Only code -5 shows the error view, while every failure stops refreshing and is reported
        // under the same event id.
        if (-5 == ((ApiException) error).getCode()) {
            CircleDetailActivity.getErrorView(this.activity).setVisibility(View.VISIBLE);
        }
        CircleDetailActivity.stopRefreshing(this.activity);
        ErrorReporter.report(error, "9020", "");
    }

    @Override
    public final void onFinish(XNetTag tag) {
        // The base onFinish runs first, then the refresh indicator is stopped, which onFailure
        // also does.
        super.onFinish(tag);
        CircleDetailActivity.stopRefreshing(this.activity);
    }
}
