/*
 * Lists a flat set of news entries, one row per NewsInfoBean. setItems replaces the list and
 * refreshes the view. Each bind writes the title, shows or hides the unread icon by the entry's
 * age in days, and sends title taps to the MoreItemClickListener. The list starts empty, so
 * nothing shows until setItems is called.
 */
package tw.pelrolio.android.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.NewsDao;
import tw.pelrolio.android.dao.impl.NewsDaoImpl;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class NewsMoreAdapter extends RecyclerView.Adapter{
    private List<NewsInfoBean> items;
    private Context context;
    private MoreItemClickListener listener;
    private NewsDao repository;

    public NewsMoreAdapter(Context context, MoreItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.repository = NewsDaoImpl.getInstance();
    }

    public void setItems(List<NewsInfoBean> news){
        // Null becomes an empty list so getItemCount can call size without its own null check.
        this.items = news == null ? new ArrayList<NewsInfoBean>() : news;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MoreViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MoreViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_news_more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((MoreViewHolder) holder, position);
    }

    public void bindView(MoreViewHolder holder, int position) {
        // Reads the position directly; RecyclerView binds only positions below getItemCount, which
        // is the list size.
        final NewsInfoBean info = items.get(position);
        if (info != null) {
            // The age in days comes from the issue date and the current time formatted as
            // yyyy-MM-dd HH:mm:ss.
            String now = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            long days = DateUtils.getDaysBetween(info.getIssueDate(), now);
            holder.titleButton.setText(CommonUtils.isStringEmpty(info.getTitle()) ? "无" : info.getTitle());
            // the unread marker is only shown for news issued less than three days ago
            holder.unreadIcon.setVisibility(days >= 3 ? View.GONE : View.VISIBLE);
            holder.titleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(info);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row holder for item_news_more_item; it uses its own title id, news_title, rather than the
     * btn_news_title of the grouped rows.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {

        private final Button titleButton;
        private final ImageView unreadIcon;

        public MoreViewHolder(View itemView) {
            super(itemView);
            titleButton = (Button) itemView.findViewById(R.id.news_title);
            unreadIcon = (ImageView) itemView.findViewById(R.id.iv_wait_read);
        }
    }

    public interface MoreItemClickListener {
        void onItemClick(NewsInfoBean bean);
    }
}
