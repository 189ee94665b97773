/*
 * Fills three fixed columns from the first three users of the list it is given, each with avatar,
 * name, score and medal, using the medal helper shared with the other ranking rows.
 */
package com.jalsania.wenta.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.RankUser;
import com.education.b.tools.R;

import java.util.List;

import unnamed.ImageDisplayHelper;

/**
 * The ranking's first row: the first three side by side, the first in the middle.
 */
public class RankingItemViewTop3 extends LinearLayout {
	private static final int[] COLUMNS = { R.id.linearLayout_ranking_top_1, R.id.linearLayout_ranking_top_2,
			R.id.linearLayout_ranking_top_3 };

	public RankingItemViewTop3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUsers(List<RankUser> users) {
		for (int i = 0; i < COLUMNS.length; i++) {
			View column = findViewById(COLUMNS[i]);
			// A column with no user is made invisible, not gone, so it keeps its space: with two
			// users the third column is blank and the first two stay where they are.
			column.setVisibility(i < users.size() ? View.VISIBLE : View.INVISIBLE);
			if (i < users.size()) {
				RankUser user = users.get(i);
				ImageDisplayHelper.display(user.upicUrl, (ImageView) column.findViewById(R.id.imageView_ranking_avatar));
				((TextView) column.findViewById(R.id.textView_ranking_name)).setText(user.uName);
				((TextView) column.findViewById(R.id.textView_ranking_score)).setText(
						getContext().getString(R.string.text_ranking_score, user.score));
				RankingItemView.showMedal((ImageView) column.findViewById(R.id.imageView_ranking_medal), user.starType);
			}
		}
	}
}
