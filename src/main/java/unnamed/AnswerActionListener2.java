/*
 * Updates the question list held by AnswerHeaderView as send events arrive. Each callback matches
 * the reported QuestionEx by content, scanning from the end of the list so the newest entry is
 * tried first. Failed, sent and refused set state to 2, 1 and 3, skip any entry already in that
 * state, and then redraw the list. onImageUpdated copies only the image URL and does not redraw.
 */
package unnamed;

import com.jalsania.wenta.answer.AnswerHeaderView;
import com.jalsania.wenta.network.entity.QuestionEx;
import com.education.b.tools.R;

public final class AnswerActionListener2 implements AnswerListener {
    private AnswerHeaderView view;

    public AnswerActionListener2(AnswerHeaderView answerHeaderView) {
        this.view = answerHeaderView;
    }

    /**
     * Takes the newest entry whose content matches, whatever its state, and stops there. Objects
     * that are not QuestionEx are ignored.
     */
    @Override
    public final void onImageUpdated(Object item) {
        if (item instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) item;
            int index = AnswerHeaderView.getQuestionList(this.view).size() - 1;
            while (true) {
                if (index >= 0) {
                    if (AnswerHeaderView.getQuestionList(this.view).get(index).content.equals(questionEx.content)) {
                        AnswerHeaderView.getQuestionList(this.view).get(index).imgUrl = questionEx.imgUrl;
                        break;
                    } else {
                        index--;
                    }
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public final void onFailed(Object item) {
        if (item instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) item;
            // Starting at size minus 1 means an empty list gives -1, so the loop exits at once.
            int index = AnswerHeaderView.getQuestionList(this.view).size() - 1;
            while (true) {
                if (index < 0) {
                    break;
                }
                QuestionEx shown = AnswerHeaderView.getQuestionList(this.view).get(index);
                // The state check spreads duplicates over several calls. With two entries of the
                // same content, the first failure marks the later one and a second failure marks
                // the earlier one.
                if (shown.content.equals(questionEx.content) && shown.state != 2) {
                    shown.state = 2;
                    break;
                } else {
                    index--;
                }
            }
            // Runs even when no entry matched.
            this.view.refreshQuestionViews();
        }
    }

    @Override
    public final void onSent(Object item) {
        if (item instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) item;
            int index = AnswerHeaderView.getQuestionList(this.view).size() - 1;
            while (true) {
                if (index < 0) {
                    break;
                }
                QuestionEx shown = AnswerHeaderView.getQuestionList(this.view).get(index);
                // The same newest-first scan as onFailed, but it targets state 1.
                if (shown.content.equals(questionEx.content) && shown.state != 1) {
                    shown.state = 1;
                    break;
                } else {
                    index--;
                }
            }
            this.view.refreshQuestionViews();
        }
    }

    @Override
    public final void onRefused(Object item, String message) {
        if (item instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) item;
            int index = AnswerHeaderView.getQuestionList(this.view).size() - 1;
            while (true) {
                if (index < 0) {
                    break;
                }
                QuestionEx shown = AnswerHeaderView.getQuestionList(this.view).get(index);
                // Besides setting state 3, it stores an edit hint built from the server message in
                // noneNetworkErrorMsg.
                if (shown.content.equals(questionEx.content) && shown.state != 3) {
                    shown.state = 3;
                    shown.noneNetworkErrorMsg = this.view.getContext().getString(R.string.text_click_ro_edit_hint, message);
                    break;
                } else {
                    index--;
                }
            }
            this.view.refreshQuestionViews();
        }
    }
}
