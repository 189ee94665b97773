package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.network.entity.AdoptBean;
import com.jalsania.wenta.network.entity.Answer;
import com.education.b.tools.R;

import org.apache.http.client.methods.HttpUriRequest;

public final class AdoptResultCallback implements XNetListener {
    private final XNetListener delegate;
    private final Context context;
    private final Answer answer;

    public AdoptResultCallback(XNetListener xNetListener, Context context, Answer answer) {
        this.delegate = xNetListener;
        this.context = context;
        this.answer = answer;
    }

    @Override
    public final void onSuccess(XNetTag xNetTag, String str, XNetResponse xNetResponse) {
        if (this.delegate != null) {
            this.delegate.onSuccess(xNetTag, str, xNetResponse);
        }
        int i = -1;
        if (xNetResponse instanceof AdoptBean) {
            AdoptBean bean = (AdoptBean) xNetResponse;
            if (bean.value != null) {
                i = bean.value.awardJiFen;
            }
        }
        if (i > 0) {
            Context context = this.context;
            String string = context.getString(R.string.text_exprerence_increase_by_adopt, Integer.valueOf(i));
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_orange_toast, null);
            Toast toast = new Toast(context);
            toast.setView(textView);
            textView.setText(string);
            toast.setGravity(17, 0, 0);
            toast.show();
        }
        ListenerRegistry.notifyAdopted(this.answer);
        if (AdoptShareFlag.isSet()) {
            ShareDialog shareDialog = new ShareDialog(this.context);
            shareDialog.show();
        }
    }

    @Override
    public final void onStart(XNetTag xNetTag) {
        if (this.delegate != null) {
            this.delegate.onStart(xNetTag);
        }
    }

    @Override
    public final void onPrepare(XNetTag xNetTag, HttpUriRequest httpUriRequest) {
        if (this.delegate != null) {
            this.delegate.onPrepare(xNetTag, httpUriRequest);
        }
    }

    @Override
    public final void onFinish(XNetTag xNetTag) {
        if (this.delegate != null) {
            this.delegate.onFinish(xNetTag);
        }
    }

    @Override
    public final void onFailure(XNetTag xNetTag, Throwable th) {
        if (this.delegate != null) {
            this.delegate.onFailure(xNetTag, th);
        }
    }
}
