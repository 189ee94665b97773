/*
 * Adapter for recommended daily papers that shows each one's title, formatted edit time and first
 * image. A row is inflated once and its views are cached in a holder tag. Every bind reads the
 * paper at the given position directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.DailyPaperRecommendListBean;
import com.education.b.tools.R;

import java.util.List;

/**
 * Each paper must be non-null with a non-null imageUrls array, because getView reads it directly.
 */
public final class DailyPaperListAdapter extends BaseAdapter
{
    private List<DailyPaperRecommendListBean.DailyPaper> papers;
    private Context context;

    /**
     * The raw List is stored unchecked as a list of DailyPaper, so its elements must be of that
     * type.
     */
    public DailyPaperListAdapter(Context context, List recommendList) {
        this.context = context;
        this.papers = recommendList;
    }

    @Override
    public int getCount() {
        return papers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the paper itself, unlike the daily list adapters.
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The row is inflated once and its holder attached as the tag; recycled rows reuse it.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_paper_recommend, null);
            RecommendViewHolder holder = new RecommendViewHolder(this);
            holder.titleView = (TextView)convertView.findViewById(R.id.textView_title);
            holder.dateView = (TextView)convertView.findViewById(R.id.textView_date);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_title);
            convertView.setTag(holder);
        }

        RecommendViewHolder holder = (RecommendViewHolder)convertView.getTag();
        holder.titleView.setText(papers.get(position).title);
        // The date is formatted with Core's global context, not the adapter's context.
        holder.dateView.setText(CommonUtils.formatDate(Core.getContext(), papers.get(position).editTime));
        // A paper without images shows the options' empty picture.
        ImageDisplayHelper.display(papers.get(position).imageUrls.length == 0 ? null : papers.get(position).imageUrls[0], holder.imageView, ImageLoaderHelper.getAvatarOptions());

        return convertView;
    }
}
