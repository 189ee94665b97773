package com.jalsania.wenta.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.education.b.tools.R;

import unnamed.ImageDisplayHelper;

/**
 * One daily task in the answer screen's task guide: its picture, title, award and progress today.
 * style: 0 the first row, 1 the last, 2 one between; rows after the first have a line above.
 */
public class AnswerDetailDailyTaskItemView extends LinearLayout {

	public AnswerDetailDailyTaskItemView(Context context, String imgUrl, String title, int awardWendou, int style,
			int currentNum, int goalNum) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_answer_detail_daily_task_item, this);
		findViewById(R.id.view_daily_task_divider).setVisibility(style == 0 ? GONE : VISIBLE);
		ImageDisplayHelper.display(imgUrl, (ImageView) findViewById(R.id.imageView_daily_task_icon));
		((TextView) findViewById(R.id.textView_daily_task_title)).setText(title);
		((TextView) findViewById(R.id.textView_daily_task_award)).setText(
				context.getString(R.string.text_daily_task_award, awardWendou));
		((TextView) findViewById(R.id.textView_daily_task_progress)).setText(
				context.getString(R.string.text_daily_task_progress, currentNum, goalNum));
	}
}
