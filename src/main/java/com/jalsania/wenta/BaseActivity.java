/*
 * Base activity for the swipe-back screens below. On create it plays an enter transition, measures
 * the screen once into static fields, registers with EventCenter as an Observer and pushes itself
 * onto ActivityTracker; finish pops it and plays the exit transition. Resume and pause report page
 * start and end to Analytics. Stop releases Core when the app's process is not in the foreground.
 * Destroy unregisters from EventCenter.
 */
package com.jalsania.wenta;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.webview.WebViewActivity;
import com.education.b.tools.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import unnamed.ActivityTracker;
import unnamed.BusEvent;
import unnamed.CommonUtils;
import unnamed.Analytics;
import unnamed.EventCenter;
import unnamed.TransitionDirection;

public class BaseActivity extends SwipeBackActivity implements Observer {

	/**
	 * Shared by all instances; -1 means not yet measured, and the first onCreate fills both
	 * fields.
	 */
	public static int screenHeight = -1;

	public static int screenWidth = -1;

	protected boolean resumed;

	private int retryCount = 0;
	private boolean dismissed = false;

	/**
	 * Subclasses may override these defaults; WelcomeActivity, for example, sets exitDirection to
	 * LEFT.
	 */
	protected TransitionDirection exitDirection = TransitionDirection.RIGHT, enterDirection = TransitionDirection.LEFT;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key is spelled exactly as callers must put it in the intent; a missing extra leaves
		// the default LEFT.
		final TransitionDirection enterDirectionTemp = (TransitionDirection) this.getIntent().getSerializableExtra(
				"KEY_ENTER_DIRECRION");
		if (enterDirectionTemp != null) {
			enterDirection = enterDirectionTemp;
		}
		applyTransition(enterDirection);

		// Only measured while either value is non-positive, so later changes in display size are
		// not read again.
		if (screenWidth <= 0 || screenHeight <= 0) {
			final DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			screenHeight = metrics.heightPixels;
			screenWidth = metrics.widthPixels;
		}

		// init runs before every register and unregister call, here and in onDestroy.
		EventCenter.init();
		EventCenter.register(this);
		ActivityTracker.push(this);
	}

	@Override
	public void finish() {
		super.finish();
		ActivityTracker.pop(this);
		// Applied after super.finish so the override affects this activity's closing animation.
		applyTransition(exitDirection);
	}

	protected final void setExitDirection(final TransitionDirection direction) {
		exitDirection = direction;
	}

	protected final void setEnterDirection(final TransitionDirection direction) {
		enterDirection = direction;
	}

	/**
	 * INFINITE passes -1 for both animations; a direction matched by no branch changes nothing,
	 * leaving the default window animation.
	 */
	private void applyTransition(final TransitionDirection direction) {
		if (direction == TransitionDirection.INFINITE) {
			overridePendingTransition(-1, -1);
		} else if (direction == TransitionDirection.LEFT) {
			CommonUtils.slideFromLeft(this);
		} else if (direction == TransitionDirection.RIGHT) {

			overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
		} else if (direction == TransitionDirection.FADE_IN) {
			overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
		} else if (direction == TransitionDirection.UP) {
			overridePendingTransition(R.anim.slide_up_in, R.anim.flash_up_out);
		} else if (direction == TransitionDirection.DOWN) {
			overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
		}
	}

	@Override
	public void onResume() {

		// Core.initialize runs on every resume; onReady is called only when Core reports it is not
		// ready.
		Core.initialize();
		if (!Core.isReady()) {
			Core.initialize();
			Core.onReady();
		}

		resumed = true;

		if (this instanceof WebViewActivity) {
			Analytics.trackPage(this, ((WebViewActivity) this).getStartPageName());
		} else {
			Analytics.onPageStart(this);
		}

		super.onResume();
	}

	@Override
	public void onPause() {
		if (this instanceof WebViewActivity) {
			Analytics.trackPage(this, ((WebViewActivity) this).getEndPageName());
		} else {
			Analytics.onPageEnd(this);
		}

		super.onPause();
	}

	@Override
	public void onStop() {
		// Treated as background unless a process named after this package reports
		// IMPORTANCE_FOREGROUND; a null process list also counts as background, so Core is
		// released.
		boolean appOnTop = false;

		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

		if (appProcesses != null) {
			for (RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(getPackageName())) {
					if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						appOnTop = true;

						break;
					}
				}
			}
		}

		if (!appOnTop) {
			Core.initialize();
			Core.release();

		}

		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventCenter.init();
		EventCenter.unregister(this);
	}

	@Override
	public final void update(final Observable observable, final Object data) {

		if (data instanceof BusEvent) {

			// Only code 33 is handled; any other code and any non-BusEvent data are ignored.
			switch (((BusEvent) data).code) {

			case 33:

				// Matches by simple class name, so if two instances of the top class are alive,
				// both handle the change.
				if (this.getClass().getSimpleName().equals(ActivityTracker.getTopName())) {
					CommonUtils.handleUserChange(this);
				}
				break;

			}

		}

	}

}
