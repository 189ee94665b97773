/*
 * Keeps the guide's indicator dots in step with the ViewPager: on each page selection, the dot at
 * that position gets the focused drawable and every other dot the normal one. The dots array is
 * the one FeatureGuide fills, so its length matches the page count.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.education.b.tools.R;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	private ImageView[] dots;
	private Context context;
	private int currentPosition = 0;

	public IndicatorPageListener(FeatureGuide featureGuide, ImageView[] dots, Context context) {
		this.dots = dots;
		this.context = context;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		//TODO 在这里添加Feature guide 滑动动画
		if (currentPosition != position)
		{
			currentPosition = position;
		}
	}

	@Override
	public void onPageSelected(int position) {
		for(int i=0; i<dots.length; i++)
		{   
		    if( i == position ){   
		    	dots[i].setImageDrawable(
		                context.getResources().getDrawable(
		                		R.drawable.image_page_indicator_dot_focused));   
		    }
		    else {   
		    	dots[i].setImageDrawable(
		                context.getResources().getDrawable(
		                		R.drawable.image_page_indicator_dot));   
		    }
		}

	}

}
