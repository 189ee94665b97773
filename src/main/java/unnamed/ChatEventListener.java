/*
 * Updates the adapter's chats in place when a send succeeds, fails or is refused, then redraws the
 * list. Each callback accepts only a Chat and walks the list from the end, changing the last entry
 * with the same send id that is not yet in the target state. The state codes match the adapter's
 * switch: 1 sent, 2 failed, 3 network error.
 */
package unnamed;

import com.jalsania.wenta.network.entity.Chat;
import com.education.b.tools.R;

final class ChatEventListener implements AnswerListener {
    private ChatAdapter2 adapter;

    ChatEventListener(final ChatAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSent(final Object object) {
        if (object instanceof Chat) {
            Chat sent = (Chat) object;
            // A match that is already marked sent is skipped and the search goes on toward the
            // front. E.g. with two entries carrying send id 5, the later one already sent, the
            // earlier one gets marked.
            for (int idx = adapter.chats.size() - 1; idx >= 0; idx--) {
                if (adapter.chats.get(idx).getSendId() == sent.getSendId()) {
                    if (adapter.chats.get(idx).getState() != 1) {
                        adapter.chats.get(idx).setState(1);
                        adapter.chats.get(idx).setSubTimeString(R.string.text_comment_replay_now_time);
                        break;
                    } else {
                        continue;
                    }
                }
            }
            // Redraws even when no entry matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailed(final Object object) {
        if (object instanceof Chat) {
            Chat chat = (Chat) object;
            for (int idx = adapter.chats.size() - 1; idx >= 0; idx--) {
                if (adapter.chats.get(idx).getSendId() == chat.getSendId()) {
                    if (adapter.chats.get(idx).getState() != 2) {
                        adapter.chats.get(idx).setState(2);
                        break;
                    } else {
                        continue;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRefused(final Object object, final String errorMsg) {
        if (object instanceof Chat) {
            Chat chat = (Chat) object;
            for (int idx = adapter.chats.size() - 1; idx >= 0; idx--) {
                if (adapter.chats.get(idx).getSendId() == chat.getSendId()) {
                    if (adapter.chats.get(idx).getState() != 3) {
                        adapter.chats.get(idx).setState(3);
                        // The refusal text is stored on the chat, and the adapter shows it in
                        // place of the time for state 3.
                        adapter.chats.get(idx).setNoneNetWorkErrorMsg(
                                adapter.context.getString(
                                        R.string.text_click_ro_edit_hint, errorMsg));
                        break;
                    } else {
                        continue;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onImageUpdated(Object item) {
    }
	
}
