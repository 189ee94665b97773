/*
 * List adapter for the user's answers, with an optional single placeholder row when there are
 * none. Once the placeholder is enabled, getCount reports at least one row. getItemViewType picks
 * type 1 whenever the answer list is empty and type 0 otherwise. Answer rows bind the answer text,
 * question text, date, adoption mark, title and an optional image through a cached view holder;
 * the placeholder is a DSNothingView with a fixed hint.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.jalsania.wenta.util.widget.DSNothingView;
import com.education.b.tools.R;

import java.util.List;

public final class MyAnswerAdapter extends BaseAdapter {
    private Context context;

    AnswerActionListener listener;

    private List<Answer> answers;

    private boolean emptyPlaceholderEnabled = false;

    public MyAnswerAdapter(Context context, List<Answer> answers, AnswerActionListener listener) {
        this.context = context;

        this.listener = listener;

        this.answers = answers;
    }

    /**
     * The flag is read on every getCount call, so a change takes effect when the list next asks
     * for its count.
     */
    public final void enableEmptyPlaceholder(boolean enable) {
        emptyPlaceholderEnabled = enable;
    }

    @Override
    public final int getCount() {
        int count;

        // With the flag on, 0 answers give a count of 1 (the placeholder) and 5 answers give 5;
        // with it off, 0 answers give 0 rows.
        if (emptyPlaceholderEnabled) {
            count = answers.size();

            count = count == 0 ? 1 : count;

        } else {
            count = answers.size();
        }

        return count;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null here and id 0 below for every row, so answers cannot be looked up through
        // these methods.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Depends only on whether the list is empty and not on position, so all rows share one
        // type at a time.
        return answers.size() == 0 ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = null;

        switch (getItemViewType(position)) {
            case 0:

                Answer answer = answers.get(position);

                // Built per bind with the current position and stored on the holder in both
                // branches, so a recycled row never keeps an older row's callback.
                AnswerTagCallback tagCallback = new AnswerTagCallback(this, position);

                AnswerViewHolder holder;

                if (convertView == null) {
                    view = inflater.inflate(R.layout.item_user_my_answer, null);

                    holder = new AnswerViewHolder();

                    holder.tagCallback = tagCallback;

                    holder.frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout_user_content);

                    holder.imageContent = (ImageView) view.findViewById(R.id.imageView_user_content);

                    holder.answerContent = (FormulaView) view.findViewById(R.id.formulaView_user_answer_content);

                    holder.questionContent = (FormulaView) view.findViewById(R.id.formulaView_user_question_content);

                    holder.imageQuestionText = (TextView) view.findViewById(R.id.textView_user_image_question);

                    holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar_user_image);

                    holder.dateText = (TextView) view.findViewById(R.id.textView_user_answer_date);

                    holder.adoptImage = (ImageView) view.findViewById(R.id.imageView_user_adopt_answer);

                    view.findViewById(R.id.layout_user_question);

                    holder.titleText = (TextView) view.findViewById(R.id.textView_user_answer_title);

                    holder.itemLayout = view.findViewById(R.id.relativeLayout_item_answer);

                    view.setTag(holder);
                } else {
                    holder = (AnswerViewHolder) convertView.getTag();

                    view = convertView;
                }

                holder.tagCallback = tagCallback;

                //设置语音
                if (answer.voice == null) {
                    holder.answerContent.setContent(answer.content);
                } else {
                    // When a voice attachment exists, the voice_msg string is appended after the
                    // text content.
                    String voiceContent = answer.content + Core.getInstance().getString(R.string.voice_msg);

                    holder.answerContent.setContent(voiceContent);
                }

                // The image-question label is shown only when the question has an image URL.
                if (!(TextUtils.isEmpty(answer.qImgUrl))) {
                    holder.imageQuestionText.setVisibility(View.VISIBLE);
                } else {
                    holder.imageQuestionText.setVisibility(View.GONE);
                }

                holder.questionContent.setContent(answer.qContent);

                holder.dateText.setText(answer.submitTimeString);

                holder.adoptImage.setVisibility(answer.isAdopted ? View.VISIBLE : View.GONE);

                // Reset to hidden on each bind so a recycled row does not keep a spinner from an
                // earlier image load.
                holder.progressBar.setVisibility(View.GONE);

                String titleContent = Core.getInstance().getString(R.string.text_my_answer);

                // Fills the text_my_answer format with "我" when isMyAnswer() is true and with "TA"
                // otherwise.
                String owner = answer.isMyAnswer() ? "我" : "TA";

                titleContent = String.format(titleContent, owner);

                holder.titleText.setText(titleContent);

                // Hides the whole image frame when there is no answer image; otherwise it loads
                // the image and sets a click listener bound to this URL.
                if (TextUtils.isEmpty(answer.imgUrl)) {
                    holder.frameLayout.setVisibility(View.GONE);
                } else {
                    holder.frameLayout.setVisibility(View.VISIBLE);

                    ImageDisplayHelper.display(answer.imgUrl, holder.imageContent, 1, new AnswerImageLoadCallback(holder));

                    holder.imageContent.setOnClickListener(new ImageClickListener(holder, answer.imgUrl));
                }

                // Reset per bind so the click handler works with this row's current holder.
                holder.itemLayout.setOnClickListener(new AnswerClickListener(holder));

                break;

            default:
                // A recycled placeholder is returned as is, because Android only hands back a
                // convertView of the same view type.
                if (convertView == null) {
                    DSNothingView nothingView = new DSNothingView(context);

                    view = nothingView;

                    nothingView.setText("你还没有回答过问题，快去试试回答问题吧~");

                } else {
                    view = convertView;
                }
                break;
        }

        return view;
    }
}
