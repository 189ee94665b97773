/*
 * Builds a first-run guide screen: the constructor finds numbered guide drawables, and show
 * inflates one page per image into a ViewPager, replaces the activity's content with it and starts
 * an update check. Only the last page's image gets a click listener, which leaves the guide for
 * the given main activity class. Page changes go to an IndicatorPageListener that shares the
 * mImageViews array filled by setupIndicators.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.List;

public final class FeatureGuide 
{
	private Context context;
	private List<Integer> featureImageIds = new ArrayList<Integer>();
	private ArrayList<View> pageViews;
	private ViewGroup indicatorGroup;
	private ImageView mImageViews[];
	private ViewGroup guideView;
	ViewPager viewPager;
	private static boolean disabled = false;
	
	public FeatureGuide(Context context)
	{
		this.context = context;		
		int id = 0;
		// Collects feature_guide_0, feature_guide_1, ... until a drawable is missing
		do
		{
			// The list size doubles as the next index, and getIdentifier returns 0 for an unknown
			// name. With drawables 0 to 2, three ids are stored, and a missing number ends the
			// scan even if later ones exist.
			id = context.getResources().getIdentifier("feature_guide_" + featureImageIds.size(),
					 "drawable", context.getPackageName());
			if (id != 0 )
			{
				featureImageIds.add(id);
			}
		}
		while (id != 0);
	}
	
	public void show(Activity activity, Class<? extends Activity> MainActivityClass)
	{
		LayoutInflater mLi = LayoutInflater.from(context);
		pageViews = new ArrayList<View>();
		for (int i = 0; i < featureImageIds.size(); ++i)
		{
			View view = mLi.inflate(R.layout.item_welcome, null);   
            ImageView imageView = (ImageView)view.findViewById( 
            		R.id.imageView_welcome_feature_guide);
            imageView.setImageResource(featureImageIds.get(i));
            if (i == featureImageIds.size() - 1)
            {
            	imageView.setOnClickListener(new GuideStartClickListener(this, activity, MainActivityClass));
            }
            this.pageViews.add(view);
		}
			
		// One indicator dot per page; the array must exist before setupIndicators fills it and
		// before IndicatorPageListener receives it.
		mImageViews = new ImageView[pageViews.size()];
		guideView = (ViewGroup) mLi.inflate(R.layout.view_newuse_guide, null);
		viewPager = (ViewPager) guideView.findViewById(R.id.viewpager_newuse_guide);
		indicatorGroup = (ViewGroup) guideView.findViewById(R.id.viewgroup_newuse_guide_indicator);
		setupIndicators();
		viewPager.setAdapter(new GuidePagerAdapter(this, pageViews));
		viewPager.setOnPageChangeListener(new IndicatorPageListener(this, mImageViews, context));
		activity.setContentView(guideView);
		indicatorGroup.bringToFront();
		UpdateManager.getInstance(activity).checkUpdate();
	}

	private void setupIndicators() {
		for(int i = 0; i < mImageViews.length; ++i)   
		{   
		    ImageView imageView = new ImageView(context);   
		    // The first dot starts focused, matching the pager's initial page 0.
		    if( i == 0 ) {   
		        imageView.setImageDrawable(               
		                context.getResources().getDrawable(
		                		R.drawable.image_page_indicator_dot_focused));   
		    }   
		    else {   
		        imageView.setImageDrawable(               
		                context.getResources().getDrawable(
		                		R.drawable.image_page_indicator_dot));   
		    }
		    imageView.setOnClickListener(new IndicatorClickListener(this, i));   
		    LinearLayout.LayoutParams lllP = 
		            new LinearLayout.LayoutParams(
		            WindowManager.LayoutParams.WRAP_CONTENT,   
		            WindowManager.LayoutParams.WRAP_CONTENT);   
		    lllP.leftMargin = CommonUtils.dpToPx(5);   
		    lllP.rightMargin = CommonUtils.dpToPx(5);   
		    mImageViews[i] = imageView;   
		    indicatorGroup.addView(mImageViews[i], lllP);   
		}   
		// The dots are created and wired even though their group is hidden here, so
		// IndicatorPageListener still updates them.
		indicatorGroup.setVisibility(View.GONE); 
	}
}
