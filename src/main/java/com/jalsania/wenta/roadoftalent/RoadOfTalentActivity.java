/*
 * Hosts four ExpertFragment pages in a swipe-tab pager, one per level 0 to 3, under a header whose
 * back, title, share and network-error views all send clicks to one shared listener. onCreate
 * requests the user's talent info with a callback that is given this activity. The static
 * accessors expose the fragment list, the stored talent info, the countdown start and the running
 * flag to that kind of outside helper. shareTalent draws the visible page with a rendered share
 * view below it into one bitmap, then opens the share screen with text naming the current level.
 */
package com.jalsania.wenta.roadoftalent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.StarInfoBean;
import com.jalsania.wenta.setting.detail.ShareViaAppActivity;
import com.jalsania.wenta.swipetab.VirtualSwipeTabActivity;
import com.education.b.tools.R;

import java.util.List;

import unnamed.BaseFragment2;
import unnamed.NetworkRequests;
import unnamed.RequestCallback;
import unnamed.RoadOfTalentClickListener;
import unnamed.RoadOfTalentCountdownTask;
import unnamed.ShareContainer;
import unnamed.ShareContent;
import unnamed.ShareHelper3;
import unnamed.TalentHandler;
import unnamed.TalentInfoRequestCallback;
import unnamed.ViewBitmapRenderer;

