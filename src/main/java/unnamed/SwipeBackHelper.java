/*
 * Adds swipe-to-go-back to an activity through SwipeBackLayout. Callers must run setup before
 * attachToActivity, because setup creates the layout that attaching uses; findViewById returns
 * null until setup has run.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Method;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import com.education.b.tools.R;

public final class SwipeBackHelper {
	public SwipeBackLayout swipeBackLayout;
	public Activity activity;

	public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}

	public final void setup() {
		// Clearing the window and decor backgrounds lets whatever lies behind the window show
		// through where the swiped layout uncovers it.
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		activity.getWindow().getDecorView().setBackgroundDrawable(null);
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
		// The swipe callback gets this helper so it can reach the activity and the layout.
		swipeBackLayout.addSwipeListener(new SwipeBackCallback(this));
	}

	public final void attachToActivity() {
		// Without a prior setup call, swipeBackLayout is still null and this throws.
		swipeBackLayout.attachToActivity(activity);
		convertActivityFromTranslucent();
	}

	public final View findViewById(int id) {
		if (swipeBackLayout != null) {
			return swipeBackLayout.findViewById(id);
		}
		return null;
	}
	
	// Hidden framework method, reached through reflection; failures are ignored.
	public final void convertActivityFromTranslucent() {
        try {
            // The lookup uses Activity.class, not the runtime subclass, since getDeclaredMethod
            // sees only methods declared on that exact class.
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable e) {
        }
    }
}
