/*
 * Lists the answers a user has given, for a profile page built on OtherUserListAdapter under list
 * type "3802". parseList pulls the answers out of an OtherUserAnswerBean. getView binds each
 * answer into a row whose child views are looked up once and kept in an OtherAnswerHolder tag. A
 * tap hands the answer to CommonUtils.openAnswer.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Answer;
import com.jalsania.wenta.network.entity.OtherUserAnswerBean;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

import java.util.List;

public final class OtherAnswerAdapter extends OtherUserListAdapter<Answer> {
	
	public OtherAnswerAdapter(final Context context,
			final List<Answer> answers, int userRole, boolean mine) {
		super(context, null, userRole, mine);
	}

	@Override
	protected final String getListType() {
		return "3802";
	}

	@Override
	public final void onItemClick(int position) {
		Answer answer = getItem(position);
		CommonUtils.openAnswer(context, answer);
	}

    @Override
    protected final List<Answer> parseList(XNetResponse bean) {
    	// The response must be an OtherUserAnswerBean with a non-null value, or the cast or the
    	// field read throws; the answer list is returned as it is.
    	return ((OtherUserAnswerBean)bean).value.daAns;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Answer answer= getItem(position);
        OtherAnswerHolder holder;
        // Child views are looked up only when a row is first inflated; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_other_answer, null);
            holder = new OtherAnswerHolder();
            holder.contentFrame = (FrameLayout)convertView.findViewById(R.id.frameLayout_user_content);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.imageView_user_content);
			holder.answerContent = (FormulaView)convertView.findViewById(R.id.formulaView_user_answer_content);
			holder.questionContent = (FormulaView)convertView.findViewById(R.id.formulaView_user_question_content);
			holder.imageQuestionText = (TextView)convertView.findViewById(R.id.textView_user_image_question);
            holder.imageProgress = (ProgressBar) convertView.findViewById(R.id.progressBar_user_image);
            holder.dateText = (TextView) convertView.findViewById(R.id.textView_user_answer_date);
            holder.adoptedIcon = (ImageView) convertView.findViewById(R.id.imageView_user_adopt_answer);
            convertView.findViewById(R.id.layout_user_question);
            holder.titleText = (TextView)convertView.findViewById(R.id.textView_user_answer_title);
            convertView.setTag(holder);
        } else {
        	holder = (OtherAnswerHolder) convertView.getTag();
        }

        // Any non-null voice adds the voice-message label after the text content; otherwise the
        // content is shown alone.
        if(null == answer.voice) {
            holder.answerContent.setContent(answer.content);
        }
        else {
			holder.answerContent.setContent(answer.content + Core.getContext().getString(R.string.voice_msg));
        }

        // Only marks the question as having a picture when qImgUrl is non-empty; that picture is
        // not loaded in this row.
        if(!TextUtils.isEmpty(answer.qImgUrl)) {
            holder.imageQuestionText.setVisibility(View.VISIBLE);
        }
        else {
            holder.imageQuestionText.setVisibility(View.GONE);
        }

        holder.questionContent.setContent(answer.qContent);
        holder.dateText.setText(answer.submitTimeString);
        holder.adoptedIcon.setVisibility(answer.isAdopted ? View.VISIBLE : View.GONE);
        // Reset to hidden on every bind, so a recycled row does not carry over the progress state
        // of the answer it showed before.
        holder.imageProgress.setVisibility(View.GONE);
        // "我" when the answer is the viewer's own and "TA" otherwise, filled into the
        // text_my_answer format to make the title.
        String nickName = (answer.isMyAnswer()) ? "我" : "TA";
        String textContent = String.format(Core.getContext().getString(R.string.text_my_answer), nickName);
        holder.titleText.setText(textContent);

        // Without an image URL the whole frame is hidden; with one, the image is loaded through
        // ImageDisplayHelper and a tap on it goes to an ImageClickListener for that URL.
        if(TextUtils.isEmpty(answer.imgUrl)) {
            holder.contentFrame.setVisibility(View.GONE);
        }
        else {
            holder.contentFrame.setVisibility(View.VISIBLE);
			ImageDisplayHelper.display(answer.imgUrl, holder.contentImage, 1, new OtherAnswerImageCallback(holder));
            holder.contentImage.setOnClickListener(new ImageClickListener(holder, answer.imgUrl));
        }
        return convertView;
    }
}
