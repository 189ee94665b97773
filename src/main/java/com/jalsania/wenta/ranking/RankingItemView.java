package com.jalsania.wenta.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.RankUser;
import com.education.b.tools.R;

import unnamed.ImageDisplayHelper;
import unnamed.ReportLongClickListener;

/**
 * A ranking row from the fourth place: place, avatar, name, medal and score. The signed-in user's
 * row stands out and tells last week's place; another's row can be reported by a long press.
 */
public class RankingItemView extends LinearLayout {
	private static final int[] MEDALS = { 0, R.drawable.image_talent_bronze_medal_small,
			R.drawable.image_talent_sliver_medal_small, R.drawable.image_talent_gold_medal_small };
	private int myLastRank;

	public RankingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyLastRank(int rank) {
		myLastRank = rank;
	}

	public void setUser(RankUser user) {
		((TextView) findViewById(R.id.textView_ranking_rank)).setText(String.valueOf(user.rank));
		ImageDisplayHelper.display(user.upicUrl, (ImageView) findViewById(R.id.imageView_ranking_avatar));
		((TextView) findViewById(R.id.textView_ranking_name)).setText(user.uName);
		((TextView) findViewById(R.id.textView_ranking_score)).setText(
				getContext().getString(R.string.text_ranking_score, user.score));
		showMedal((ImageView) findViewById(R.id.imageView_ranking_medal), user.starType);

		boolean mine = user.uId.equals(RankingActivity.myUId());
		setBackgroundResource(mine ? R.color.yellow_tip : R.color.white);
		TextView lastRankView = (TextView) findViewById(R.id.textView_ranking_last_rank);
		lastRankView.setVisibility(mine ? View.VISIBLE : View.GONE);
		lastRankView.setText(myLastRank > 0 ? getContext().getString(R.string.text_ranking_last_rank, myLastRank)
				: getContext().getString(R.string.text_ranking_last_rank_none));
		setOnLongClickListener(mine ? null : new ReportLongClickListener(getContext(), user.uName));
	}

	/**
	 * The talent medal of starType (1 bronze to 3 gold), none for 0.
	 */
	static void showMedal(ImageView medalView, int starType) {
		medalView.setVisibility(starType > 0 ? View.VISIBLE : View.GONE);
		if (starType > 0) {
			medalView.setImageResource(MEDALS[starType]);
		}
	}
}
