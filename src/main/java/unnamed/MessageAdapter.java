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
     * Type 1 is only module 1 with message type 22. Every other message is type 0.
     */
    @Override
    public final int getItemViewType(final int position) {
    	final Message message = messages.get(position);
    	int type = 0;
    	switch (message.msgModuleId) {
    	case 1:
    		if (message.msgTypeId == 22) {
    			type = 1;
    		} else {
    			type = 0;
    		}
    		break;
    	default:
    		type = 0;
    		break;
    	}
    	return type;
    }
    
    @Override
    public final int getViewTypeCount() {
    	// Must equal the number of distinct values getItemViewType returns, 0 and 1.
    	return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Message message = messages.get(position);
        // The layout is chosen only when inflating. A recycled convertView is rebound as passed
        // in.
        if (convertView == null) {
            switch (message.msgModuleId) {
            case 1:
                if (message.msgTypeId == 22) {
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
                // Unknown modules get the chat layout, the same as module 5.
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
