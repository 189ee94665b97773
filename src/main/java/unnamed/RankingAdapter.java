/*
 * Adapts rankingView.users to a list in which row 0 is one RankingItemViewTop3 showing the first
 * three users and each later row is a RankingItemView for one user from index 3 on. Two view types
 * keep recycled rows of one kind from being cast to the other. Each normal row is also given the
 * current user's previous rank, found in rankingView.lastRankUsers. getItem and getItemId return
 * fixed placeholder values.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.wenta.network.entity.RankUser;
import com.jalsania.wenta.ranking.RankingActivity;
import com.jalsania.wenta.ranking.RankingItemView;
import com.jalsania.wenta.ranking.RankingItemViewTop3;
import com.jalsania.wenta.ranking.RankingView;
import com.education.b.tools.R;

public final class RankingAdapter extends BaseAdapter {
    private RankingView rankingView;
    private Context context;

    public RankingAdapter(RankingView rankingView, Context context) {
        this.rankingView = rankingView;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // A null or empty list gives 0 rows and 1 to 3 users give 1 row. More than 3 users gives n
        // − 2 rows: 10 users give 8 rows, the top row plus users 3 to 9.
        return rankingView.users == null || rankingView.users.size() == 0 ? 0 : rankingView.users.size() > 3 ? rankingView.users.size() - 3 + 1 : 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 is the top-three row; every other position is type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        switch (getItemViewType(position)) {
            case 0:
                RankingItemViewTop3 rankingItemViewTop3;
                if (convertView == null) {
                    rankingItemViewTop3 = (RankingItemViewTop3) LayoutInflater.from(context)
                            .inflate(R.layout.item_ranking_top3, null);
                    view = rankingItemViewTop3;
                } else {
                    rankingItemViewTop3 = (RankingItemViewTop3) convertView;
                    view = rankingItemViewTop3;
                }
                // The whole list is passed, and the top-three view takes what it shows from it.
                rankingItemViewTop3.setUsers(rankingView.users);
                break;
            default:
                RankingItemView rankingItemView;
                if (convertView == null) {
                    rankingItemView = (RankingItemView) LayoutInflater.from(context)
                            .inflate(R.layout.item_ranking_item, null);
                } else {
                    rankingItemView = (RankingItemView) convertView;
                }
                // Row p shows user p + 2: row 1 shows index 3, the fourth user, and the last row,
                // n − 3, shows index n − 1.
                RankUser user = rankingView.users.get(position + 3 - 1);
                // The current user's rank in the previous ranking is looked up again for every row
                // that is bound.
                rankingItemView.setMyLastRank(RankingActivity.findRank(UserManager
                        .getInstance().getUser().uId, rankingView.lastRankUsers));
                rankingItemView.setUser(user);
                view = rankingItemView;
                break;
        }
        return view;
    }
}
