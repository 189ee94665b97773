/*
 * Runs one camera's autofocus cycle and reports each step to a Handler as messages: startFocus
 * before a focus request, endFocus or failFocus from the camera callback, and exceptionFocus when
 * a camera call throws. Autofocus is used only when CameraConfig enables it and the focus mode at
 * construction is auto or macro. Every state method is synchronized on the instance, so focusing
 * is set by start and cleared by onAutoFocus or cancel under one lock. Once stop or pause sets
 * stopped, nothing clears it, so start does nothing from then on.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import java.util.ArrayList;
import java.util.Collection;

final class AutoFocusManager implements Camera.AutoFocusCallback
{
  private static final String tag = AutoFocusManager.class.getSimpleName();
  /**
   * Filled with the auto and macro modes by the static block at the end of the class.
   */
  private static final Collection<String> autoFocusModes = new ArrayList<String>(2);
  private boolean stopped;
private boolean focusing = false; private final boolean useAutoFocus;
 private final Camera camera;
 private Handler handler;

 AutoFocusManager(Camera camera, Handler handler)
 {
   this.camera = camera;
   this.handler = handler;
   Camera.Parameters parameters = camera.getParameters();
   String focusMode = parameters.getFocusMode();
   // The focus mode is checked only here; later changes to the camera parameters don't change
   // useAutoFocus.
   this.useAutoFocus = ((CameraConfig.getInstance().autoFocus) && (autoFocusModes.contains(focusMode)));
   Log.i(tag, "Current focus mode '" + focusMode + "'; use auto focus? " + this.useAutoFocus);
 }

 @Override
 public final synchronized void onAutoFocus(boolean success, Camera camera)
 {
   Core.getInstance();
   try {
     if (success) {
       Message localMessage = Message.obtain(this.handler, R.id.endFocus);
       localMessage.sendToTarget();
     } else {
       Message localMessage = Message.obtain(this.handler, R.id.failFocus);
       localMessage.sendToTarget();
     }
   } finally {
     // Clearing in finally lets a later start() run even if sending the message throws.
     this.focusing = false;
     Core.getInstance();
   }
 }

 final synchronized void start() {
   boolean useAutoFocus = this.useAutoFocus;
   boolean stopped = this.stopped;
   boolean focusing = this.focusing;
   // Skipping while focusing keeps at most one autoFocus request outstanding for this object.
   if ((useAutoFocus) && (!stopped) && (!focusing)) {
     try {
       Message localMessage = Message.obtain(this.handler, R.id.startFocus);
       // startFocus is sent before autoFocus is called, so the handler gets it ahead of endFocus
       // or failFocus.
       localMessage.sendToTarget();

       this.camera.autoFocus(this);

       // Set only after autoFocus returns without throwing.
       this.focusing = true;
       Core.getInstance();
     }
     catch (RuntimeException exception) {
       Log.w(tag, "Unexpected exception while FOCUSING", exception);
       CommonUtils.logError(Core.getInstance(), exception);

       this.focusing = false;
       Message localMessage2 = Message.obtain(this.handler, R.id.exceptionFocus);
       localMessage2.sendToTarget();
       Core.getInstance();
     }
   }
 }

 final synchronized void stop() {
   this.stopped = true;
 }

 final synchronized void pause() {
   // Once stopped is set, start() does nothing.
   this.stopped = true;
   // cancel() clears focusing as well.
   cancel();
 }

 final synchronized void cancel() {
   boolean useAutoFocus = this.useAutoFocus;
   // Without autofocus this does nothing. focusing can't be true in that case, because start()
   // needs useAutoFocus.
   if (useAutoFocus)
     try {
       this.camera.cancelAutoFocus();
     } catch (RuntimeException exception) {
       CommonUtils.logError(Core.getInstance(), exception);
       Log.w(tag, "Unexpected exception while cancelling FOCUSING", exception);
       Message localMessage = Message.obtain(this.handler, R.id.exceptionFocus);
       localMessage.sendToTarget();
     } finally {
       Core.getInstance();
       this.focusing = false;
     }
 }

 final synchronized boolean isFocusing() {
   return this.focusing;
 }

 final synchronized boolean isUseAutoFocus() {
   return this.useAutoFocus;
 }

 static
 {
   autoFocusModes.add(Camera.Parameters.FOCUS_MODE_AUTO);
   autoFocusModes.add(Camera.Parameters.FOCUS_MODE_MACRO);
 }
}
