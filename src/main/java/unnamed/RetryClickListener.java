package unnamed;

import android.app.Activity;
import android.view.View;

import com.education.b.tools.R;
import com.jalsania.wenta.input.InputView;
import com.jalsania.wenta.network.entity.Chat;

/**
 * A tap on what the server refused (an answer, a follow-up) takes it off the list and back into the
 * screen's input, to be edited and sent again.
 */
final class RetryClickListener implements View.OnClickListener {
	private AnswerListAdapter adapter;
	private AnswerItem item;
	private ChatAdapter chatAdapter;
	private Chat chat;

	RetryClickListener(AnswerListAdapter adapter, AnswerItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	RetryClickListener(ChatAdapter adapter, Chat chat) {
		this.chatAdapter = adapter;
		this.chat = chat;
	}

	@Override
	public void onClick(View view) {
		Activity activity;
		String content;
		if (adapter != null) {
			adapter.items.remove(item);
			adapter.notifyDataSetChanged();
			activity = (Activity) adapter.context;
			content = item.answer.content;
		} else {
			chatAdapter.chats.remove(chat);
			chatAdapter.notifyDataSetChanged();
			activity = (Activity) chatAdapter.context;
			content = chat.getContent();
		}
		((InputView) activity.findViewById(R.id.inputView)).edit(content);
	}
}
