/*
 * Lists the questions a user has asked, under list type "3801", taking them out of an
 * OnesQuestionsBean. getView fills each row through a QuestionStatusHolder kept in the row's tag.
 * It shows a status badge worked out from the answer count, the question type, and adoption or
 * appraisal. onItemClick opens a screen chosen by the question type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.answer.AnswerActivityForOtherUser;
import com.jalsania.wenta.answer.teacher.VIPAnswerActivity;
import com.jalsania.wenta.network.entity.OnesQuestionsBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.ocr.OcrResultFromMyQuestionActivity;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;

import java.util.List;

public final class OtherQuestionAdapter extends OtherUserListAdapter<Question> {
	
	public OtherQuestionAdapter(final Context context, 
			final List<Question> topics, final int userRole, 
			final boolean mine) {
		super(context, null, userRole, mine);
	}

	@Override
	protected final String getListType() {
		return "3801";
	}

	@Override
	public final void onItemClick(int position) {
    	Question question = getItem(position);
    	Context context = this.context;
        // Type 2 opens VIPAnswerActivity with only the question id, type 3 opens the OCR result
        // for its photograph record, and any other type opens AnswerActivityForOtherUser.
        switch (question.type) {
		case 2:
        	Intent intent = new Intent(context, VIPAnswerActivity.class);
            intent.putExtra("KEY_QUESTION_ID", question.id);
            context.startActivity(intent);
			break;
		case 3:
			// A type 3 question with an empty photographRecordId has no record to open, so the tap
			// does nothing.
			if(TextUtils.isEmpty(question.photographRecordId)) {
				return;
			}
			OcrResultFromMyQuestionActivity.start(context, 
					question.photographRecordId, question.imgUrl);
			break;
		default:
            Intent intent2 = new Intent(context, AnswerActivityForOtherUser.class);
            intent2.putExtra("KEY_QUESTION_ID", question.id);
            // The asker's name and id, as for every question opened.
            intent2.putExtra("KEY_QUESTION_USERNAME", question.uName);
            intent2.putExtra("KEY_USER_ID", question.uId);
            intent2.putExtra("KEY_ANSWER_NUM", question.answerNum);
            intent2.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", context.getString(R.string.text_back));
            context.startActivity(intent2);
			break;
		}
	}

    @Override
    protected final List<Question> parseList(XNetResponse bean) {
    	// The response must be an OnesQuestionsBean with a non-null value; its question list is
    	// returned as it is.
    	return ((OnesQuestionsBean)bean).value.wenTis;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Question question = getItem(position);
        final LayoutInflater inflater = LayoutInflater.from(context);
        QuestionStatusHolder holder;
        // Child views, the three status strings and the two status colours are read once for each
        // inflated row and cached in the holder, so a recycled row is rebound without resource
        // lookups.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.item_user_other_question, null);
            holder = new QuestionStatusHolder();
            holder.pictureLayout = (LinearLayout)
                    convertView.findViewById(R.id.linearLayout_item_user_question_picture);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.imageView_user_content);
            holder.contentView = (FormulaView) convertView.findViewById(R.id.textView_user_content);
            holder.imageProgress = (ProgressBar) convertView.findViewById(R.id.progressBar_user_image);
            holder.dateText = (TextView) convertView.findViewById(R.id.textView_user_question_date);
            holder.subjectGradeText = (TextView) convertView.findViewById(R.id.textView_user_question_subjectGrade);
            holder.answerNumText = (TextView) convertView.findViewById(R.id.textView_user_question_answer_num);
            holder.vipTag = (TextView) convertView.findViewById(R.id.textView_user_vip_question);
            holder.statusBackground = (FrameLayout) convertView.findViewById(
            		R.id.frameLayout_user_question_status_background);
            holder.statusText = (TextView)convertView.findViewById(R.id.textView_item_user_question_status);
            holder.solvedText = convertView.getResources().getString(R.string.text_has_solved);
            holder.waitingText = convertView.getResources().getString(R.string.text_waiting_for_adopt);
            holder.appraisedText = convertView.getResources().getString(R.string.text_have_appraised);
            holder.solvedColor = convertView.getResources().getColor(R.color.green_teacher_icon);
            holder.waitingColor = convertView.getResources().getColor(R.color.red_race_icon);
            convertView.setTag(holder);
        } else {
        	holder = (QuestionStatusHolder) convertView.getTag();
        }

        holder.answerNumText.setText(String.valueOf(question.answerNum));
        holder.subjectGradeText.setText(GradeManager.getInstance().getGradeCourseName(question.grade, question.course));
        holder.contentView.setContent(question.content);
        holder.dateText.setText(question.submitTimeString);
        holder.imageProgress.setVisibility(View.GONE);
        holder.vipTag.setVisibility((question.type == 2) ? 
        		View.VISIBLE : View.GONE);
        // Made visible first because a recycled row may have been hidden for an earlier question
        // with no answers.
        holder.statusBackground.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the badge's space, so the row keeps the same layout
        // whether or not anyone has answered.
        if (question.answerNum == 0) {
            holder.statusBackground.setVisibility(View.INVISIBLE);
        } else {
        	// For type 1 the status follows adoption: adopted shows the solved text in the solved
        	// colour, and otherwise the waiting text in the waiting colour.
        	if (question.type == 1) {
        		if (question.isAdopted()) {
        			holder.setStatus(holder.solvedColor, holder.solvedText);
        		} else {
        			holder.setStatus(holder.waitingColor, holder.waitingText);
        		}
        	} else if (question.type == 2) {
        		// For type 2 the status follows appraise, with 0 as waiting, 1 as solved and 2 as
        		// appraised, and appraised uses the solved colour; for example appraise 2 with 3
        		// answers shows the appraised text in green_teacher_icon.
        		switch (question.appraise) {
        		case 0:
	    			holder.setStatus(holder.waitingColor, holder.waitingText);
        			break;
        		case 1:
	    			holder.setStatus(holder.solvedColor, holder.solvedText);
        			break;
        		case 2:
	    			holder.setStatus(holder.solvedColor, holder.appraisedText);
        			break;
    			default:
        			break;

        		}
        	}
        }
        // With no image URL the picture area is hidden; otherwise the image is loaded into
        // contentImage and a tap on it goes to an OtherQuestionImageClickListener for that URL.
        if(TextUtils.isEmpty(question.imgUrl)) {
            holder.pictureLayout.setVisibility(View.GONE);
        }
        else {
            holder.pictureLayout.setVisibility(View.VISIBLE);
			ImageDisplayHelper.display(question.imgUrl, holder.contentImage, 
					1, new OtherQuestionImageCallback(holder));
			String imageUrl = question.imgUrl;
            holder.contentImage.setOnClickListener(
            		new OtherQuestionImageClickListener(holder, imageUrl));
        }
        return convertView;
    }
}
