/*
 * Turns each Question into an item_question row and caches the row's views in a
 * QuestionListViewHolder stored as the view's tag. Because ListView reuses rows, getView sets
 * every visibility and text on each call: user frame, text content, question image, answer count,
 * mentioned users and at most one of the teacher, adopted or reward badges. Taps on the image go
 * to ImageClickListener and taps on the answer prompt go to LetMeAnswerClickListener. The
 * race-answer label uses this adapter as its listener, and onClick opens an explanatory dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Config;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.util.formulaanalysis.view.FormulaView;
import com.education.b.tools.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 主界面问题列表适配器，显示提问者、问题内容、问题图片、科目和文豆数等
 *
 */
public final class QuestionListAdapter extends BaseAdapter implements View.OnClickListener {
    
    /** 默认的图片 */
    private static Bitmap defaultBitmap = //
            BitmapFactory.decodeResource(Core.getInstance().getResources(), //
                    R.drawable.image_item_question_default);
    
    /** 填充视图 */
    private LayoutInflater inflater = null;

    /** 问题列表 */
    private List<Question> questions;

    /** 默认图片 */
    private Drawable defaultDrawable;
    
    QuestionActionListener clickListener;
    
    /**
     * The context is used for resources, analytics and dialogs, and it is cast to Activity when
     * avatars are shown, so it must be an Activity in that case.
     */
    Context context;


    /** 构造函数
     * @param context 调用的页面
     * @param questions 问题列表
     * @param clickListener 点击监听器 */
    public QuestionListAdapter(Context context,
            List<Question> questions, QuestionActionListener clickListener) {
        
        this.context = context;
        // 获取问题列表
        this.questions = questions;

        // 获取布局填充器
        inflater = LayoutInflater.from(context);

        // 获取默认图片
        this.defaultDrawable = context.getResources().getDrawable(
                R.drawable.image_item_question_default);
        
        this.clickListener = clickListener;
    }
    
    /** 获取问题列表的大小
     */
    @Override
    public final int getCount() {
        return questions.size();
    }

    /** 获取问题列表内容
     * @param location 问题列表中的位置 */
    @Override
    public final Object getItem(int location) {
        return questions.get(location);
    }

    /** 获取问题列表的某一问题的位置
     * @param position 问题列表中的位置 */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 获取视图
     * @param position 位置
     * @param contentView 内容视图
     * @param parent 父对象
     * @return 填充后的视图
     */
    @Override
    public final View getView(int position, View contentView, //
            ViewGroup parent) {
        // 获取视图
        QuestionListViewHolder viewHolder = null;
        // A missing tag means the view carries no holder, so it is treated like a fresh view and
        // inflated again rather than cast.
        if (contentView == null
                || contentView.getTag() == null) {  
            contentView = inflater.inflate(R.layout.item_question, null); 
            viewHolder = new QuestionListViewHolder();
            viewHolder.userFrame = (FrameLayout) contentView
                    .findViewById(R.id.frameLayout_item_question_user);
            viewHolder.userLayout = (RelativeLayout) contentView
                    .findViewById(R.id.relativeLayout_item_question_user);
            viewHolder.avatarView = (ImageView) contentView.findViewById(//
                    R.id.imageView_item_question_user_avatar);
            viewHolder.nameView = (TextView) contentView.findViewById(//
                    R.id.textView_item_question_user_name);
            viewHolder.contentView = (FormulaView) contentView.findViewById(//
                    R.id.textView_item_question_content);
            viewHolder.contentImage = (ImageView) contentView.findViewById(//
                    R.id.imageView_item_question_content);
            viewHolder.dateView = (TextView) contentView.findViewById(//
                    R.id.textView_item_question_publish_date);
            viewHolder.subjectView = (TextView) contentView.findViewById(//
                    R.id.textView_item_question_subject);
            viewHolder.answerNumView = (TextView) contentView.findViewById(//
                    R.id.textView_item_question_answer_num);
            viewHolder.contentFrame = (FrameLayout) contentView.findViewById(//
                    R.id.frameLayout_item_question_content);
            viewHolder.wendouNumView = (TextView) contentView.findViewById(//
                    R.id.textView_item_question_wendou_num);
            viewHolder.raceAnswerView = (TextView) contentView.findViewById(//
                     R.id.textView_item_question_race_answer);
            viewHolder.atListView  = (TextView) contentView.findViewById(//
                    R.id.textView_at_list);
            
            viewHolder.adoptedView = (TextView) contentView.findViewById(//
                    R.id.textView_item_question_adopted_answer);
            viewHolder.teacherView = (TextView) contentView.findViewById(//
                    R.id.textView_item_question_teacher);
            viewHolder.letMeAnswerView = (TextView) contentView.findViewById(//
                    R.id.mLetMeAnswerTextView);
            viewHolder.letMeAnswerLine = (TextView) contentView.findViewById(//
                    R.id.mLetMeAnswerLine);
            
            // Storing the holder as the tag lets later calls for a recycled view skip every
            // findViewById above.
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionListViewHolder) //
                    contentView.getTag();
        }


