package com.jalsania.wenta.user.messagebox;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.circle.detail.CircleDetailActivity;
import com.jalsania.wenta.network.entity.Message;
import com.education.b.tools.R;

/**
 * A row of the message box, the root of each module's layout: who sent the message, its text, the
 * question or topic it is about, and when. A tap opens that question (or the circle topic); a
 * system message opens nothing.
 */
public class MsgView extends LinearLayout implements View.OnClickListener {
	private Message message;

	public MsgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setMessage(Message message) {
		this.message = message;
		((TextView) findViewById(R.id.textView_message_from)).setText(message.fromUserName);
		((TextView) findViewById(R.id.textView_message_content)).setText(message.content);
		((TextView) findViewById(R.id.textView_message_question)).setText(message.qContent);
		((TextView) findViewById(R.id.textView_message_time)).setText(message.submitTimeString);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		if (message.msgModuleId == 3) {
			return;
		} else if (message.msgModuleId == 8) {
			intent = new Intent(getContext(), CircleDetailActivity.class);
			intent.putExtra("key_circle_id", message.qId);
		} else {
			intent = new Intent(getContext(), AnswerActivity.class);
			intent.putExtra("KEY_QUESTION_ID", message.qId);
		}
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getContext().getString(R.string.text_back));
		// The rows are made with the application's context (MessageAdapter).
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}
}
