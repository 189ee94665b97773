/*
 * Inflates the view_ranking_share layout once, in the constructor, and keeps handles to its name,
 * rank text, avatar, avatar mask and medal views for a caller to fill in. createBitmap then draws
 * the whole layout into a Bitmap through ViewBitmapRenderer. rank and score are only stored here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.education.b.tools.R;

public final class RankShareView {
  public Context context;
  
  private FrameLayout rootLayout;
  
  public int rank;
  
  public int score;
  
  public TextView userNameText;
  
  public TextView rankText;
  
  public ImageView avatarView;
  
  public ImageView avatarMaskView;
  
  public ImageView medalView;
  
  public RankShareView(Context context, int score, int rank) {
    this.context = context;
    this.rank = rank;
    this.score = score;
    // Inflated with no parent; the cast requires the layout's root to be a FrameLayout.
    this.rootLayout = (FrameLayout)LayoutInflater.from(this.context).inflate(R.layout.view_ranking_share, null);
    this.userNameText = (TextView)this.rootLayout.findViewById(R.id.textView_rank_share_user_name);
    this.rankText = (TextView)this.rootLayout.findViewById(R.id.textView_rank_share);
    this.avatarView = (ImageView)this.rootLayout.findViewById(R.id.imageView_ranking_share_avatar);
    this.avatarMaskView = (ImageView)this.rootLayout.findViewById(R.id.imageView_ranking_share_avatar_mask);
    this.medalView = (ImageView)this.rootLayout.findViewById(R.id.imageVIew_ranking_share_avatar_medal);
  }
  
  /**
   * Each call renders the views as they are now into a new bitmap, so the text and images must be
   * set first.
   */
  public Bitmap createBitmap() {
    return new ViewBitmapRenderer(this.context, this.rootLayout).render();
  }
}