        // 获取问题对象
        Question item = questions.get(position);
        // 显示提问者姓名
        viewHolder.nameView.setText(item.getUName());
        TalentMedalHelper.applyRankStyle(viewHolder.nameView, 
            item.starType, //
            context.getResources().getColor(R.color.gray_user_name));
        // 显示提问时间
        viewHolder.dateView.setText(item.submitTimeString);
        // 获取问题科目
        String courseName =  GradeManager.getInstance().getGradeCourseName(item.grade, item.course);
        // 显示问题科目
        viewHolder.subjectView.setText(courseName);

        // When isNoPhotoModeEnabled returns false, the whole user frame is hidden and no avatar is
        // loaded; the avatar is shown only when it returns true.
        if (!AppStatusManager.getInstance().isNoPhotoModeEnabled()) {
            // 隐藏头像框
            viewHolder.userFrame.setVisibility(View.GONE);
        } else {
            // 显示头像框
            viewHolder.userFrame.setVisibility(View.VISIBLE);
            // For the signed-in user's own questions the avatar url comes from the current user
            // object, not from the question. This needs getUser() to be non-null.
            if (item.uId
                    .equals(UserManager.getInstance().getUser().uId)) {
                // 如果是自己的话直接取当前用户的头像url
                ImageDisplayHelper.display(UserManager.getInstance().getUser().upicUrl, //
                        viewHolder.avatarView, ImageLoaderHelper.getAvatarOptions());
            } else {
                ImageDisplayHelper.display(item.getUpicUrl(), //
                    viewHolder.avatarView, ImageLoaderHelper.getAvatarOptions());
            }
            
            CommonUtils.showAvatar(item.uId, (Activity) context, //
                    viewHolder.userLayout, true);
        }
        
        // 获取问题的文本内容
        String content = item.content;
        
        // Null or empty content hides the FormulaView; otherwise the view is shown and given the
        // full content text.
        if (content == null || "".equals(content)) {
            //问题没有文本内容时隐藏文本显示栏
            viewHolder.contentView.setVisibility(View.GONE);
        } else {
            // 显示问题
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setContent(content);
        }
        
        // TextUtils.isEmpty treats null and empty alike, so a question without an image URL hides
        // the whole image frame.
        if (TextUtils.isEmpty(item.imgUrl)) {
            // 隐藏图片框
            viewHolder.contentFrame.setVisibility(View.GONE);
        } else {
            // 显示图片框
            viewHolder.contentFrame.setVisibility(View.VISIBLE);

            //设置默认图片
            viewHolder.contentImage.setImageDrawable(defaultDrawable);
            
            // The picture is loaded when isNoPhotoModeEnabled returns true or when the URL is
            // already cached; in every other case it stays on the default bitmap.
            if (AppStatusManager.getInstance().isNoPhotoModeEnabled()
                || ImageDisplayHelper.isCached(item.imgUrl)) {
                ImageDisplayHelper.display(item.imgUrl, //
                    viewHolder.contentImage, 1);
            } else {
                // Any load still running for this recycled ImageView is cancelled, so it cannot
                // later paint another question's picture over this row; the shared default bitmap
                // is shown instead.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.contentImage);
                viewHolder.contentImage.setImageBitmap(defaultBitmap);
            }
            
            String imageUrl = item.imgUrl;
            // Each bind creates a listener holding this row's URL, so a tap opens the image the
            // row shows now.
            viewHolder.contentImage.setOnClickListener(new ImageClickListener(this, imageUrl));
        }

