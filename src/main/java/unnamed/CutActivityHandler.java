/*
 * Handler for the picture-cut screen. A canJustAngel message applies the slant angle stored on the
 * activity to the cut image view and hides the progress; any other message takes the normal
 * Handler path.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jalsania.wenta.customcamera.PicCutActivity;
import com.education.b.tools.R;

/**
 *  Handler，处理裁剪图片时角度微调、图片处理完之后需要更新ui的情况
 *
 */
public final class CutActivityHandler extends Handler
{
    /** 持有的裁剪界面引用 */
    private PicCutActivity activity;

    /**
     * 构造函数
     * @param activity 裁剪界面引用
     */
    public CutActivityHandler(PicCutActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理不同的消息
     * @param msg 消息
     */
    @Override
    public void dispatchMessage(Message msg) {
        if(msg.what == R.id.canJustAngel) {
            /* 设置图片微调 */
            PicCutActivity.getCutImageView(activity).setSlantCorrection(PicCutActivity.getSlantAngle(activity));
            /* 关闭进度 */
            activity.dismissProgress();
        } else {
            // The fallback keeps posted callbacks and handleMessage working, because
            // dispatchMessage is overridden here.
            super.dispatchMessage(msg);
        }
    }
}
