/*
 * Adapter for the same recommended-paper rows, with guards. An out-of-range position or a null
 * paper leaves the row as it was created or recycled. A paper with no image urls gets the default
 * avatar drawable instead of a loaded image.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.network.entity.DailyPaperRecommendListBean;
import com.education.b.tools.R;

import java.util.List;

public final class DailyPaperSafeAdapter extends BaseAdapter
{
    private List<DailyPaperRecommendListBean.DailyPaper> papers;
    private Context context;

    public DailyPaperSafeAdapter(Context context, List<DailyPaperRecommendListBean.DailyPaper> recommendList) {
        this.context = context;
        this.papers = recommendList;
    }

    @Override
    public int getCount() {
        return papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_paper_recommend, null);
            RecommendSafeViewHolder holder = new RecommendSafeViewHolder(this);
            holder.titleView = (TextView)convertView.findViewById(R.id.textView_title);
            holder.dateView = (TextView)convertView.findViewById(R.id.textView_date);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_title);
            convertView.setTag(holder);
        }

        RecommendSafeViewHolder holder = (RecommendSafeViewHolder)convertView.getTag();
        // Returning early skips binding, so a recycled row keeps whatever it showed before.
        if(papers.size() <= position || papers.get(position) == null) {
            return convertView;
        }
        DailyPaperRecommendListBean.DailyPaper currentPaper = papers.get(position);
        holder.titleView.setText(currentPaper.title);
        // Here the date is formatted with the adapter's own context.
        holder.dateView.setText(CommonUtils.formatDate(context, currentPaper.editTime));
        // A null array and an empty array both fall back to the default drawable, which also
        // replaces a recycled row's old picture.
        if(currentPaper.imageUrls == null || currentPaper.imageUrls.length <= 0) {
            /* show default */
            holder.imageView.setImageResource(R.drawable.image_default_avatar);
        } else {
            ImageDisplayHelper.display(currentPaper.imageUrls[0], holder.imageView, 0);
        }

        return convertView;
    }
}
