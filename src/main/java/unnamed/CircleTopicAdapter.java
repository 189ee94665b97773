/*
 * Lists the topics of one user's circle for a profile page built on OtherUserListAdapter, under
 * list type "3803". parseList takes the topics out of an OtherUserGroupBean and stamps each one
 * with the user given to setUserInfo. getView fills a CircleItemView per row, and a tap opens
 * CircleDetailActivity for that topic's id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.wenta.circle.CircleItemView;
import com.jalsania.wenta.circle.detail.CircleDetailActivity;
import com.jalsania.wenta.network.entity.CircleTopic;
import com.jalsania.wenta.network.entity.CircleUser;
import com.jalsania.wenta.network.entity.OtherUserGroupBean;
import com.education.b.tools.R;

import java.util.List;

/**
 * 个人圈子主题列表适配器
 */
public final class CircleTopicAdapter extends OtherUserListAdapter<CircleTopic> {
    /**
     * Copied into every topic parseList returns while it is non-null, so set it before a response
     * is parsed; topics parsed earlier keep whatever user they already had.
     */
    private CircleUser userInfo;
    
    public CircleTopicAdapter(final Context context, 
    		final List<CircleTopic> topics, final int userRole, boolean mine) {
    	super(context, null, userRole, mine);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        CircleTopic topic = getItem(position);
        View view;
        // A CircleItemView is built only when there is no row to recycle; a recycled row must
        // already be a CircleItemView, since it is cast and refilled.
        if (convertView == null) {
            view = new CircleItemView(context);
        }
        else {
            view = convertView;
        }
        ((CircleItemView)view).setContent(topic);
        return view;
    }

    @Override
	protected final List<CircleTopic> parseList(final XNetResponse bean) {
	    if (null == bean) {
	    	return null;
		}
	    if (((OtherUserGroupBean)bean).value == null) {
	    	return null;
		}

	    List<CircleTopic> topics = ((OtherUserGroupBean)bean).value.topics;
	    
	    // With no user set, or with a null or empty topic list, the list is returned untouched, so
	    // a null list stays null.
	    if (null == userInfo || null == topics || topics.isEmpty()) {
	    	return ((OtherUserGroupBean)bean).value.topics;
		}

	    for (CircleTopic topic : topics) {
	    	topic.uInfo = userInfo;
		}
	    return ((OtherUserGroupBean)bean).value.topics;
    }

    @Override
	protected final String getListType() {
		return "3803";
	}

    @Override
	public final void onItemClick(int position) {
    	CircleTopic topic = getItem(position);
    	Intent intent = new Intent(context, CircleDetailActivity.class);
    	intent.putExtra("key_circle_id", topic.id);
    	intent.putExtra("key_back_button_text", context.getString(R.string.text_back));
    	context.startActivity(intent);
	}

	public final void setUserInfo(CircleUser userInfo) {
		this.userInfo = userInfo;
	}
}
