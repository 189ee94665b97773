/*
 * Loads the captcha image for DuoduoRegFragment. The fragment's busy flag is raised before the
 * request and cleared when it finishes, so DuoduoRegClickListener skips captcha refreshes while a
 * load is running. On success the bytes are decoded into captchaImage, and on failure a long toast
 * is shown.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.account.DuoduoRegFragment;
import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

import org.apache.http.client.methods.HttpUriRequest;

public final class CaptchaResponseHandler extends BinaryXNetResponseHandler {
    private DuoduoRegFragment fragment;

    public CaptchaResponseHandler(DuoduoRegFragment fragment, XNetTag tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public final void onPrepare(HttpUriRequest httpUriRequest) {
        // Set before calling super, so the flag is up as the request starts.
        this.fragment.busy = true;
        super.onPrepare(httpUriRequest);
    }

    @Override
    public final void onSuccess(byte[] data) {
        super.onSuccess(data);
        // Null data leaves the current image unchanged.
        if (data != null) {
            this.fragment.captchaImage.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }

    @Override
    public final void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        // Uses the application context from Core, so the toast does not need the fragment to be
        // attached.
        Toast.makeText(Core.getContext(), Core.getContext().getString(R.string.register_load_captcha_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFinish() {
        // Cleared on finish, which is the point where a captcha tap can start a new request.
        this.fragment.busy = false;
        super.onFinish();
    }
}
