/*
 * Dialog with two buttons that reports a left or right click to an optional listener and closes
 * itself either way. The base dialog inflates the layout through inflateContent and finds the
 * buttons through bindViews; rotate turns the whole content view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.education.b.tools.R;

public final class TestResultDialog extends BaseDialog implements View.OnClickListener {
    private View rootView;
    private TextView leftButton;
    private TextView rightButton;
    private TestResultListener listener;

    public TestResultDialog(Context context, TestResultListener listener) {
        super(context);

        this.listener = null;

        this.listener = listener;
        // The buttons are used right after super(context), so the base constructor must already
        // have called bindViews, or these fields would still be null.
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    @Override
    protected final View inflateContent(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.dialog_blur_test_result, null);

        return rootView;
    }

    public final void rotate(float degree) {
        rootView.setRotation(degree);
    }

    @Override
    protected final void bindViews(View rootView) {
        rightButton = ((TextView) rootView.findViewById(R.id.mViewRight));
        leftButton = ((TextView) rootView.findViewById(R.id.mViewLeft));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.mViewLeft:
                // A null listener just means the dialog closes without reporting the click.
                if (listener != null) {
                    listener.onLeftClick();
                }

                this.dismissDialog();
                break;
            case R.id.mViewRight:
                if (listener != null) {
                    listener.onRightClick();
                }

                this.dismissDialog();
                break;
        }
    }
}
