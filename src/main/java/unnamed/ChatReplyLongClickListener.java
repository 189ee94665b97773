package unnamed;

import android.view.View;

import com.jalsania.wenta.comment.CommentChatActivity;
import com.jalsania.wenta.network.entity.Chat;

/**
 * A long press on another user's chat makes the next reply go to that user ("to X").
 */
final class ChatReplyLongClickListener implements View.OnLongClickListener {
	private final ChatAdapter2 adapter;
	private final Chat chat;

	ChatReplyLongClickListener(ChatAdapter2 adapter, Chat chat, View view) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public boolean onLongClick(View view) {
		((CommentChatActivity) adapter.context).replyTo(chat);
		return true;
	}
}
