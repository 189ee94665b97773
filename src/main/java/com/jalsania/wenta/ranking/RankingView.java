package com.jalsania.wenta.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.jalsania.wenta.network.entity.RankUser;

import java.util.List;

import unnamed.RankingAdapter;

/**
 * The ranking's list: this week's users, and last week's for the signed-in user's old place.
 */
public class RankingView extends ListView {
	public List<RankUser> users;
	public List<RankUser> lastRankUsers;

	public RankingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRanking(List<RankUser> users, List<RankUser> lastRankUsers) {
		this.users = users;
		this.lastRankUsers = lastRankUsers;
		setAdapter(new RankingAdapter(this, getContext()));
	}
}
