/*
 * One requirement row: it inflates its own layout into itself, then shows a name, a percentage bar
 * and either "value/total" or a finished string. All three constructors call initViews, so rows
 * built in code or from XML both get their child views.
 */
package com.jalsania.wenta.roadoftalent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.education.b.tools.R;

public class TalentRequirementView
  extends RelativeLayout
{
  private TextView nameView;
  private TextView progressTextView;
  private ProgressBar progressBar;

  private void initViews()
  {
    LayoutInflater.from(getContext()).inflate(
        R.layout.view_talent_requirement, this, true);

    nameView = (TextView)findViewById(R.id.textView_talent_requirement);
    progressTextView = (TextView)findViewById(R.id.textView_progress_talent_requirement);
    progressBar = (ProgressBar)findViewById(R.id.progressBar_talent_requirement);
  }

  public TalentRequirementView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViews();
  }

  public TalentRequirementView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
  }

  public TalentRequirementView(Context context)
  {
    super(context);
    initViews();
  }

  public void setProgress(int value, int total)
  {
    // The percentage is computed in float and then truncated, so 3 of 8 gives 37. A total of 0
    // gives Integer.MAX_VALUE for a positive value and 0 for 0/0, by Java's float-to-int rules.
    progressBar.setProgress((int)((float)value / total * 100));

    // Reaching or passing the total, such as 8 of 8 or 9 of 8, shows the finished string instead
    // of the count.
    if (value < total)
    {
      StringBuilder builder = new StringBuilder();
      builder.append(value).append("/").append(total);
      progressTextView.setText(builder.toString());
    }
    else
    {
      progressTextView.setText(getContext().getString(R.string.text_road_of_talent_finish));
    }
  }

  public void setName(CharSequence name)
  {
    nameView.setText(name);
  }
}
