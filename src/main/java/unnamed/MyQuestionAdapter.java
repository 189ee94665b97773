/*
 * List adapter for the user's own questions. Each Question is bound to a recycled item layout
 * through a QuestionViewHolder, which caches the views, status strings and colors. When the list
 * is empty and the placeholder is enabled, a single "nothing" row is shown. getCount and
 * getItemViewType work together to choose between the two kinds of row. The status badge depends
 * on the question's type, answer count, adoption and appraise values, and on the holder style.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.jalsania.wenta.util.widget.DSNothingView;
import com.education.b.tools.R;

import java.util.List;

public class MyQuestionAdapter
		extends
			EditableQuestionAdapter {

	protected Context context;
	/**
	 * This is the caller's list reference, so sizes and items always come from that list as it is
	 * now.
	 */
	private List<Question> questions;

	AnswerActionListener listener;
	private boolean showEmptyPlaceholder = false;


	public MyQuestionAdapter(Context context, List<Question> data, AnswerActionListener listener) {
		super(context, data);
		this.context = context;
		this.listener = listener;
		this.questions = data;
	}

	@Override
	public int getCount() {
		// With the placeholder on, an empty list reports one row so getView runs once for the
		// empty view. For example, 0 questions gives 1 row and 5 questions give 5. With it off, an
		// empty list has no rows.
		if (showEmptyPlaceholder) {
			int size = questions.size();
			if (size == 0) {
				size = 1;
			}
			return size;
		} else {
			return questions.size();
		}
	}

	/**
	 * 需要显示默认布局
	 */
	public final void enablePlaceholder(boolean enable) {
		// This only sets the flag, which takes effect the next time getCount is called.
		showEmptyPlaceholder = enable;
	}

	@SuppressWarnings("unused")
	@Override
	public Object getItem(int position) {
		return null;
	}

	@SuppressWarnings("unused")
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is a question row and type 1 is the placeholder, so a recycled placeholder view
		// is never handed to the question binder.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Position is ignored: every row is type 1 exactly when the list is empty. That row exists
		// only if the placeholder flag made getCount return 1.
		if (questions.size() == 0) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		switch (getItemViewType(position)) {
		case 0 :
			Question question = questions.get(position);
			// Each bind gets the current item style and a new callback tied to this position.
			return getView(question, this.context, v, getItemStyle(), new QuestionItemCallback(this, position));
		case 1 :
			// The placeholder is built only when there is no view to recycle, so
			// onEmptyViewAttached runs once per created view.
			if (v == null) {
				v = new DSNothingView(this.context);
				((DSNothingView) v).setText("你还没有提问过，快去问一个问题试试看吧~");
				onEmptyViewAttached(v);
			}
			return v;
		default :
			// getItemViewType returns only 0 or 1, so this branch is not reached.
			return new TextView(this.context);
		}
	}

	/**
	 * Empty hook that subclasses can override to adjust a newly created placeholder view.
	 */
	public void onEmptyViewAttached(View emptyView) {

	}

	/**
	 * On first use this inflates the item layout and fills a holder with its views, strings and
	 * colors, then stores the holder as the view's tag. Recycled views reuse that holder, and
	 * every call rebinds all fields from the model.
	 */
	private View getView(Question model, Context context, View convertView, int style, QuestionListener listener) {

		QuestionViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_user_my_question, null);
			// A style of -1 selects the one-argument constructor, which gives style 0. Any other
			// value is passed through, and 1 makes the holder special.
			if (style == -1) {
				// default
				holder = new QuestionViewHolder(listener);
			} else {
				holder = new QuestionViewHolder(style, listener);
			}

			holder.itemView = convertView;
			holder.pictureLayout = ((LinearLayout) convertView.findViewById(R.id.linearLayout_item_user_question_picture));
			holder.contentImage = ((ImageView) convertView.findViewById(R.id.imageView_user_content));
			holder.contentView = ((FormulaView) convertView.findViewById(R.id.textView_user_content));
			holder.imageProgress = ((ProgressBar) convertView.findViewById(R.id.progressBar_user_image));
			holder.dateText = ((TextView) convertView.findViewById(R.id.textView_user_question_date));
			holder.subjectGradeText = ((TextView) convertView.findViewById(R.id.textView_user_question_subjectGrade));
			holder.answerNumText = ((TextView) convertView.findViewById(R.id.textView_user_question_answer_num));
			holder.vipTag = ((TextView) convertView.findViewById(R.id.textView_user_vip_question));
			holder.statusBackground = ((FrameLayout) convertView.findViewById(R.id.frameLayout_user_question_status_background));
			holder.statusText = ((TextView) convertView.findViewById(R.id.textView_item_user_question_status));
			holder.solvedText = convertView.getResources().getString(R.string.text_has_solved);
			holder.waitingText = convertView.getResources().getString(R.string.text_waiting_for_adopt);
			holder.appraisedText = convertView.getResources().getString(R.string.text_have_appraised);
			holder.solvedColor = convertView.getResources().getColor(R.color.green_teacher_icon);
			holder.waitingColor = convertView.getResources().getColor(R.color.red_race_icon);

			// The click listener is attached once and bound to the holder, not to a position.
			// Setting holder.listener on every bind below keeps a recycled row pointing at its
			// current item.
			holder.itemView.findViewById(R.id.layout_user_question).setOnClickListener(new QuestionLayoutClickListener(holder));
			convertView.setTag(holder);

		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}
		holder.listener = listener;

		holder.answerNumText.setText(String.valueOf(model.answerNum));
		// Type 3 rows show a fixed label and text and hide the answer count. Other types show the
		// grade and course name and the question content.
		if (model.type == 3) {
			holder.subjectGradeText.setText("拍照搜题");
			holder.answerNumText.setVisibility(View.GONE);
			holder.contentView.setContent("小问成功帮你找到了这道题目的答案！");
		} else {
			holder.answerNumText.setVisibility(View.VISIBLE);
			holder.subjectGradeText.setText(GradeManager.getInstance().getGradeCourseName(model.grade, model.course));
			holder.contentView.setContent(model.content);
		}

		holder.dateText.setText(model.submitTimeString);
		holder.imageProgress.setVisibility(View.GONE);

		holder.vipTag.setVisibility(model.type == 2 ? View.VISIBLE : View.GONE);

		holder.statusBackground.setVisibility(View.VISIBLE);
		// Example: a type 1 question with 2 answers that is not adopted gets the waiting color and
		// text. With no answers, only a non-special type 3 row shows the solved badge, and other
		// rows keep the badge's space but hide it. Special holders always take the first branch
		// and hide the badge.
		if (model.answerNum == 0 || holder.isSpecial()) {
			if (!holder.isSpecial() && model.type == 3) {
				holder.setStatus(holder.solvedColor, holder.solvedText);
			} else {
				holder.statusBackground.setVisibility(View.INVISIBLE);
			}
		} else {
			if (model.type == 1) {
				if (model.isAdopted()) {
					holder.setStatus(holder.solvedColor, holder.solvedText);
				} else {
					holder.setStatus(holder.waitingColor, holder.waitingText);
				}
			} else if (model.type == 2) {
				// For type 2, appraise 0 shows waiting, 1 shows solved, and 2 shows the appraised
				// text in the solved color.
				switch (model.appraise) {
				case 0 :
					holder.setStatus(holder.waitingColor, holder.waitingText);
					break;
				case 1 :
					holder.setStatus(holder.solvedColor, holder.solvedText);
					break;
				case 2 :
					holder.setStatus(holder.solvedColor, holder.appraisedText);
					break;
				default :
					break;
				}
			} else if (model.type == 3) {
				holder.setStatus(holder.solvedColor, holder.solvedText);
			}
		}

		// Without an image URL the picture area is removed. Otherwise the image loads at size
		// level 1, and the click handler is given the URL and the model.
		if (TextUtils.isEmpty(model.imgUrl)) {
			holder.pictureLayout.setVisibility(View.GONE);
		} else {
			holder.pictureLayout.setVisibility(View.VISIBLE);
			int sizeLevel = 1;
			ImageDisplayHelper.display(model.imgUrl, holder.contentImage, sizeLevel, new QuestionImageLoadListener(holder));
			holder.contentImage.setOnClickListener(new QuestionImageClickListener(holder, model.imgUrl, model));
		}
		return convertView;
	}

	/**
	 * Returns the holder style used for each row; a subclass can return 1 to get special holders
	 * with hidden status badges.
	 */
	protected int getItemStyle() {
		return 0;
	}
}
