package unnamed;

import com.jalsania.wenta.answer.AnswerHeaderView;
import com.jalsania.wenta.network.entity.QuestionEx;
import com.education.b.tools.R;

public final class AnswerActionListener2 implements AnswerListener {
    private AnswerHeaderView view;

    public AnswerActionListener2(AnswerHeaderView answerHeaderView) {
        this.view = answerHeaderView;
    }

    @Override
    public final void onImageUpdated(Object obj) {
        if (obj instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) obj;
            int size = AnswerHeaderView.getQuestionList(this.view).size() - 1;
            while (true) {
                if (size >= 0) {
                    if (((QuestionEx) AnswerHeaderView.getQuestionList(this.view).get(size)).content.equals(questionEx.content)) {
                        ((QuestionEx) AnswerHeaderView.getQuestionList(this.view).get(size)).imgUrl = questionEx.imgUrl;
                        break;
                    } else {
                        size--;
                    }
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public final void onSent(Object obj) {
        if (obj instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) obj;
            int size = AnswerHeaderView.getQuestionList(this.view).size() - 1;
            while (true) {
                if (size < 0) {
                    break;
                }
                QuestionEx questionEx2 = (QuestionEx) AnswerHeaderView.getQuestionList(this.view).get(size);
                if (questionEx2.content.equals(questionEx.content) && questionEx2.state != 2) {
                    questionEx2.state = 2;
                    break;
                } else {
                    size--;
                }
            }
            this.view.refreshQuestionViews();
        }
    }

    @Override
    public final void onSending(Object obj) {
        if (obj instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) obj;
            int size = AnswerHeaderView.getQuestionList(this.view).size() - 1;
            while (true) {
                if (size < 0) {
                    break;
                }
                QuestionEx questionEx2 = (QuestionEx) AnswerHeaderView.getQuestionList(this.view).get(size);
                if (questionEx2.content.equals(questionEx.content) && questionEx2.state != 1) {
                    questionEx2.state = 1;
                    break;
                } else {
                    size--;
                }
            }
            this.view.refreshQuestionViews();
        }
    }

    @Override
    public final void onFailed(Object obj, String str) {
        if (obj instanceof QuestionEx) {
            QuestionEx questionEx = (QuestionEx) obj;
            int size = AnswerHeaderView.getQuestionList(this.view).size() - 1;
            while (true) {
                if (size < 0) {
                    break;
                }
                QuestionEx questionEx2 = (QuestionEx) AnswerHeaderView.getQuestionList(this.view).get(size);
                if (questionEx2.content.equals(questionEx.content) && questionEx2.state != 3) {
                    questionEx2.state = 3;
                    questionEx2.noneNetworkErrorMsg = this.view.getContext().getString(R.string.text_click_ro_edit_hint, str);
                    break;
                } else {
                    size--;
                }
            }
            this.view.refreshQuestionViews();
        }
    }
}
