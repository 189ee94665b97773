package com.jalsania.wenta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.education.b.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The start: runs the app in Robolectric against the stand-in server, from the manifest's
 * launcher activity through every screen it opens, saving each as target/screens/N-Name.png.
 * Not a test; README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer();
		System.setProperty("wenta.server", server.start());
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(app.getPackageName());
			ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
			Intent intent = launcher.setClassName(app, info.activityInfo.name);
			for (int n = 1; intent != null; n++) {
				Activity activity = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
						.setup().get();
				// Let the screen's requests reach the stand-in and their answers come back.
				for (int i = 0; i < 100; i++) {
					Thread.sleep(10);
					ShadowLooper.idleMainLooper();
				}
				System.out.println("Screen " + n + ": " + activity.getClass().getName());
				save(activity.getWindow().getDecorView(), n + "-" + activity.getClass().getSimpleName());
				// On the tab screen the user also opens the user tab, as a visitor.
				View userTab = activity.findViewById(R.id.tab_user);
				if (userTab != null && userTab.hasOnClickListeners()) {
					userTab.performClick();
					ShadowLooper.idleMainLooper();
					save(activity.getWindow().getDecorView(), n + "-" + activity.getClass().getSimpleName() + "-user");
				}
				// A new user swipes the first-run guide to its last page and taps it, which opens the tabs.
				ViewPager guide = (ViewPager) activity.findViewById(R.id.viewpager_newuse_guide);
				if (guide != null) {
					guide.setCurrentItem(guide.getAdapter().getCount() - 1);
					ShadowLooper.idleMainLooper();
					for (int i = 0; i < guide.getChildCount(); i++) {
						guide.getChildAt(i).findViewById(R.id.imageView_welcome_feature_guide).performClick();
					}
				}
				ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
				intent = shadowOf(app).getNextStartedActivity();
			}
		} finally {
			server.stop();
		}
	}

	private static void save(View view, String name) throws Exception {
		// A screen with no content yet has no size; it is saved as one pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
