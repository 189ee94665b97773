/*
 * Shows a full-screen shooting guide over its own layout and dismisses it on any tap.
 * onActivityCreated makes the guide layout visible, makes that layout the click target, and builds
 * a GuideAnimator whose callback holds this fragment. A click then runs a GuideDismissTask on the
 * UI thread. The static getters give those helper classes the private views, the animator and the
 * handler.
 */
package com.jalsania.wenta.customcamera;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.education.b.tools.R;

import unnamed.BaseFragment2;
import unnamed.GuideAnimator;
import unnamed.CameraShootGuideCallback;
import unnamed.GuideDismissTask;

public class CameraShootGuide  extends BaseFragment2 implements View.OnClickListener {
    private FrameLayout guideLayout = null;
    private FrameLayout guideContainer;
    private GuideAnimator guideHelper = null;
    /**
     * Stays null until the host calls setHandler.
     */
    private Handler handler;
    private View rootView;

    public static FrameLayout getGuideLayout(CameraShootGuide guide) {
        return guide.guideLayout;
    }

    public static FrameLayout getGuideContainer(CameraShootGuide guide) {
        return guide.guideContainer;
    }

    public static GuideAnimator getGuideHelper(CameraShootGuide guide) {
        return guide.guideHelper;
    }

    public static Handler getHandler(CameraShootGuide guide) {
        return guide.handler;
    }

    public static CameraShootGuide newInstance(){
        return new CameraShootGuide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.activity_camera_shoot_guide,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        guideLayout = (FrameLayout)rootView.findViewById(R.id.cameraShootGuideFrameLayout);
        guideContainer = (FrameLayout)rootView.findViewById(R.id.mFrameLayoutGuide);
        guideLayout.setVisibility(View.VISIBLE);
        guideLayout.setOnClickListener(this);
        guideHelper = new GuideAnimator(new CameraShootGuideCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Clicks already arrive on the UI thread, so runOnUiThread runs the dismiss task at once.
        getActivity().runOnUiThread(new GuideDismissTask(this));
    }
    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

}
