/*
 * Builds the discover screen, a list of entry rows that each open a feature, log analytics events
 * and, where needed, clear a red-dot badge. onCreateView inflates the rows, registers this
 * fragment as the click listener and sets the invite badge and app-recommend row from stored
 * preferences and config. onResume recomputes the practice, daily, activity and store dots from
 * the dates, version code and flags that onClick writes, so a tap is reflected the next time the
 * fragment resumes. Tapping invite while logged out records a pending request, which onResume
 * carries out after login.
 */
package com.jalsania.wenta.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.circle.CircleActivity;
import com.jalsania.wenta.daily.DailyActivity;
import com.jalsania.wenta.invite.InviteActivity;
import com.jalsania.wenta.practice.PracticeActivity;
import com.jalsania.wenta.ranking.RankingActivity;
import com.jalsania.wenta.webview.ShopCordovaWebViewActivty;
import com.jalsania.wenta.webview.WebViewActivity;
import com.education.b.tools.R;

import unnamed.ActivityCenterManager;
import unnamed.Analytics;
import unnamed.AppHelper;
import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.PendingInviteRunnable;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * @描述:发现的fragment
 */
public class DiscoverFragment extends BaseFragment  implements View.OnClickListener {

    private Context context;
    //商城
    private View shopView;
    
    /**
     * Set when invite is tapped while logged out; onResume checks it together with the login
     * state.
     */
    private boolean pendingInviteOpen;
    //邀请好友
    private View inviteView;
    
    private View appRecommendView;
    
    //每日一练
    private View dailyView;
    
    /**
     * 练习红点提示
     */
    private View practiceRedPoint;
    
    /**
     * 每日一练
     */
    private View dailyRedPoint;
    
    private View storeRedPoint;
    
    /**
     * activity
     */
    private View activityRedPoint;
    
    /**
     * 邀请有新提示
     */
    private ImageView inviteNewBadge;
    
	/**
	 * Public; holds the invite row recorded when login is requested, alongside this fragment being
	 * handed to PendingInviteRunnable.
	 */
	public View pendingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	 // A null root means the container's layout params are not applied to the inflated root
    	 // view.
    	 View parentView = inflater.inflate(R.layout.activity_discover, null);
    	 // Saved for onClick, which uses it for analytics calls and for building intents.
    	 context =  parentView.getContext();
        //初始化控件
    	
        //商城
        shopView=parentView.findViewById(R.id.discover_wendoushopping);
        shopView.setOnClickListener(this);
        
        //排行榜
        parentView.findViewById(R.id.discover_ranking_list).setOnClickListener(this);
        //IQ挑战
        parentView.findViewById(R.id.discover_iq_challenge).setOnClickListener(this);
        //活动中心
        parentView.findViewById(R.id.discover_activity_center).setOnClickListener(this);

        //邀请好友
        inviteView=parentView.findViewById(R.id.discover_invite_friend);
        inviteView.setOnClickListener(this);

		View appRecommendDivider = parentView.findViewById(R.id.mViewAppRecommentDivider);
        inviteNewBadge = (ImageView) parentView.findViewById(R.id.image_discover_invite_new);
        
		appRecommendView = parentView.findViewById(R.id.discover_app_recommend);
		
		// The row and its divider are shown or hidden together from the config flag, and the click
		// listener is attached only when the row is shown.
		if (AppSession.getInstance().getConfig().hasAppRecommend) {
	    	appRecommendView.setOnClickListener(this);
	    	appRecommendView.setVisibility(View.VISIBLE);			
	    	appRecommendDivider.setVisibility(View.VISIBLE);			
		}
		else {
	    	appRecommendDivider.setVisibility(View.GONE);			
	    	appRecommendView.setVisibility(View.GONE);					
		}
		
		
        parentView.findViewById(R.id.discover_circle).setOnClickListener(this);
        
        //每日一练
        dailyView = parentView.findViewById(R.id.discover_daily);
        dailyView.setOnClickListener(this);
        
        //红点显示
        practiceRedPoint = parentView.findViewById(R.id.view_discover_practice_red_point);
        dailyRedPoint = parentView.findViewById(R.id.view_discover_daily_red_point);
        storeRedPoint = parentView.findViewById(R.id.view_discover_store_red_point);
        
		TextView newestActivityName = (TextView) parentView.findViewById(R.id.newest_activity_name);
		// String.valueOf turns whatever the manager returns into text; a null reference would
		// appear as the word null.
		newestActivityName.setText(String.valueOf(ActivityCenterManager.getNewestActivityName()));
		
        activityRedPoint = parentView.findViewById(R.id.view_discover_activity_red_point);
        
        
        // Defaults to true, so the badge shows until the invite row is tapped and onClick stores
        // false under this key.
        if(PreferenceStore.getInstance().getBoolean("discover_invite_new_show", true)) {
            inviteNewBadge.setVisibility(View.VISIBLE);
        } else {
            inviteNewBadge.setVisibility(View.GONE);
        }

        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();

        // These date keys are the ones onClick writes with saveCurrentDate when the daily or
        // practice row is tapped, which is what hides the dot here.
        if(AppHelper.isSavedToday("key_last_practice_date")) {
            practiceRedPoint.setVisibility(View.GONE);
        } else {
            practiceRedPoint.setVisibility(View.VISIBLE);
        }
        
