package unnamed;

import android.view.View;

import com.jalsania.wenta.comment.CommentChatActivity;
import com.jalsania.wenta.network.entity.Chat;

/**
 * Takes a refused chat out of the list and back into the input to be edited.
 */
final class ChatEditClickListener implements View.OnClickListener {
	private final ChatAdapter2 adapter;
	private final Chat chat;

	ChatEditClickListener(ChatAdapter2 adapter, Chat chat) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public void onClick(View view) {
		adapter.chats.remove(chat);
		adapter.notifyDataSetChanged();
		((CommentChatActivity) adapter.context).getPresenter().setReplyContent(chat.getContent(), chat.getLocalBitmap());
	}
}
