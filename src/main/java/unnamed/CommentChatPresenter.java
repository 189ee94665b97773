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
     * Nulls the three stored values, then calls resetReplyHint() and hideKeyboard() on the input from getInput.
     */
    public void reset() {
        CommentChatActivity.setReplyName(this.activity, null);
        CommentChatActivity.setReplyUserId(this.activity, null);
        CommentChatActivity.setReplyChat(this.activity, null);
        CommentChatActivity.getInput(this.activity).resetReplyHint();
        CommentChatActivity.getInput(this.activity).hideKeyboard();
    }


    /**
     * Does nothing when question is null. answer is stored even if it is null.
     */
    public void showAnswer(Answer answer, Question question) {
        if (null != question) {
            CommentChatActivity.setAnswer(this.activity, answer);
            CommentChatActivity.setQuestion(this.activity, question);
            User activeUser = UserManager.getInstance().getUser();
            // The input from getInput is shown only to a logged-in user whose uId matches the uId of the
            // object from getAnswer or from getQuestion. Any null along the way hides it.
            if ((activeUser != null) && (UserManager.getInstance().isLoggedIn()) && (activeUser.uId != null)
                    && (CommentChatActivity.getAnswer(this.activity) != null) && (CommentChatActivity.getQuestion(this.activity) != null)
                    && ((activeUser.uId.equals(CommentChatActivity.getAnswer(this.activity).uId)) || (activeUser.uId.equals(CommentChatActivity.getQuestion(this.activity).uId)))) {
                CommentChatActivity.getInput(this.activity).setVisibility(View.VISIBLE);
            } else {
                CommentChatActivity.getInput(this.activity).setVisibility(View.GONE);
            }

            // showAnswerHead() runs only when getQuestion returns non-null. Otherwise the follow error toast is shown.
            if (CommentChatActivity.getQuestion(activity) != null)
                CommentChatActivity.showAnswerHead(activity);
            else {
                AppHelper.showYellowToast(activity, R.string.follow_error);
            }

            // applyQuestion() runs for every non-null question.
            CommentChatActivity.applyQuestion(this.activity);

            // applyAnswer() and scrollToNewest() need both getQuestion and getAnswer to return non-null.
            if ((CommentChatActivity.getQuestion(activity) != null) && (CommentChatActivity.getAnswer(activity) != null)) {
                CommentChatActivity.applyAnswer(activity);
                CommentChatActivity.scrollToNewest(activity);
            }
        }
    }

    public void setReplyContent(String content, Bitmap cameraBitmap) {
        CommentChatActivity.getInput(this.activity).setContent(content);
        CommentChatActivity.getInput(this.activity).setCameraBitmap(cameraBitmap);
        CommentChatActivity.getInput(this.activity).editContent();
    }

    /**
     * The flag is set only when getQuestion returns non-null, but applyAnswer() runs either way.
     */
    public void markHasAnswer() {
        if (CommentChatActivity.getQuestion(activity) != null)
            CommentChatActivity.getQuestion(activity).hasMyAnswer = true;
        CommentChatActivity.applyAnswer(activity);
    }
}
