/*
 * Shows the message box as a list whose row layout is picked from each message's module id and,
 * for module 1, its type id. getItemViewType and getView make the same choice, so the list only
 * hands getView a recycled row of the matching layout, which is then refilled through
 * MsgView.setMessage.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Message;
import com.jalsania.wenta.user.messagebox.MsgView;
import com.education.b.tools.R;

import java.util.List;

public final class MessageAdapter extends BaseAdapter {
    /**
     * Held as given and read by position on every call; it must be non-null, since getCount calls
     * size on it.
     */
    private List<Message> messages;

    public MessageAdapter(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    /**
     * One type per layout getView inflates, so a recycled row always has the layout of its
     * message: 1 is module 1 with message type 22, 0 the rest of module 1, then modules 8, 7 and
     * 3, and 5 the chat layout of module 5 and every other module.
     */
    @Override
    public final int getItemViewType(final int position) {
    	final Message message = messages.get(position);
    	int type = 0;
    	// Example: module 1 with type 22 gives 1, module 1 with type 5 gives 0, module 8 gives 2,
    	// and module 9 falls to the default and gives 5.
    	switch (message.msgModuleId) {
    	case 1:
    		if (message.msgTypeId == 22) {
    			type = 1;
    		} else {
    			type = 0;
    		}
    		break;
    	case 8:
    		type = 2;
    		break;
    	case 7:
    		type = 3;
    		break;
    	case 3:
    		type = 4;
    		break;
    	default:
    		type = 5;
    		break;
    	}
    	return type;
    }
    
    @Override
    public final int getViewTypeCount() {
    	// Must equal the number of distinct values getItemViewType returns, 0 to 5.
    	return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Message message = messages.get(position);
        // A layout is chosen only when a new row is made; any case added here needs a matching
        // value in getItemViewType and a larger getViewTypeCount, or a recycled row of another
        // layout could be handed in.
        if (convertView == null) {
            switch (message.msgModuleId) {
            case 1:
                if (message.msgTypeId == 22) {
                	// Inflated with no parent, so the layout_ attributes on each root are not
                	// applied and the list gives the row its own layout params.
                	view = LayoutInflater.from(Core.getContext()).inflate(R.layout.item_eos_answer_question, null);
                } else {
                	view = LayoutInflater.from(Core.getContext()).inflate(R.layout.item_message_separated_question, null);
                }
                break;
            case 8:
                view = LayoutInflater.from(Core.getContext()).inflate(R.layout.item_message_circle, null);
                break;
            case 7:
                view = LayoutInflater.from(Core.getContext()).inflate(R.layout.item_message_adopted, null);
                break;
            case 3:
                view = LayoutInflater.from(Core.getContext()).inflate(R.layout.item_message_system, null);
                break;
            case 5:
                view = LayoutInflater.from(Core.getContext()).inflate(R.layout.item_message_chat, null);
                break;
            default:
                view = LayoutInflater.from(Core.getContext()).inflate(R.layout.item_message_chat, null);
                break;
            }
        } else {
            view = convertView;
        }
        ((MsgView)view).setMessage(message);
        return view;
    }
}