@SuppressLint("HandlerLeak")
public class RoadOfTalentActivity
  extends VirtualSwipeTabActivity
{
  private ImageButton shareButton = null;
  private TextView titleView = null;
  private View backButton = null;
  public View networkErrorView = null;

  /**
   * One instance, built with this activity, serves all four clickable header views.
   */
  private View.OnClickListener clickListener = new RoadOfTalentClickListener(this);

  @SuppressLint("HandlerLeak")
  public final Handler handler = new TalentHandler(this);
  /**
   * Replaced with a new callback on each requestTalentInfo call.
   */
  private RequestCallback talentInfoListener = null;

	public TextView bronzeMedalView,silverMedalView,goldMedalView;
	private StarInfoBean starInfo = null;
	/**
	 * Starts true and is only ever set to false (by stopRunning and onDestroy), so once cleared it
	 * stays cleared for this activity.
	 */
	private boolean running = true;
	/**
	 * Created at most once per activity: startCountdown checks for null and nothing resets the
	 * field.
	 */
	private Thread countdownThread = null;
	
  public static List getFragmentList(RoadOfTalentActivity activity)
  {
    return activity.fragmentList;
  }

  public static StarInfoBean getStarInfo(RoadOfTalentActivity activity)
  {
    return activity.starInfo;
  }

  public static void setStarInfo(RoadOfTalentActivity activity, StarInfoBean starInfo)
  {
    activity.starInfo = starInfo;
  }

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		backButton = findViewById(R.id.button_talent_back);
		titleView = (TextView)findViewById(R.id.textView_talent_title);
		shareButton = (ImageButton)findViewById(R.id.imageButton_talent_share);
		networkErrorView = findViewById(R.id.relativeLayout_network_error);

		backButton.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		networkErrorView.setOnClickListener(clickListener);
		
    bronzeMedalView = (TextView) findViewById(R.id.textView_talent_achrievement_category_bronze_medal);
    silverMedalView = (TextView) findViewById(R.id.textView_talent_achrievement_category_sliver_medal);
    goldMedalView = (TextView) findViewById(R.id.textView_talent_achrievement_category_gold_medal);
    
    // Sent after the header views are found and wired. reloadTalentInfo sends the same request
    // again with a fresh callback.
    requestTalentInfo();
	}

  public static void reloadTalentInfo(RoadOfTalentActivity activity)
  {
    activity.requestTalentInfo();
  }

  private void requestTalentInfo()
  {
    talentInfoListener = new TalentInfoRequestCallback(this);
    NetworkRequests.getTalentInfo(
        new XNetTag("NET_GET_TALENT_INFO"), talentInfoListener);
  }

	/**
	 * Only ever shows the button, when the user is a star; nothing here hides it again.
	 */
	public final void showShareButton(StarInfoBean info)
	{
		if (info.isStar())
		{
			shareButton.setVisibility(View.VISIBLE);
		}
	}

  @Override
  protected final void onTabChanged(int position)
  {
    super.onTabChanged(position);
    updateFirstPageSelected(position);
  }

  /**
   * The flag is true only for page 0.
   */
  private void updateFirstPageSelected(int page)
  {
    // NOTE: 证明在第一页
    if (page == 0)
    {
      setFirstPageSelected(true);
    }
    else
    {
      setFirstPageSelected(false);
    }
  }

	/**
	 * With mapToFragment, index 0 maps to page 1, index 1 to page 2, and indexes 2 and 3 to page
	 * 3; any other index, or mapToFragment false, gives page 0. For example, switchToPage(3, true)
	 * selects page 3. Nothing happens while the fragment list is missing or too short.
	 */
	public final void switchToPage(int index, boolean mapToFragment)
	{
		int page = 0;
		if (mapToFragment)
		{
			switch (index)
			{
				case 0:
					page = 1;
					break;
				case 1:
					page = 2;
					break;
				case 2:
				case 3:
					page = 3;
					break;

				default:
					break;
			}
		}

		if (fragmentList != null && fragmentList.size() > page)
		{
      updateFirstPageSelected(page);
			setCurrentPage(page);
		}
	}

  @Override
  protected final int getViewPagerId()
  {
    return R.id.viewPager_expert;
  }

	public final void shareTalent()
	{
    ShareHelper3 shareHelper3 = new ShareHelper3(this);
    Intent intent = new Intent(this, ShareViaAppActivity.class);

    // 将当前的页面图转化为bitmap
    View contentView = findViewById(R.id.relativelayout_talent_content);
    // Needs the content view already laid out: Bitmap.createBitmap throws IllegalArgumentException
    // for a zero width or height.
    Bitmap pageBitmap = Bitmap.createBitmap(
        contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_4444);
    Canvas canvas = new Canvas(pageBitmap);
    contentView.draw(canvas);

    RelativeLayout layout = (RelativeLayout)LayoutInflater.from(shareHelper3.context).
        inflate(R.layout.view_talent_share, null);
    Bitmap qrBitmap = new ViewBitmapRenderer(shareHelper3.context, layout).render(Bitmap.Config.ARGB_4444);

    // 将两张图做一个拼接
    // The render goes below the page at the page's width, so its height is scaled the same way.
    Bitmap bitmap = Bitmap.createBitmap(
        pageBitmap.getWidth(),
        pageBitmap.getHeight() + qrBitmap.getHeight() * pageBitmap.getWidth() / qrBitmap.getWidth(),
        Bitmap.Config.ARGB_4444);
    canvas = new Canvas(bitmap);

    canvas.drawBitmap(pageBitmap, 0, 0, null);

    Matrix matrix = new Matrix();
    // For example, a 720 px wide page and a 360x200 render give a scale of 2, so 400 px are added
    // to the height and the render is drawn from y = page height.
    float scaleSize = (float)pageBitmap.getWidth() / qrBitmap.getWidth();
    matrix.postScale(scaleSize, scaleSize);
    matrix.postTranslate(0, pageBitmap.getHeight());

    canvas.drawBitmap(qrBitmap, matrix, null);

    // The image is passed through Core rather than the intent; the intent only carries the
    // IMAGE_TO_SHARE flag.
    Core.getInstance().setShareImage(bitmap);

    // 设置分享的标题和文本
    intent.putExtra("IMAGE_TO_SHARE", 1);

    // The cast holds because createPage builds an ExpertFragment for every position from 0 to 3.
    ExpertFragment fragment = (ExpertFragment)fragmentList.
        get(viewPager.getCurrentItem());
    String starName = "";
    if (fragment != null)
    {
      starName = fragment.getStarName();
    }

    String downloadUrl = shareHelper3.context.getString(R.string.text_share_app_link);
    // The format string takes the level name first and the download link second.
    String shareText = String.format(
        shareHelper3.context.getString(R.string.text_road_of_talent_share_content),
        starName, downloadUrl);
    ShareContainer container = new ShareContainer();
    ShareContent shareContent = new ShareContent();
    shareContent.setText(shareText);
    container.addContent(shareContent);
    intent.putExtra("KEY_SHARE_DATA_CONTAINER", container);
    intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT",
        getString(R.string.text_road_of_talent));
    intent.putExtra("SHARE_FROM", 6);

    startActivity(intent);
	}

  @Override
  protected final int getPagerIndicatorId()
  {
    return R.id.pagerIndicator_expert;
  }

  @Override
  protected final int getLayoutResId()
  {
    return R.layout.activity_road_of_expert;
  }

  @Override
  protected final BaseFragment2 createPage(int position)
  {
    // Each position gives the level with the same number; any position outside 0 to 3 returns
    // null, which getPageCount's 4 avoids.
    ExpertFragment fragment = null;

    switch (position)
    {
      case 0:
        fragment = new ExpertFragment().
            setupView(this, 0);
        break;
      case 1:
        fragment = new ExpertFragment().
            setupView(this, 1);
        break;
      case 2:
        fragment = new ExpertFragment().
            setupView(this, 2);
        break;
      case 3:
        fragment = new ExpertFragment().
            setupView(this, 3);
        break;

      default:
        break;
    }

    return fragment;
	}

	@Override
	protected final int getPageCount()
	{
		return 4;
	}
	
	public static void startCountdown(RoadOfTalentActivity activity, long limitTime)
	{
	  if (activity.countdownThread == null)
	  {
	    activity.countdownThread = new Thread(new RoadOfTalentCountdownTask(activity, limitTime));
	    activity.countdownThread.start();
	  }
	}

	public static void stopRunning(RoadOfTalentActivity activity, boolean value)
	{
	  activity.running = false;
	}
	
	public static boolean isRunning(RoadOfTalentActivity activity)
	{
	  return activity.running;
	}

  @Override
  public void onDestroy()
  {
    // Only the flag changes here; the countdown thread is neither interrupted nor joined.
    running = false;
    super.onDestroy();
	}
}
