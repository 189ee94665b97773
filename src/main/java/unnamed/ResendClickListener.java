package unnamed;

import android.view.View;

import com.jalsania.wenta.network.entity.Chat;

/**
 * A tap on a follow-up that failed to go out sends it again.
 */
final class ResendClickListener implements View.OnClickListener {
	private final ChatAdapter adapter;
	private final Chat chat;

	ResendClickListener(ChatAdapter adapter, Chat chat) {
		this.adapter = adapter;
		this.chat = chat;
	}

	@Override
	public void onClick(View view) {
		chat.setState(0);
		adapter.notifyDataSetChanged();
		AnswerSender.send(adapter.question, chat);
	}
}
