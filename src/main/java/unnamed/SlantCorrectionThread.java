/*
 * Background thread that measures a picture's skew with native OCR code and stores the negated
 * angle on the cut activity. It copies the bitmap's pixels into a byte array and passes it along
 * with the height and width. Whatever the outcome, it then sends a canJustAngel message to the
 * activity's handler, so the UI applies the angle and closes the progress.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import com.jalsania.wenta.customcamera.PicCutActivity;
import com.education.b.tools.R;
import com.wenta.jni.ocr.segmentation.NativeOcrSegmentation;

import java.nio.ByteBuffer;

/**
 *  自动纠正角度的线程
 *
 */
public final class SlantCorrectionThread extends Thread
{
    /** 持有的Activity引用 */
    private PicCutActivity activity;
    /** 图片位图 */
    private final Bitmap bitmap;

    /**
     * 构造函数
     * @param activity 持有的Activity
     * @param bitmap 图片位图
     */
    public SlantCorrectionThread(PicCutActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    /**
     * 执行角度矫正
     */
    @Override
    public void run() {
        super.run();
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            /* bitmap copy to buffer */
            ByteBuffer buffer = ByteBuffer.allocate(height * width * 4);
            // The buffer holds 4 bytes per pixel, so the bitmap must use a 4-byte format; a 100x50
            // bitmap needs 20000 bytes.
            bitmap.copyPixelsToBuffer(buffer);
            System.currentTimeMillis();
            int angle = NativeOcrSegmentation.disAdjustAngel(buffer.array(), height, width, 
                    4, 2);
            System.currentTimeMillis();
            /* 矫正角度 */
            PicCutActivity.setSlantAngle(activity, -angle);
        } catch(Throwable e) {
            // Errors are only logged. The message is still sent from finally, so the progress
            // closes even on failure, and the angle keeps its earlier value.
            CommonUtils.logError(activity, e);
        } finally {
            /* 发送矫正角度标志 */
            Message message = Message.obtain(PicCutActivity.getHandler(activity), R.id.canJustAngel);
            message.sendToTarget();
        }
    }
}