        if(AppHelper.isSavedToday("key_last_daily_date")) {
            dailyRedPoint.setVisibility(View.GONE);
        } else {
            dailyRedPoint.setVisibility(View.VISIBLE);
        }
        
        if (ActivityCenterManager.hasNewActivity()) {
			activityRedPoint.setVisibility(View.VISIBLE);
		} else {
			activityRedPoint.setVisibility(View.GONE);
		}
        
        // Example: the stored code defaults to 0, so with app version 42 the dot shows; after the
        // store is opened, 42 is stored and the dot hides until a higher version is installed.
        if( CommonUtils.getVersionCode(getActivity())> PreferenceStore.getInstance().getInt("VERSION_CODE_WHEN_ENTER_STORE",0)){
        	
        	storeRedPoint.setVisibility(View.VISIBLE);
			}else{
				storeRedPoint.setVisibility(View.GONE);
			}

        //如果用户有打开邀请好友页面的意愿 且已经登录了，就自动打开
        if(pendingInviteOpen&&UserManager.getInstance().isLoggedIn()) {
            // Waits 1000 ms before running the pending action; the flag is cleared right after
            // posting so later resumes do not post it again.
            new Handler().postDelayed(new PendingInviteRunnable(this), 1000);
            pendingInviteOpen=false;
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for rows that launch their own screen (practice, store, activity center,
        // logged-out invite); only a non-null intent is started at the end.
        Intent intent = null;
        switch (v.getId()) {
        	case R.id.discover_daily:
        		Analytics.onEvent(context, "3008", "");
        		// The second event is sent only for logged-out users.
        		if(!UserManager.getInstance().isLoggedIn()){//未登录才进行统计
					Analytics.onEvent(this.getActivity(), "4903", "");
				}
        		//清除红点红点
        		AppHelper.saveCurrentDate("key_last_daily_date");
        		dailyRedPoint.setVisibility(View.GONE);
        		intent = new Intent(context.getApplicationContext(),DailyActivity.class);
        		break;
            case R.id.discover_circle:
            	intent = new Intent(context.getApplicationContext(),CircleActivity.class);
				Analytics.onEvent(context, "3009", "");
				if(!UserManager.getInstance().isLoggedIn()){//未登录才进行统计
					Analytics.onEvent(this.getActivity(), "4904", "");
				}
                break;
                //IQ挑战
            case R.id.discover_iq_challenge:
				Analytics.onEvent(context, "3004", "");
				if(!UserManager.getInstance().isLoggedIn()){//未登录才进行统计
					Analytics.onEvent(this.getActivity(), "4902", "");
				}
				PracticeActivity.start(context);
				//清除红点红点
				AppHelper.saveCurrentDate("key_last_practice_date");
                break;
                //商场
            case R.id.discover_wendoushopping:
            	Analytics.onEvent(context, "3002", "");
				if(!UserManager.getInstance().isLoggedIn()) {//未登录才进行统计
					Analytics.onEvent(context, "4911", "");
				}
				// The store is opened through its own start method, and then the current version
				// code is stored, which clears the store dot on the next onResume.
				ShopCordovaWebViewActivty.start(0, getActivity());
				PreferenceStore.getInstance().putInt("VERSION_CODE_WHEN_ENTER_STORE", CommonUtils.getVersionCode(getActivity()));
				break;
                //排行榜
            case R.id.discover_ranking_list:
                // The ranking row logs a single event, with no separate logged-out event.
                intent = new Intent(context.getApplicationContext(),RankingActivity.class);
				Analytics.onEvent(context, "3003", "");
				
                break;
                //活动中心
            case R.id.discover_activity_center:
				Analytics.onEvent(context, "3007", "");
				if(!UserManager.getInstance().isLoggedIn()) {//未登录才进行统计
					Analytics.onEvent(context, "4910", "");
				}
				ActivityCenterManager.openActivityCenter(getActivity());
				// Hidden at once here; onResume decides again from hasNewActivity.
				activityRedPoint.setVisibility(View.GONE);
            	break;
                //邀请好友
            case R.id.discover_invite_friend:
            	// The invite badge is dismissed for good on the first tap, whether or not the user
            	// is logged in.
            	PreferenceStore.getInstance().putBoolean("discover_invite_new_show", false);
            	inviteNewBadge.setVisibility(View.GONE);
				Analytics.onEvent(context, "3005", "");
                if(UserManager.getInstance().isLoggedIn()) {
                    intent = new Intent(context.getApplicationContext(), InviteActivity.class);
                } else {
                    // When logged out, no intent is built: the pending flag and view are recorded
                    // and the login screen opens instead.
                    pendingInviteOpen = true;
                    pendingView = inviteView;
                    CommonUtils.openLogin(R.string.back, context);
                }

                break;
                //应用推荐
			case R.id.discover_app_recommend:
				FragmentActivity activity = getActivity();
				Analytics.onEvent(activity, "3006", "");
				intent = new Intent(activity, WebViewActivity.class);
				// The page title is element 1 of the settings string array.
				intent.putExtra("key_web_title", getResources().getStringArray(R.array.text_array_else_setting)[1]);
				intent.putExtra("key_web_url", getString(R.string.string_recommend_url));
				// Called before startActivity runs at the end of this method.
				CommonUtils.slideFromLeft(activity);
				break;
        }
        if(intent != null) {
            startActivity(intent);
        }

    }
}
