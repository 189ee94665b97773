package unnamed;

import android.graphics.Bitmap;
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

    public CaptchaResponseHandler(DuoduoRegFragment duoduoRegFragment, XNetTag xNetTag) {
        super(xNetTag);
        this.fragment = duoduoRegFragment;
    }

    @Override
    public final void onPrepare(HttpUriRequest httpUriRequest) {
        this.fragment.busy = true;
        super.onPrepare(httpUriRequest);
    }

    @Override
    public final void onSuccess(byte[] bArr) {
        super.onSuccess(bArr);
        if (bArr != null) {
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
            this.fragment.captchaImage.setImageBitmap(decodeByteArray);
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        super.onFailure(th, str);
        Toast.makeText(Core.getContext(), Core.getContext().getString(R.string.register_load_captcha_failed), 1).show();
    }

    @Override
    public final void onFinish() {
        this.fragment.busy = false;
        super.onFinish();
    }
}
