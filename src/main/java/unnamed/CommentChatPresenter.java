package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.jalsania.wenta.comment.CommentChatActivity;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.network.entity.User;
import com.education.b.tools.R;

public class CommentChatPresenter {

    final CommentChatActivity activity;

    public CommentChatPresenter(CommentChatActivity activity){
        this.activity = activity;
    }


    /**
     * Nulls the three stored values, then calls a() and i() on the object returned by f.
     */
    public void reset() {
        CommentChatActivity.a(this.activity, (String)null);
        CommentChatActivity.b(this.activity, null);
        CommentChatActivity.c(this.activity, null);
        CommentChatActivity.f(this.activity).a();
        CommentChatActivity.f(this.activity).i();
    }


    /**
     * Does nothing when question is null. answer is stored even if it is null.
     */
    public void showAnswer(Answer answer, Question question) {
        if (null != question) {
            CommentChatActivity.a(this.activity, answer);
            CommentChatActivity.a(this.activity, question);
            User activeUser = UserManager.getInstance().getUser();
            // The view from f is shown only to a logged-in user whose uId matches the uId of the
            // object from p or from a. Any null along the way hides it.
            if ((activeUser != null) && (UserManager.getInstance().isLoggedIn()) && (activeUser.uId != null)
                    && (CommentChatActivity.p(this.activity) != null) && (CommentChatActivity.a(this.activity) != null)
                    && ((activeUser.uId.equals(CommentChatActivity.p(this.activity).uId)) || (activeUser.uId.equals(CommentChatActivity.a(this.activity).uId)))) {
                CommentChatActivity.f(this.activity).setVisibility(View.VISIBLE);
            } else {
                CommentChatActivity.f(this.activity).setVisibility(View.GONE);
            }

            // q() runs only when a returns non-null. Otherwise the follow error toast is shown.
            if (CommentChatActivity.a(activity) != null)
                CommentChatActivity.q(activity);
            else {
                AppHelper.showYellowToast(activity, R.string.follow_error);
            }

            // r() runs for every non-null question.
            CommentChatActivity.r(this.activity);

            // s() and t() need both a and p to return non-null.
            if ((CommentChatActivity.a(activity) != null) && (CommentChatActivity.p(activity) != null)) {
                CommentChatActivity.s(activity);
                CommentChatActivity.t(activity);
            }
        }
    }

    public void setReplyContent(String content, Bitmap cameraBitmap) {
        CommentChatActivity.f(this.activity).setContent(content);
        CommentChatActivity.f(this.activity).setCameraBitmap(cameraBitmap);
        CommentChatActivity.f(this.activity).j();
    }

    /**
     * The flag is set only when a returns non-null, but s() runs either way.
     */
    public void markHasAnswer() {
        if (CommentChatActivity.a(activity) != null)
            CommentChatActivity.a(activity).hasMyAnswer = true;
        CommentChatActivity.s(activity);
    }
}
