/*
 * Click listener that resets a failed Chat and hands it to CommentChatActivity to send again.
 */
package unnamed;

import android.view.View;

import com.jalsania.wenta.comment.CommentChatActivity;
import com.jalsania.wenta.network.entity.Chat;

/**
 * Sends a failed chat again.
 */
final class ChatResendClickListener implements View.OnClickListener {
	private final ChatAdapter2 adapter;
	private final Chat chat;

	ChatResendClickListener(ChatAdapter2 adapter, Chat chat) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public void onClick(View view) {
		// The reset state is drawn before the send starts.
		chat.setState(0);
		adapter.notifyDataSetChanged();
		((CommentChatActivity) adapter.context).send(chat);
	}
}
