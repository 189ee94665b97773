/*
 * Caps a daily-article comment at 140 characters. After each edit, longer text is cut back to its
 * first 140 characters, a toast names the limit, and the cursor returns to where it was or to the
 * end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jalsania.wenta.daily.comment.DailyCommentActivity;
import com.education.b.tools.R;

/**
 * 输入事件监听，限制评论长度
 */
public final class CommentLengthWatcher implements TextWatcher
{
    /** 评论界面引用 */
    private DailyCommentActivity activity;

    /**
     * 构造
     * @param activity 评论界面引用
     */
    public CommentLengthWatcher(DailyCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * 文字改变时触发
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 文字改变前触发
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 输入完毕
     */
    public void afterTextChanged(Editable s) {
        if(s.length() > 140) {
            /* 提示 */
            Toast.makeText(activity, activity.getResources().getString(R.string.text_daily_comment_too_long, 140), Toast.LENGTH_LONG).show();
            /* 记录光标位置 */
            int select = activity.commentEditText.getSelectionEnd();
            // Example: pasting to 150 characters with the cursor at 150 keeps characters 0..139
            // and puts the cursor at 140, while a cursor at 20 stays at 20.
            CharSequence subSequence = s.toString().subSequence(0, 140);
            // setText runs this watcher again, but the text is now 140 long, so the branch is
            // skipped and there is no loop.
            activity.commentEditText.setText(subSequence);
            if(select > 140){
                /* 恢复到最后 */
                activity.commentEditText.setSelection(activity.commentEditText.length());
            } else {
                /* 恢复到原来的位置 */
                activity.commentEditText.setSelection(select);
            }
        }
    }
}
