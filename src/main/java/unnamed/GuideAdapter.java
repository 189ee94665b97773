/*
 * Shows a single guide row whose layout depends on guideType. Type 0 inflates a layout with two
 * clickable spans, 1 a clickable layout, 2 a task list, 3 a layout with no bindings and 4 a blank
 * View. Because getItemViewType returns guideType and getViewTypeCount is 5, the list hands back
 * only a recycled view built for the same type. Each branch therefore builds its view once, when
 * convertView is null, and reuses it unchanged afterwards. Clicks go to listener classes holding
 * the adapter, and trackGuideClick maps click types to analytics events.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.wenta.answer.AnswerDetailDailyTaskItemView;
import com.jalsania.wenta.network.entity.DailyTaskList;
import com.education.b.tools.R;

public final class GuideAdapter extends BaseAdapter {
    private int guideType;
    Context context;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {

        // The adapter always holds exactly one row, so getItem has no object to return and the id
        // is fixed at 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (guideType) {
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_answer_detail_wendou_new_user_guide, null);
                    TextView textView = (TextView) convertView.findViewById(R.id.textView_answer_listview_no_user_answer_bubble);
                    textView.setText(CommonUtils.formatTime(context, GuideConfig.getInstance().questionTime));
                    // In this type the whole row takes the click.
                    convertView.setOnClickListener(new GuideViewClickListener(this));
                }
                break;
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_answer_detail_shop_new_user_guide, null);
                    TextView textView = (TextView) convertView.findViewById(R.id.mTextView);
                    SpannableString s1 = new SpannableString(Html.fromHtml(context.getResources().getString(R.string.text_answer_no_user_answer_from_own_shop)));
                    ClickableSpan clickspan1 = new FirstSpanClickListener(this);
                    ClickableSpan clickspan2 = new SecondSpanClickListener(this);
                    // The spans sit at fixed character offsets of the HTML-decoded string:
                    // characters 2 to 5 and 10 to 11, since the end is exclusive. Changing the
                    // text of that string resource can move the tappable words. The movement
                    // method set below is what lets the TextView deliver ClickableSpan taps.
                    s1.setSpan(clickspan1, 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s1.setSpan(clickspan2, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(s1);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView = (TextView) convertView.findViewById(R.id.textView_answer_listview_no_user_answer_bubble);
                    textView.setText(CommonUtils.formatTime(context, GuideConfig.getInstance().questionTime));
                }
                break;
            case 3:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_answer_detail_ocr_new_user_guide, null);
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = buildTaskGuideView();
                }
                break;
            case 4:
                if (convertView == null) {
                    convertView = new View(context);
                }
                break;
        }
        return convertView;
    }

    /**
     * Builds the task list by adding one item view for each task in DailyTaskManager's current
     * list. Each item gets a style code from its place: 0 for the first, 1 for the last and 2 for
     * the rest.
     */
    private View buildTaskGuideView() {
        View convertView = LayoutInflater.from(context)
                .inflate(R.layout.view_answer_detail_task_new_user_guide, null);
        TextView textView = (TextView) convertView
                .findViewById(R.id.textView_answer_listview_no_user_answer_bubble);
        textView.setText(CommonUtils.formatTime(context, GuideConfig.getInstance().questionTime));
        LinearLayout layout = (LinearLayout) convertView
                .findViewById(R.id.task_list);
        int mPostion = 0;
        DailyTaskList dailyTaskList = DailyTaskManager.getInstance().dailyTaskList;
        for (DailyTaskList.DailyTask task : dailyTaskList.value.dailyTask) {
            AnswerDetailDailyTaskItemView itemView = null;
            // Example: three tasks get codes 0, 2 and 1. A single task gets 0, because the
            // first-position check runs before the last-position check.
            if (mPostion == 0) {
                itemView = new AnswerDetailDailyTaskItemView(
                        context,
                        task.imgUrl,
                        task.title,
                        task.awardWendou,
                        0,
                        task.currentNum,
                        task.goalNum);
            } else if (mPostion == dailyTaskList.value.dailyTask.size() - 1) {
                itemView = new AnswerDetailDailyTaskItemView(
                        context,
                        task.imgUrl,
                        task.title,
                        task.awardWendou,
                        1,
                        task.currentNum,
                        task.goalNum);
            } else {
                itemView = new AnswerDetailDailyTaskItemView(
                        context,
                        task.imgUrl,
                        task.title,
                        task.awardWendou,
                        2,
                        task.currentNum,
                        task.goalNum);
            }
            itemView.setOnClickListener(new TaskItemClickListener(this, task));
            layout.addView(itemView);
            mPostion++;
        }
        return convertView;
    }

    // 引导点击统计
    static void trackGuideClick(GuideAdapter adapter, int type) {
        // Types 10 to 13 each send one fixed analytics event with an empty label; any other type
        // sends nothing.
        switch (type) {
            case 10:
                Analytics.onEvent(adapter.context, "4604", "");
                break;
            case 11:
                Analytics.onEvent(adapter.context, "4606", "");
                break;
            case 12:
                Analytics.onEvent(adapter.context, "4605", "");
                break;
            case 13:
                Analytics.onEvent(adapter.context, "4603", "");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay between 0 and 4 to fit getViewTypeCount, and each value keeps its own recycled
        // views.
        return guideType;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    public int getGuideType() {
        return guideType;
    }

    public void setGuideType(int guideType) {
        // Does not refresh the list by itself, so a new type shows only after
        // notifyDataSetChanged.
        this.guideType = guideType;
    }


}
