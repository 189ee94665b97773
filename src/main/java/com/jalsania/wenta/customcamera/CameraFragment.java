/*
 * Runs a full-screen camera preview on a SurfaceView where the user can shoot a photo, pick one
 * from the system gallery, or cancel, and then finishes the host activity with RESULT_OK,
 * RESULT_CANCELED or the error code -10000. The camera opens only once the surface exists.
 * onResume either opens it at once or registers this fragment as a SurfaceHolder callback, and
 * onPause stops and closes it again. Tap-to-focus, the flash toggle and the shutter all go through
 * the shared CameraManager, which is built with a CameraFocusHandler. The static helpers at the
 * end let outside classes read and change this fragment's private views and flags. A gallery pick
 * is copied to a temp image and sent to PicCutActivity, and any later OK result copies the temp
 * image to the output URI given in the arguments.
 */
package com.jalsania.wenta.customcamera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

import unnamed.AutoFocusCallback;
import unnamed.BaseFragment2;
import unnamed.Analytics;
import unnamed.CameraFocusHandler;
import unnamed.CameraManager;
import unnamed.CameraState;
import unnamed.ClearFocusErrorTask;
import unnamed.ClearFocusSuccessTask;
import unnamed.CommonUtils;
import unnamed.FlashMode;
import unnamed.Logger;
import unnamed.OrientationHelper;
import unnamed.OrientationListener;
import unnamed.ResetFocusTask;
import unnamed.ScreenDirection;
import unnamed.ViewUtils;

public class CameraFragment  extends BaseFragment2 implements SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener {

    /**
     * Starts as landscape and is replaced from saved state or through setDirection.
     */
    private ScreenDirection direction = ScreenDirection.landscape;
    private boolean hasFlash = false;
    /**
     * Boxed so it can hold null; onSaveInstanceState stores false in that case.
     */
    private Boolean userDirection = false;
    private ImageView photographView;
    private DisplayMetrics displayMetrics;
    private TextView remindView;
    /**
     * Output URI string, taken from the "OUTFILE" argument or from saved state; onActivityResult
     * parses it back with java.net.URI to write the final image.
     */
    private String imageFilePath;
    private String cameraTip = null;
    private String cropTip = null;
    private CameraManager cameraManager;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume and onPause use it to decide
     * whether to open the camera now or wait for the surface callback.
     */
    private boolean surfaceReady;
    public static final String KEY_EXTRA_CROP_TIP = "KEY_EXTRA_CROP_TIP";
    public static final String KEY_EXTRA_CAMERA_TIP = "KEY_EXTRA_CAMERA_TIP";
    /**
     * Saved in the bundle as a float and restored by casting back to int.
     */
    private int rotation = 0;
    private View focusFrame;
    private CameraFlashView flashView;
    private OrientationHelper orientationHelper;
    private View closeButton;
    private View landscapeNoCameraView;
    private Handler handler;
    private View cameraLine;
    /**
     * Set when a tap starts a focus; read and cleared from outside through the static helpers.
     */
    private boolean focusRequested = false;
    /**
     * Handed to takePicture each time the shutter is tapped.
     */
    private AutoFocusCallback pictureCallback = new AutoFocusCallback(this);
    /**
     * Read only by the shutter check in onClick; changed from outside through setCanTakePhoto.
     */
    private boolean canTakePhoto = true;
    private View rootView;
    private View systemGalleryButton;
    private View landscapeGalleryButton;
    private View landscapeCloseButton;
    private View landscapePhotographButton;