        // 显示问题的回答数目
        viewHolder.answerNumView.setText(item.answerNum + "\u56de\u7b54");
       
        // 显示@用户列表
        CommonUtils.showAtUsers(
            context, item.atUser, viewHolder.atListView);

        // 隐藏文豆数，已采纳，抢答，老师标识
        viewHolder.wendouNumView.setVisibility(View.GONE);
        // All badges are reset on every bind because a recycled row may still show the previous
        // question's badge; the branch below then turns on at most one of them.
        viewHolder.adoptedView.setVisibility(View.GONE);
        viewHolder.raceAnswerView.setVisibility(View.GONE);
        viewHolder.teacherView.setVisibility(View.GONE);
        // The answer prompt and its divider default to visible, and only the VIP branch hides
        // them.
        viewHolder.letMeAnswerView.setVisibility(View.VISIBLE);
        viewHolder.letMeAnswerLine.setVisibility(View.VISIBLE);

        // The order of the branches matters: VIP wins over adopted, and the reward count appears
        // only for questions that are neither.
        if (item.isVipQuestion()) {
            viewHolder.teacherView.setVisibility(View.VISIBLE);
            viewHolder.letMeAnswerView.setVisibility(View.GONE);
            viewHolder.letMeAnswerLine.setVisibility(View.GONE);
        } else if (item.isAdopted()) {
 
            viewHolder.adoptedView.setVisibility(View.VISIBLE);
        } else {
            // 显示拟打赏的文豆数
            int wendouNum = item.getShownWendouNum();
            // A reward of zero or less leaves the count hidden.
            if (wendouNum > 0) { 
                viewHolder.wendouNumView.setVisibility(View.VISIBLE);
                // The config is read without a null check, so it must already be loaded when rows
                // with a reward are bound.
                Config config = AppSession.getInstance().getConfig();
                viewHolder.wendouNumView.setText(wendouNum + "");
                // The icon tier comes from the configured limits. For example, with
                // firstLevelMaxRewardNums 10 and secondLevelMaxRewardNums 50, a reward of 8 gets
                // small_wendou, 30 gets many_wendou and 80 gets yi_dai_wendou; a value equal to a
                // limit falls in the lower tier.
                if (wendouNum <= config.rewardWendousStyle.firstLevelMaxRewardNums) {
                    Drawable icon = 
                                context.getResources()
                                      .getDrawable(R.drawable.small_wendou);
                    
                    viewHolder.wendouNumView.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, icon, null);
                } else if (wendouNum > config.rewardWendousStyle.firstLevelMaxRewardNums
                        && wendouNum <= config.rewardWendousStyle.secondLevelMaxRewardNums) {
                    Drawable icon = 
                            context.getResources()
                                  .getDrawable(R.drawable.many_wendou);
                    
                    viewHolder.wendouNumView.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, icon, null);
                } else {
                    Drawable icon = 
                                context.getResources()
                                      .getDrawable(R.drawable.yi_dai_wendou);
                    
                    viewHolder.wendouNumView.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, icon, null);
                }
            }

        }
        
        // 点击我要回答
        viewHolder.letMeAnswerView.setOnClickListener(
            new LetMeAnswerClickListener(this, item));
        
        // 获取抢答按钮
        TextView raceButton = 
                (TextView) contentView.findViewById(R.id.textView_item_question_race_answer);
        
        // The race-answer label shares this adapter as its listener, and onClick tells it apart by
        // view id.
        raceButton.setOnClickListener(this);
        return contentView;
    }

    /**
     * 设置查看抢答BTN监听
     */
    @Override
    public final void onClick(View view) {
        // Only the race-answer id is handled: it logs an event, builds a TitleConfirmDialog with
        // the qiangda_info text, recolours the title and then shows the dialog; other ids do
        // nothing.
        switch (view.getId()) {
        case R.id.textView_item_question_race_answer:
            Analytics.onEvent(context, "1219", "");
            String string = context.getResources().getString(R.string.qiangda_info);
            TitleConfirmDialog titleConfirmDialog = 
                            new TitleConfirmDialog(context,  "\u62a2\u7b54", string, null, 20);

            int textColor = context.getResources().getColor(R.color.textcolor_qiangda_youjie);
            titleConfirmDialog.titleText.setTextColor(textColor);
            titleConfirmDialog.dialog.show();
            break;
        default:
            break;
        }
        
    }
}
