/*
 * Wraps an optional XNetListener for the adopt request. It forwards every network event to that
 * listener and adds its own work on success. After forwarding a success, it shows a centred custom
 * toast when the AdoptBean reports positive award points. It then notifies ListenerRegistry of the
 * adopted answer, and opens ShareDialog when AdoptShareFlag is set. ShareDialogClickListener sets
 * that flag when the user confirms sharing.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.AdoptBean;
import com.jalsania.wenta.network.entity.Answer;
import com.education.b.tools.R;

import org.apache.http.client.methods.HttpUriRequest;

public final class AdoptResultCallback implements XNetListener {
    /**
     * May be null. Each callback checks for null before forwarding.
     */
    private final XNetListener delegate;
    private final Context context;
    private final Answer answer;

    public AdoptResultCallback(XNetListener delegate, Context context, Answer answer) {
        this.delegate = delegate;
        this.context = context;
        this.answer = answer;
    }

    @Override
    public final void onSuccess(XNetTag tag, String body, XNetResponse response) {
        // The delegate runs first, so its success handling comes before the toast and the registry
        // notice.
        if (this.delegate != null) {
            this.delegate.onSuccess(tag, body, response);
        }
        // -1 means no points. The toast is skipped when the response is not an AdoptBean, when its
        // value is null, or when awardJiFen is 0 or less. An award of 5 shows the toast with the
        // number 5.
        int awardPoints = -1;
        if (response instanceof AdoptBean) {
            AdoptBean bean = (AdoptBean) response;
            if (bean.value != null) {
                awardPoints = bean.value.awardJiFen;
            }
        }
        if (awardPoints > 0) {
            String text = context.getString(R.string.text_exprerence_increase_by_adopt, Integer.valueOf(awardPoints));
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_orange_toast, null);
            Toast toast = new Toast(context);
            toast.setView(textView);
            textView.setText(text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Runs whether or not points were awarded.
        ListenerRegistry.notifyAdopted(this.answer);
        if (AdoptShareFlag.isSet()) {
            new ShareDialog(this.context).show();
        }
    }

    /**
     * This callback and the three after it only pass the event to the delegate.
     */
    @Override
    public final void onStart(XNetTag tag) {
        if (this.delegate != null) {
            this.delegate.onStart(tag);
        }
    }

    @Override
    public final void onPrepare(XNetTag tag, HttpUriRequest request) {
        if (this.delegate != null) {
            this.delegate.onPrepare(tag, request);
        }
    }

    @Override
    public final void onFinish(XNetTag tag) {
        if (this.delegate != null) {
            this.delegate.onFinish(tag);
        }
    }

    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
        if (this.delegate != null) {
            this.delegate.onFailure(tag, error);
        }
    }
}