    public static CameraFragment newInstance(){
        return new CameraFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.activity_camera,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set before this runs, since each read calls getArguments() with no
        // null check.
        cropTip = getArguments().getString(KEY_EXTRA_CROP_TIP);
        cameraTip = getArguments().getString(KEY_EXTRA_CAMERA_TIP);
        Core.getInstance().getDataCache().remove("KEY_EXTRA_RETRY");
        // When "OUTFILE" is absent, imageFilePath stays null unless saved state restores it below.
        Uri outFilePath = (Uri) getArguments().getParcelable("OUTFILE");
        if(outFilePath != null){
            imageFilePath = outFilePath.toString();
        }
        photographView = (ImageView)rootView.findViewById(R.id.imageview_photograph);
        remindView = (TextView)rootView.findViewById(R.id.textview_remind_font);
        // A caller-supplied tip, parsed as HTML, takes precedence over the default string
        // resource.
        if (!TextUtils.isEmpty(cameraTip)) {
            remindView.setText(Html.fromHtml(cameraTip));
        } else {
            remindView.setText(Html.fromHtml(getResources().getString(R.string.photo_remind_font)));
        }
        focusFrame = rootView.findViewById(R.id.focus_frame);
        closeButton = rootView.findViewById(R.id.camera_activity_close);
        systemGalleryButton = rootView.findViewById(R.id.mImageViewSystemGallery);
        systemGalleryButton.setOnClickListener(this);
        flashView = (CameraFlashView)rootView.findViewById(R.id.mImageViewFlash);
        landscapeNoCameraView = rootView.findViewById(R.id.hengpingNoCamera);
        cameraLine = rootView.findViewById(R.id.camerLine);
        landscapeGalleryButton = rootView.findViewById(R.id.mImageViewSystemGalleryForHengPing);
        landscapeCloseButton = rootView.findViewById(R.id.cameraActivityCloseForHengPing);
        landscapePhotographButton = rootView.findViewById(R.id.imageviewPhotographFoeHengPing);
        ((BaseActivity)getActivity()).setSwipeBackEnable(false);
        displayMetrics = new DisplayMetrics();
        surfaceReady = false;
        // The metrics must be filled before centerFocusFrame runs, and onTouch later uses them for
        // its tap bounds.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        hasFlash = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // The handler is created first because CameraManager is constructed with it.
        handler = new CameraFocusHandler(this);
        cameraManager = new CameraManager(getActivity(), handler);
        // The flash control is shown only when the device reports a camera flash; otherwise it is
        // disabled, and onClick ignores it.
        if (hasFlash) {
            flashView.setVisibility(View.VISIBLE);
        } else {
            flashView.setDiabled();
        }
        centerFocusFrame();
        userDirection = Core.getInstance().getDataCache().get("KEY_IS_USER_DIRECTION", Boolean.class);
        // A recreated fragment replaces the path, direction, rotation and direction flag read
        // above with its saved values.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("KEY_IMAGE_FILE");
            direction = (ScreenDirection) savedInstanceState.getSerializable("KEY_DIRECTION");
            rotation = (int) savedInstanceState.getFloat("KEY_ROTATION");
            userDirection = savedInstanceState.getBoolean("KEY_IS_USER_DIRECTION");
        }
        closeButton.setOnClickListener(this);
        flashView.setOnClickListener(this);
        photographView.setOnClickListener(this);
        landscapeNoCameraView.setOnTouchListener(this);
        landscapeGalleryButton.setOnClickListener(this);
        landscapeCloseButton.setOnClickListener(this);
        landscapePhotographButton.setOnClickListener(this);
        // onResume and onPause enable and disable this helper's listener, so this method must have
        // run before either.
        orientationHelper = new OrientationHelper(getActivity());
        orientationHelper.callback = new OrientationListener(this);
    }


    /**
     * Shows the standard control set and hides the landscape overlay and its three buttons;
     * showCameraUi sets every one of these ten views to the opposite state.
     */
    public static void showPreviewUi(CameraFragment fragment) {
        fragment.landscapeNoCameraView.setVisibility(View.INVISIBLE);
        fragment.cameraLine.setVisibility(View.VISIBLE);
        fragment.photographView.setVisibility(View.VISIBLE);
        fragment.closeButton.setVisibility(View.VISIBLE);
        fragment.systemGalleryButton.setVisibility(View.VISIBLE);
        fragment.flashView.setVisibility(View.VISIBLE);
        fragment.remindView.setVisibility(View.VISIBLE);
        fragment.landscapeCloseButton.setVisibility(View.INVISIBLE);
        fragment.landscapeGalleryButton.setVisibility(View.INVISIBLE);
        fragment.landscapePhotographButton.setVisibility(View.INVISIBLE);
    }

    public static void showCameraUi(CameraFragment fragment) {
        fragment.landscapeNoCameraView.setVisibility(View.VISIBLE);
        fragment.cameraLine.setVisibility(View.INVISIBLE);
        fragment.photographView.setVisibility(View.INVISIBLE);
        fragment.closeButton.setVisibility(View.INVISIBLE);
        fragment.systemGalleryButton.setVisibility(View.INVISIBLE);
        fragment.flashView.setVisibility(View.INVISIBLE);
        fragment.remindView.setVisibility(View.INVISIBLE);
        fragment.landscapeCloseButton.setVisibility(View.VISIBLE);
        fragment.landscapeGalleryButton.setVisibility(View.VISIBLE);
        fragment.landscapePhotographButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The focus frame stays hidden until a tap or a focus result shows it again.
        focusFrame.setVisibility(View.GONE);
        try {
            SurfaceView surfaceView = (SurfaceView)rootView.findViewById(R.id.camera_preview);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // Registering the touch listener here routes taps on the preview to onTouch for
            // tap-to-focus.
            surfaceView.setOnTouchListener(this);
            surfaceView.setVisibility(View.VISIBLE);
            // If the surface survived the pause, the camera opens now; otherwise surfaceCreated
            // opens it once the surface exists.
            if (surfaceReady)
                initCamera(surfaceHolder);
            else {
                surfaceHolder.addCallback(this);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            finishWithError(throwable);
        }
        orientationHelper.eventListener.enable();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // The isOpen guard keeps a late surfaceCreated from opening the camera a second time after
        // onResume already did.
        if(cameraManager.isOpen())
            Log.w("CameraActivity", "initCamera() while already opne_GINGERBREAD -- late SurfaceView callback?");
        else{
            try {
                // Focus is requested only after the preview has started, and the driver must be
                // opened with the holder before either step.
                cameraManager.openDriver(surfaceHolder);
                cameraManager.startPreview();
                cameraManager.requestAutoFocus();
            }
            catch (Throwable throwable) {
                finishWithError(throwable);
                CommonUtils.logError(Core.getInstance(), throwable);
                // The error is rethrown after the host is told to finish; both callers, onResume
                // and surfaceCreated, catch Throwable.
                throw throwable;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        long startTime = System.currentTimeMillis();
        cameraManager.stopPreview();
        // The callback is dropped only while the surface is not ready, so a pending surfaceCreated
        // cannot reopen the camera after the pause.
        if (!surfaceReady)
            ((SurfaceView)rootView.findViewById(R.id.camera_preview)).getHolder().removeCallback(this);
        try {
            // A failure to close the camera finishes the host with the error result instead of
            // propagating out of onPause.
            cameraManager.closeDriver();
        }
        catch (RuntimeException exception) {
            finishWithError(exception);
            CommonUtils.logError(Core.getInstance(), exception);
        }
        orientationHelper.eventListener.disable();
        long endTime = System.currentTimeMillis();
        Logger.get("CameraActivity").log("onPause time" + (endTime - startTime));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Core.getInstance().getDataCache().remove("KEY_EXTRA_RETRY");
        // Picked from the gallery: copy it to the temp file and open the cropper
        if ((requestCode == 1002) && (resultCode == Activity.RESULT_OK)) {
            String galleryPath = null;
            try {
                Uri uri = data.getData();
                if (uri == null) {
                    // With no data Uri, the intent's action string is parsed as the image Uri.
                    uri = Uri.parse(data.getAction());
                }
                String[] projection = { MediaStore.Images.Media.DATA };
                // This reads the file path from the DATA column. If the cursor has no rows,
                // galleryPath stays null.
                Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst())
                    galleryPath = cursor.getString(columnIndex);
                File tempFile = ViewUtils.getTempImageFile(getActivity());
                String picPath = tempFile.getAbsolutePath();
                CommonUtils.copyFile(picPath, galleryPath);
                // The cropper is started with request code 1, so its OK result skips this branch
                // and goes to the copy-out branch below.
                PicCutActivity.start(this, getActivity(), 1, true, cropTip,0.0f);
                return;
            }
            catch (RuntimeException exception) {
                finishWithError(exception);
                return;
            }
        }
        // Any other OK result copies the temp image into the caller's output URI and then finishes
        // with RESULT_OK. A failed copy, or no output URI, finishes with the error result instead.
        if (resultCode == Activity.RESULT_OK) {
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = new FileInputStream(ViewUtils.getTempImageFile(getActivity()));
                // The whole temp image is read into one buffer sized by available() and written
                // out in a single call.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                // File(URI) accepts only an absolute, hierarchical file: URI, so other schemes
                // throw and end in the catch below.
                File outFile = new File(new URI(imageFilePath));
                outputStream = new FileOutputStream(outFile);
                outputStream.write(buffer);
            }
            catch (Exception exception) {
                finishWithError(exception);
                return;
            }
            finally {
                // Failures while closing the streams are only logged, so the host still finishes
                // with RESULT_OK after a completed write.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                }
                catch (IOException exception) {
                    CommonUtils.logError(Core.getInstance(), exception);
                }
            }
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            return;
        }
        // Reached only for non-OK results, such as a cancelled gallery pick or crop, which leave
        // the camera screen open.
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The path is saved only when set, so a restore with no saved path sets imageFilePath back
        // to null.
        if (imageFilePath != null) {
            outState.putString("KEY_IMAGE_FILE", imageFilePath);
        }
        outState.putSerializable("KEY_DIRECTION", direction);
        outState.putFloat("KEY_ROTATION", rotation);
        if (userDirection == null)
            outState.putBoolean("KEY_IS_USER_DIRECTION", false);
        else {
            outState.putBoolean("KEY_IS_USER_DIRECTION", userDirection);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceReady is set before initCamera so that a repeated callback, or the check in
        // onResume, does not open the camera again.
        if (!surfaceReady) {
            surfaceReady = true;
            try {
                initCamera(holder);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                finishWithError(throwable);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this, the next onResume waits for a fresh surfaceCreated before opening the
        // camera.
        surfaceReady = false;
    }


    public static void handleError(CameraFragment fragment, Throwable throwable) {
        fragment.finishWithError(throwable);
    }

    private void finishWithError(Throwable throwable) {
        CommonUtils.logError(Core.getInstance(), throwable);
        // The custom result code -10000 tells the caller the camera failed; it is set before
        // finish so that the caller receives it.
        getActivity().setResult(-10000);
        getActivity().finish();
    }


    //对焦区域居中
    public static void centerFocusFrameStatic(CameraFragment fragment) {
        fragment.centerFocusFrame();
    }

    private void centerFocusFrame(){
        // Puts the frame's top-left corner 40dp left of and above the screen centre; for example,
        // on a 1920x1080 px screen where 40dp is 120 px, the margins are 840 and 420.
        setFocusFrameMargin(displayMetrics.widthPixels / 2 - CommonUtils.dpToPx(40), displayMetrics.heightPixels / 2 - CommonUtils.dpToPx(40));
    }

    private void setFocusFrameMargin(int leftMargin, int topMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)focusFrame.getLayoutParams();
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        focusFrame.setLayoutParams(params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.camera_preview:
                Analytics.onEvent(Core.getInstance(), "5303", "");
                // Masking drops the pointer index bits, so only the action type is compared.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Taps count only when they are at least 40dp from the left, top and
                        // bottom edges and 120dp clear of the right edge; at 3 px per dp on
                        // 1920x1080, x must lie between 120 and 1560 and y between 120 and 960.
                        int rightInset = ViewUtils.dipToPx(getActivity(), 120.0F);
                        boolean inFocusArea = false;
                        if (x < (displayMetrics.widthPixels - rightInset)
                                && y > ViewUtils.dipToPx(getActivity(), 40.0F)
                                && x > ViewUtils.dipToPx(getActivity(), 40.0F)
                                && y < displayMetrics.heightPixels - ViewUtils.dipToPx(getActivity(), 40.0F))
                            inFocusArea = true;
                        // The camera must also not be busy; the frame is hidden and moved to the
                        // tap point before focusing, and the focus result shows it again.
                        if (inFocusArea & !cameraManager.isBusy()) {
                            remindView.setVisibility(View.VISIBLE);
                            focusFrame.setVisibility(View.GONE);
                            focusFrame.setSelected(false);
                            // Places the frame's top-left corner 80 px up and to the left of the
                            // tap point.
                            setFocusFrameMargin(x - 80, y - 80);
                            cameraManager.focus();
                            focusRequested = true;
                        }
                }
                break;
            case R.id.hengpingNoCamera:
                // The landscape overlay consumes every touch so that nothing reaches the views
                // below it.
                return true;
        }
        // Returning false for preview taps leaves the event unconsumed.
        return false;
    }

    public static void showFocusFailedStatic(CameraFragment fragment) {
        fragment.showFocusFailed();
    }

    /**
     * Shows the error frame and a red failure hint, and restores the hint after two seconds
     * through ResetFocusTask.
     */
    private void showFocusFailed() {
        showFocusError();
        remindView.setText("对焦失败，\n请调整对焦距离");
        remindView.setTextColor(Color.argb(255, 255, 84, 66));
        handler.postDelayed(new ResetFocusTask(this), 2000L);
    }

    public static void showLandscapeHint(CameraFragment fragment) {
        // Runs only while the fragment is visible, since it reads resources and changes the hint
        // text.
        if (fragment.isVisible()) {
            fragment.remindView.setText("请横屏拍摄题目，\n文字与参考线平行");
            fragment.remindView.setTextColor(fragment.getResources().getColor(R.color.remain_font_color));
        }
    }

    public static void showNotFocusedHint(CameraFragment fragment) {
        fragment.remindView.setText("还没对焦成功，\n手要拿稳哦");
        fragment.remindView.setTextColor(Color.argb(255, 255, 84, 66));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImageViewFlash:
                if (hasFlash) {
                    flashView.toggle();
                    try {
                        // The control is toggled first, and the torch then follows its new mode.
                        if (flashView.getFlashMode() == FlashMode.OPEN) {
                            cameraManager.setTorch(true);
                        } else {
                            cameraManager.setTorch(false);
                        }
                    } catch (Throwable t) {
                        finishWithError(t);
                    }
                }
                break;
            case R.id.mImageViewSystemGallery:
            case R.id.mImageViewSystemGalleryForHengPing:
                Analytics.onEvent(Core.getInstance(), "5302", "");
                final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Analytics is switched off before the gallery is opened.
                Analytics.setEnabled(false);
                try {
                    // If no app can handle ACTION_PICK, a toast is shown and the user stays on the
                    // camera screen.
                    startActivityForResult(intent, 1002);
                } catch (Exception exception) {
                    Toast.makeText(getActivity(), "你的系统里没有图库，请使用拍照提问~~", Toast.LENGTH_LONG).show();
                    exception.printStackTrace();
                }

                break;
            case R.id.imageview_photograph:
            case R.id.imageviewPhotographFoeHengPing:
                // When a finished focus has failed, the failure is shown instead of taking a
                // picture.
                if ((canTakePhoto) && (cameraManager != null) && (cameraManager.isFocusFinished()) && (!cameraManager.isFocusSuccess())) {
                    showFocusError();
                    showFocusFailed();
                } else if (cameraManager != null) {
                    // Of the returned states, only FOCUSING triggers further work: it sends
                    // focus_no_finish to the handler, and the other listed states do nothing here.
                    CameraState state = cameraManager.takePicture(pictureCallback);
                    if ((state == CameraState.CAN_TAKE_PICTURE) || (state == CameraState.STOP_TAKE_PICTURE) || (state == CameraState.TAKE_PICTURING)) {
                    } else if (state == CameraState.FOCUSING) {
                        Message.obtain(handler, R.id.focus_no_finish).sendToTarget();
                    }
                }
                break;
            case R.id.camera_activity_close:
            case R.id.cameraActivityCloseForHengPing:
                // Closing always cancels, and no output file is written.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
        }
    }

    /**
     * Unlike showFocusSuccess and showFocusError, this posts no task to clear the frame later.
     */
    public static void showFocusFrameNormal(CameraFragment fragment) {
        fragment.focusFrame.setVisibility(View.VISIBLE);
        fragment.focusFrame.setBackgroundResource(R.drawable.shape_camera_focus_frame_normal);
    }

    public static void showFocusErrorStatic(CameraFragment fragment) {
        fragment.showFocusError();
    }

    private void showFocusError() {
        focusFrame.setVisibility(View.VISIBLE);
        focusFrame.setBackgroundResource(R.drawable.shape_camera_focus_frame_error);
        handler.postDelayed(new ClearFocusErrorTask(this), 2000L);
    }

    /**
     * Shows the error frame without scheduling ClearFocusErrorTask, so it stays until something
     * else changes it.
     */
    public static void setFocusFrameError(CameraFragment fragment) {
        fragment.focusFrame.setVisibility(View.VISIBLE);
        fragment.focusFrame.setBackgroundResource(R.drawable.shape_camera_focus_frame_error);
    }

    public static void showFocusSuccess(CameraFragment fragment) {
        fragment.focusFrame.setVisibility(View.VISIBLE);
        fragment.focusFrame.setBackgroundResource(R.drawable.shape_camera_focus_frame_success);
        // ClearFocusSuccessTask runs on the fragment's handler two seconds after success.
        fragment.handler.postDelayed(new ClearFocusSuccessTask(fragment), 2000L);
    }


    public static void setDirection(CameraFragment fragment, ScreenDirection screenDirection) {
        fragment.direction = screenDirection;
    }

    public static TextView getRemindView(CameraFragment fragment) {
        return fragment.remindView;
    }


    public static View getFocusFrame(CameraFragment fragment) {
        return fragment.focusFrame;
    }

    public static String getCropTip(CameraFragment fragment) {
        return fragment.cropTip;
    }

    public static void setRotation(CameraFragment fragment, int rotation) {
        fragment.rotation = rotation;
    }

    public static int getRotation(CameraFragment fragment) {
        return fragment.rotation;
    }

    public static CameraManager getCameraManager(CameraFragment fragment) {
        return fragment.cameraManager;
    }

    /**
     * The second argument is not read; the flag always becomes false.
     */
    public static void clearFocusRequested(CameraFragment fragment, boolean requested) {
        fragment.focusRequested = false;
    }

    public static boolean isFocusRequested(CameraFragment fragment) {
        return fragment.focusRequested;
    }
    public static void setCanTakePhoto(CameraFragment fragment, boolean canTakePhoto) {
        fragment.canTakePhoto = canTakePhoto;
    }
}
