package com.jalsania.wenta.ranking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.RankUser;
import com.jalsania.wenta.network.entity.RankingBean;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.education.b.tools.R;

import java.util.List;

import unnamed.ImageDisplayHelper;
import unnamed.NetworkRequests;
import unnamed.RankShareView;
import unnamed.UserManager;
import unnamed.XNetListener;
import unnamed.XNetResponse;

/**
 * This week's ranking of answerers, from Discover: the top three together, then one row each;
 * the signed-in user's row tells last week's place. A ranked user can share their place as a
 * picture.
 */
public class RankingActivity extends BaseActivity implements XNetListener, View.OnClickListener {
	private RankingView rankingView;
	private View shareButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		findViewById(R.id.button_ranking_back).setOnClickListener(this);
		shareButton = findViewById(R.id.imageButton_ranking_share);
		shareButton.setOnClickListener(this);
		rankingView = (RankingView) findViewById(R.id.rankingView_ranking);
		rankingView.setEmptyView(findViewById(R.id.textView_ranking_empty));
		NetworkRequests.getRanking(new XNetTag("ranking"), this);
	}

	/**
	 * The user's place (from 1) among users, or 0 when not among them.
	 */
	public static int findRank(String uId, List<RankUser> users) {
		for (int i = 0; users != null && i < users.size(); i++) {
			if (users.get(i).uId.equals(uId)) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * The signed-in user's id, or "" signed out: a user still stored after signing out is no one's
	 * place.
	 */
	static String myUId() {
		return UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().uId : "";
	}

	@Override
	public void onSuccess(XNetTag tag, String body, XNetResponse response) {
		RankingBean.Ranking ranking = ((RankingBean) response).value;
		rankingView.setRanking(ranking.users, ranking.lastRankUsers);
		if (findRank(myUId(), ranking.users) > 0) {
			shareButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_ranking_back) {
			finish();
		} else {
			share();
		}
	}

	/**
	 * Draws the user's place into a picture for the share screen.
	 */
	private void share() {
		User me = UserManager.getInstance().getUser();
		int rank = findRank(me.uId, rankingView.users);
		RankShareView shareView = new RankShareView(this, rankingView.users.get(rank - 1).score, rank);
		shareView.userNameText.setText(me.uName);
		shareView.rankText.setText(getString(R.string.text_rank_share, rank, shareView.score));
		Bitmap avatar = ImageDisplayHelper.getCachedBitmap(me.upicUrl, 0);
		if (avatar != null) {
			shareView.avatarView.setImageBitmap(avatar);
		}
		RankingItemView.showMedal(shareView.medalView, me.starType);
		Core.getInstance().setShareImage(shareView.createBitmap());
		Intent intent = new Intent(this, ShareViaAppActivity.class);
		intent.putExtra("IMAGE_TO_SHARE", 1);
		intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", getString(R.string.text_ranking_title));
		startActivity(intent);
	}

	@Override
	public void onFinish(XNetTag tag) {
	}
}
