/*
 * Shows one talent level page (level 0 to 3): a background sized to the screen width, a logo that
 * is lit or dark depending on whether the user has unlocked the level, the level's name, and
 * either the unlocked view or one progress row per requirement. The level arrives through
 * setupView's arguments and is read in onCreateView. The user's talent info arrives later through
 * the overridden setArguments as a "starInfo" bundle, and is applied to the view only once the
 * root view exists. setLimitTime and getStarName read the state that setArguments leaves behind.
 */
package com.jalsania.wenta.roadoftalent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.network.entity.StarConfig;
import com.jalsania.wenta.network.entity.StarConfig.StarRequired;
import com.jalsania.wenta.network.entity.StarInfoBean;
import com.jalsania.wenta.network.entity.StarInfoBean.Star;
import com.education.b.tools.R;

import java.util.List;

import unnamed.AppSession;
import unnamed.AppStatusManager;

public class ExpertFragment
  extends BaseFragment
{
  private Context context = null;
  private int level = 0;
  private StarConfig starConfig = null;
  private StarInfoBean starInfo = null;
  /**
   * Written by setArguments once a config for the level is found, and read by setLimitTime; it
   * stays false until then.
   */
  private boolean unlocked = false;
  private View rootView = null;
  private TextView limitTimeView = null;

  /**
   * Indexed directly by level, so the level must be 0 to 3.
   */
  private int[] backgroundResIds = {
      /* 0 */ R.drawable.image_expert_star_bg,
      /* 1 */ R.drawable.image_expert_bronze_bg,
      /* 2 */ R.drawable.image_expert_silver_bg,
      /* 3 */ R.drawable.image_expert_golden_bg };

  /**
   * Two entries per level: the dark logo at level*2 and the light one at level*2+1. For example,
   * level 2 uses index 4 when locked and 5 when unlocked.
   */
  private int[] logoResIds = {
      /* 0 */ R.drawable.image_expert_star_dark,
      /* 1 */ R.drawable.image_expert_star_light,
      /* 2 */ R.drawable.image_expert_bronze_logo_dark,
      /* 3 */ R.drawable.image_expert_bronze_logo_light,
      /* 4 */ R.drawable.image_expert_silver_logo_dark,
      /* 5 */ R.drawable.image_expert_silver_logo_light,
      /* 6 */ R.drawable.image_expert_golden_logo_dark,
      /* 7 */ R.drawable.image_expert_golden_logo_light };

  /**
   * The level goes to the fragment's arguments, so a page that the system makes again after a
   * restart keeps it; the view is built from it in onCreateView.
   */
  public final ExpertFragment setupView(Context context, int level)
  {
    Bundle bundle = new Bundle();
    bundle.putInt("level", level);
    super.setArguments(bundle);
    return this;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    context = inflater.getContext();
    // The level bundle stored by setupView stays in place, because the setArguments override below
    // never calls the superclass, so later "starInfo" bundles do not replace it.
    level = getArguments().getInt("level");
    rootView = inflater.inflate(R.layout.fragment_road_of_expert, container, false);

    ImageView imageView = (ImageView)rootView.
        findViewById(R.id.imageview_expert_frag_bg);
    ViewGroup.LayoutParams layoutParams = imageView.
        getLayoutParams();
    // Keeps a 720:497 width-to-height ratio. For example, a 1080 px screen gives (int)(1080 * 497
    // / 720.0) = 745 px.
    layoutParams.height = (int)(AppStatusManager.
        getInstance().getScreenWidth() * 497.0 / 720.0);
    imageView.setLayoutParams(layoutParams);
    imageView.setImageResource(backgroundResIds[level]);

    limitTimeView = (TextView)rootView.
        findViewById(R.id.textview_expert_limit_time);

    // Talent info that came before the view shows now.
    if (starInfo != null)
    {
      Bundle bundle = new Bundle();
      bundle.putSerializable("starInfo", starInfo);
      // This goes through the override, not the superclass, and rootView is now set, so the stored
      // info is drawn right away.
      setArguments(bundle);
    }
    return rootView;
  }

  /**
   * The user's talent info ("starInfo"). It comes once the page may be added, when the superclass
   * refuses arguments, so the bundle is read here and not handed on; before the view is built, the
   * info waits for onCreateView.
   */
  @Override
  public void setArguments(Bundle bundle)
  {
    starInfo = (StarInfoBean)bundle.getSerializable("starInfo");
    if (rootView == null)
    {
      return;
    }

    // The first entry whose starType equals the level wins. The level configs are searched first,
    // and the enter configs only when nothing matched there.
    StarConfig star = null;
    List<StarConfig> list = AppSession.getInstance().getConfig().starLevelConfigs;
    for (int i = 0; list != null && i < list.size(); ++i)
    {
      star = list.get(i);
      if (star.starType == level)
      {
        break;
      }

      // Resetting on each miss makes star null after a loop with no match; otherwise the last
      // entry checked would stay.
      star = null;
    }

    if (star == null)
    {
      list = AppSession.getInstance().getConfig().starEnterConfigs;
      for (int i = 0; list != null && i < list.size(); ++i)
      {
        star = list.get(i);
        if (star.starType == level)
        {
          break;
        }

        star = null;
      }
    }

    starConfig = star;
    // With no config for this level, the logo, title and requirement rows stay as the layout
    // defines them, and unlocked keeps its old value.
    if (starConfig == null)
    {
      return;
    }

    // Level 0 is unlocked when the user is a star. Higher levels are unlocked when the next-week
    // type reaches the level: a next-week type of 2 unlocks levels 1 and 2 but not 3.
    if (level == 0)
    {
      unlocked = starInfo.isStar();
    }
    else
    {
      unlocked = starInfo.getNextWeekType() >= level;
    }

    ImageView logoView = (ImageView)rootView.
        findViewById(R.id.imageview_road_of_expert_logo);
    if (unlocked)
    {
      logoView.setImageResource(logoResIds[level * 2 + 1]);
    }
    else
    {
      logoView.setImageResource(logoResIds[level * 2]);
    }

    TextView titleView = (TextView)rootView.
        findViewById(R.id.textview_expert_title);
    titleView.setText(starConfig.starName);

    // content_1 holds the requirement rows and content_2 the unlocked view. One is shown and the
    // other is set INVISIBLE, so it still takes up its space.
    View contentView = rootView.findViewById(R.id.content_1);
    View unlockedModelView = rootView.findViewById(R.id.content_2);

    // 如果已经获得，显示默认的图片
    // 否则，显示需要达到的条件
    if (!unlocked)
    {
      LinearLayout layout = (LinearLayout)rootView.
          findViewById(R.id.mLayoutRequireItems);
      // One row per required item, in config order, each added to mLayoutRequireItems.
      for (int i = 0; i < starConfig.starRequireds.size(); ++i)
      {
        StarRequired require = starConfig.starRequireds.get(i);

        TalentRequirementView requirementView = new TalentRequirementView(context);
        int id = require.id;
        // Progress stays 0 when the user is not a star at a level above 0, or when no user entry
        // has this requirement's id.
        int achieve = 0;

        // 这里需要判断是否已经含有明星奖章
        // 如果已经有，则获取当前的进度
        if (starInfo.isStar() || level == 0)
        {
          // Only the first user entry with a matching id is used.
          for (int j = 0; j < starInfo.getStars().size(); ++j)
          {
            Star userStar = starInfo.getStars().get(j);
            if (userStar.id == id)
            {
              achieve = userStar.value;
              break;
            }
          }
        }

        requirementView.setName(require.name);
        requirementView.setProgress(achieve, require.value);
        
        layout.addView(requirementView);
      }

      contentView.setVisibility(View.VISIBLE);
      unlockedModelView.setVisibility(View.INVISIBLE);
    }
    else
    {
      contentView.setVisibility(View.INVISIBLE);
      unlockedModelView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Locked levels show the countdown text they are given, and unlocked levels show an empty
   * string.
   */
  public final void setLimitTime(String limitTimeString)
  {
    // Reads unlocked as set by setArguments, so the text shows until then. Before onCreateView
    // there is no view to show it in; the next second's text shows.
    if (limitTimeView == null)
    {
      return;
    }
    if (!unlocked)
    {
      limitTimeView.setText(limitTimeString);
    }
    else
    {
      limitTimeView.setText("");
    }
  }

  /**
   * Gives an empty string while no config has matched, that is, before info has been applied or
   * when the level has no config. shareTalent puts this name in the share text.
   */
  public final String getStarName()
  {
    if (starConfig != null)
    {
      return starConfig.starName;
    }

    return "";
  }
}
