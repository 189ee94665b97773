/*
 * Runnable that shows a long toast saying sharing succeeded, using the owner's context at the
 * moment it runs.
 */
package unnamed;

import android.widget.Toast;

import com.education.b.tools.R;

/**
 * 显示分享成功提示的Runnable
 */
final class ShareSuccessToast implements Runnable
{
    /** 持有者 */
    private ShareTaskHost owner;

    /**
     * 构造
     * @param owner 持有者
     */
    ShareSuccessToast(ShareTaskHost owner) {
        this.owner = owner;
    }

    public final void run() {
        Toast.makeText(owner.context, R.string.text_share_wenta_success, Toast.LENGTH_LONG).show();
    }
}
