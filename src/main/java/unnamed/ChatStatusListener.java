/*
 * Moves a chat in ChatAdapter's list to a new send state when a send result arrives, then
 * refreshes the adapter. Each callback searches from the end of the list for the first entry with
 * the same send id that is not already in the target state. It changes only that entry and calls
 * notifyDataSetChanged even when nothing matched. Objects that are not Chat are ignored.
 */
package unnamed;

import com.jalsania.wenta.network.entity.Chat;
import com.education.b.tools.R;

/**
 * Applies send progress reported through ListenerRegistry to the matching chat in the adapter's list.
 */
final class ChatStatusListener implements AnswerListener {

    private ChatAdapter adapter;

    ChatStatusListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Image updates change no row.
     */
    @Override
    public void onImageUpdated(Object object) {

    }

    @Override
    public void onRefused(Object object, String msg) {
        if (object instanceof Chat) {
            Chat chat = (Chat) object;
            for (int i = adapter.chats.size() - 1; i >= 0; i--) {
                if (adapter.chats.get(i).getSendId() == chat.getSendId() &&
                        adapter.chats.get(i).getState() != 3) {
                    // State 3 makes getView attach a retry click, and the refusal message is kept
                    // inside a formatted hint.
                    adapter.chats.get(i).setState(3);
                    adapter.chats.get(i).setNoneNetWorkErrorMsg(adapter.context.getString(
                            R.string.text_click_ro_edit_hint,
                            msg));
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(Object object) {
        if (object instanceof Chat) {
            Chat chat = (Chat) object;
            for (int i = adapter.chats.size() - 1; i >= 0; i--) {
                if (adapter.chats.get(i).getSendId() == chat.getSendId() &&
                        adapter.chats.get(i).getState() != 2) {
                    // State 2 makes getView attach a resend click.
                    adapter.chats.get(i).setState(2);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSent(Object object) {
        if (object instanceof Chat) {
            Chat sent = (Chat) object;
            for (int i = adapter.chats.size() - 1; i >= 0; i--) {
                if (adapter.chats.get(i).getSendId() == sent.getSendId() &&
                        adapter.chats.get(i).getState() != 1) {
                    adapter.chats.get(i).setState(1);
                    // Stores a fixed time label, which getView shows in place of the chat date,
                    // and copies the server-assigned id from the sent chat.
                    adapter.chats.get(i).setSubTimeString(R.string.text_comment_replay_now_time);
                    adapter.chats.get(i).setId(sent.getId());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
