/*
 * Tests that put a FormulaView on a Robolectric activity at a fixed dp width, render it into a
 * bitmap, and count or locate exact placeholder colours to check its layout, image loading,
 * failure images and taps. show() attaches a new view and runs its layout. waitFor() polls until a
 * colour appears, and tap() sends a touch, after which the test reads the started intent and
 * Core's detail bitmap. setUp writes a solid-colour PNG to a temporary folder for the content to
 * point at.
 */
package com.jalsania.wenta.util.formulaanalysis.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.imagedetail.ImageDetailAndProcessActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Rich text in a FormulaView on a screen: lines broken at the view's width, a wide formula
 * squeezed with its scale button, an image loaded through the image loader, a table, malformed
 * formulas, and taps that open the image detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FormulaViewTest {
	// the placeholder colours of button_formula_scale and image_loaded_failure
	private static final int SCALE_BUTTON = 0xFF1E88E5;
	private static final int FAILURE = 0xFFE53935;
	// exact in the ARGB_4444 bitmap a table is drawn into
	private static final int PICTURE = 0xFF44AA44;
	/**
	 * One formula wide enough that at 150 dp the view must squeeze it and show its scale button,
	 * while at 2000 dp it fits and no scale button pixels are drawn.
	 */
	private static final String WIDE = "$(x+1)^{2}=x^2+2x+1=\\frac{a^2+b^2+c^2}{2}+\\sqrt{y_1}$";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private String pictureUrl;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// A solid 100x60 fill saved as lossless PNG, so the decoded pixels equal PICTURE exactly
		// and count() can compare them with ==.
		Bitmap picture = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
		picture.eraseColor(PICTURE);
		File file = folder.newFile("picture.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		pictureUrl = "file://" + file.getAbsolutePath();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Cleared so that a bitmap stored by an earlier test's tap is not read in this one.
		Core.getInstance().setDetailBitmap(null);
	}

	@Test
	public void narrowViewBreaksLinesSqueezesTheWideFormulaAndLoadsTheImage() {
		String content = "The answer is " + WIDE + " so the picture <img>" + pictureUrl + "</img> shows it.";
		// The same text at 150 dp and at 2000 dp. Only the narrow view waits for the image, so its
		// measured height includes the picture.
		FormulaView narrow = show(content, 150);
		waitFor(narrow, PICTURE);
		FormulaView wide = show(content.replace(" shows it.", ""), 2000);

		assertEquals(content, narrow.getContent());
		// The narrow view must break lines, so it is taller than the wide one.
		assertTrue(narrow.getHeight() > wide.getHeight());
		// At xhdpi the density is 2, so the bound is 300 px.
		assertTrue(narrow.getWidth() <= px(150));
		assertTrue(count(narrow, SCALE_BUTTON) > 0);
		assertEquals(0, count(wide, SCALE_BUTTON));
		assertEquals(0, count(narrow, FAILURE));
	}

	@Test
	public void malformedFormulasShowTheFailureImage() {
		// Each source gets its own view. The assertion message is the source, so a failure names
		// the formula that drew no failure image.
		String[] malformed = { "$\\frac{1}$", "$x^$", "${x$", "$x}$", "$\\foo{x}$", "$x^2^3$", "$ $" };
		for (String source : malformed) {
			FormulaView view = show("a " + source + " b", 300);
			assertTrue(source, count(view, FAILURE) > 0);
		}
		// A well-formed fraction as the control: it must draw no failure image.
		assertEquals(0, count(show("a $\\frac{1}{2}$ b", 300), FAILURE));
	}

	@Test
	public void tableIsLaidOutAsOneBlockRedrawnWhenItsImageArrivesAndOpensInFull() {
		// Height of a single line, used as the unit for the table's height.
		int lineHeight = show("Table:", 300).getHeight();
		FormulaView view = show("Table:\n<tr><td>x</td><td>$x^2$</td></tr>\n<tr><td>3</td><td><img>" + pictureUrl
				+ "</img></td></tr>\nend", 300);
		// The table lays itself out again a second after the image in its cell arrives.
		waitFor(view, PICTURE);
		assertTrue(count(view, PICTURE) > 0);
		// Two table rows plus the "Table:" and "end" lines must take more than four single lines.
		assertTrue(view.getHeight() > 4 * lineHeight);

		// A point one eighth across and half way down falls inside the table block. The intent's
		// BITMAP extra says the table is passed as Core's detail bitmap rather than by path.
		tap(view, view.getWidth() / 8, view.getHeight() / 2);
		Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(ImageDetailAndProcessActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("BITMAP", false));
		// Two rows: grid lines across the whole table at its top, its bottom and between the rows.
		Bitmap table = Core.getInstance().getDetailBitmap();
		// A row counts as grid line only if every pixel in it has non-zero alpha. across counts
		// the starts of runs of such rows, so a line several pixels thick counts once; three means
		// top, between the rows and bottom.
		int across = 0;
		boolean previous = false;
		for (int y = 0; y < table.getHeight(); y++) {
			boolean line = true;
			for (int x = 0; x < table.getWidth() && line; x++) {
				line = Color.alpha(table.getPixel(x, y)) > 0;
			}
			across += line && !previous ? 1 : 0;
			previous = line;
		}
		assertEquals(3, across);
	}

	@Test
	public void tapOnTheScaleButtonOpensTheWholeFormulaAndOnTheImageItsUrl() {
		FormulaView view = show(WIDE + "\n<img>" + pictureUrl + "</img>", 150);
		// The image arriving lays the view out again, so the formula is stretched a second time.
		waitFor(view, PICTURE);
		// find() gives a point two pixels right of and below the first scale-button pixel in
		// row-major order.
		int[] button = find(view, SCALE_BUTTON);
		tap(view, button[0], button[1]);
		Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(ImageDetailAndProcessActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("KEY_IS_DRAW_WHITE_BACKGROUND", false));
		Bitmap formula = Core.getInstance().getDetailBitmap();
		// The detail bitmap holds the whole formula unsqueezed, so it is wider than the view.
		assertTrue(formula.getWidth() > view.getWidth());

		ImageDetailAndProcessActivity detail = Robolectric.buildActivity(ImageDetailAndProcessActivity.class, intent)
				.setup().get();
		// The detail screen's content holds the ImageView as its first child.
		ImageView image = (ImageView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(formula, ((BitmapDrawable) image.getDrawable()).getBitmap());
		assertEquals(Color.WHITE, ((ColorDrawable) image.getBackground()).getColor());

		// The formula away from its scale button takes no taps.
		tap(view, 2, 2);
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

		int[] picture = find(view, PICTURE);
		tap(view, picture[0], picture[1]);
		intent = shadowOf(activity.getApplication()).getNextStartedActivity();
		// A tap on the image passes its URL instead of a bitmap.
		assertEquals(pictureUrl, intent.getStringExtra("IMAGE_PATH"));
		assertFalse(intent.getBooleanExtra("BITMAP", false));
		detail = Robolectric.buildActivity(ImageDetailAndProcessActivity.class, intent).setup().get();
		image = (ImageView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
		// Polls up to 500 rounds for the detail screen to finish loading the picture from the
		// path.
		for (int i = 0; i < 500 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
			idle();
		}
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	/**
	 * The content is set before the view is attached. setContentView replaces any earlier frame,
	 * and idling the main looper runs the layout before the view is returned.
	 */
	private FormulaView show(String content, int widthDp) {
		FormulaView view = new FormulaView(activity);
		view.setContent(content);
		FrameLayout frame = new FrameLayout(activity);
		frame.addView(view, new FrameLayout.LayoutParams(px(widthDp), ViewGroup.LayoutParams.WRAP_CONTENT));
		activity.setContentView(frame);
		ShadowLooper.idleMainLooper();
		return view;
	}

	private int px(int dp) {
		return (int) (dp * activity.getResources().getDisplayMetrics().density);
	}

	/**
	 * The real 10 ms sleep gives the image loader's background thread time to work. Advancing the
	 * looper by 10 ms runs the tasks it posts, including delayed relayouts.
	 */
	private static void idle() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
	}

	/** Waits until the image loader has delivered and the view shows the colour. */
	private static void waitFor(FormulaView view, int colour) {
		// Up to 500 rounds, about five seconds of sleeping. It returns quietly on timeout, leaving
		// the assertions that follow to fail.
		for (int i = 0; i < 500 && count(view, colour) == 0; i++) {
			idle();
		}
	}

	private static Bitmap draw(FormulaView view) {
		// The bitmap has the view's current laid-out size, so the view must already have a
		// non-zero width and height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static int count(FormulaView view, int colour) {
		Bitmap bitmap = draw(view);
		int n = 0;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				// Only exact ARGB matches count, so blended edge pixels are left out.
				n += bitmap.getPixel(x, y) == colour ? 1 : 0;
			}
		}
		return n;
	}

	/** The middle of the first run of the colour on the first row that has it. */
	private static int[] find(FormulaView view, int colour) {
		Bitmap bitmap = draw(view);
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) == colour) {
					return new int[] { x + 2, y + 2 };
				}
			}
		}
		throw new AssertionError("colour not shown");
	}

	private static void tap(FormulaView view, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point, 50 ms apart, make a short tap. They are dispatched to the
		// view directly, so x and y are view-local.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		ShadowLooper.idleMainLooper();
	}
}
