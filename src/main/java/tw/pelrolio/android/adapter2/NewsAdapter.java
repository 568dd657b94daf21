/*
 * Shows news grouped into sections on top of SectionedAdapter: each NewsBean becomes a header
 * carrying its group name, and the entries in its tagInfoList become child rows. The base class
 * calls the count methods to lay out sections and the create and bind hooks, which this class
 * forwards to typed holders. hasFooter asks for a footer only for groups without entries. setNews
 * fills the list that the counts and binders read, so no data shows before it runs. Taps on a
 * header's more link or on an entry's title go to the OnNewsClickListener given at construction.
 */
package tw.pelrolio.android.adapter2;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltarix.android.base.adapter.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.dao.NewsDao;
import tw.pelrolio.android.dao.impl.NewsDaoImpl;
import tw.pelrolio.android.entity.bean.news.NewsBean;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.utils.CommonUtils;
import tw.pelrolio.android.utils.DateUtils;

public class NewsAdapter extends SectionedAdapter{
    private List<NewsBean> newsList;

    private LayoutInflater inflater;
    private Context context;
    private OnNewsClickListener listener;
    private NewsDao repository;


    /**
     * Each override casts to the holder type made by the matching create method, so the header,
     * child and footer create and bind pairs must stay in step.
     */
    @Override
    protected void bindFooter(RecyclerView.ViewHolder recyclerHolder, int section) {
        bindFooter((FooterViewHolder) recyclerHolder, section);
    }

    @Override
    protected void bindChild(RecyclerView.ViewHolder holder, int section, int position) {
        bindItem((ItemViewHolder) holder, section, position);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int groupPosition) {
        bindGroup((GroupViewHolder) holder, groupPosition);
    }

    @Override
    protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup recyclerView, int viewType) {
        return createItemHolder(recyclerView, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup recyclerView, int viewType) {
        return createFooterHolder(recyclerView, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup recyclerView, int viewType) {
        return createGroupViewHolder(recyclerView, viewType);
    }

    public NewsAdapter(Context context, OnNewsClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.repository = NewsDaoImpl.getInstance();
    }

    public void setNews(List<NewsBean> news){
        // Null is swapped for an empty list so the size checks see zero groups; a non-null list is
        // kept by reference, so the caller's later changes show at the next refresh.
        this.newsList = news == null ? new ArrayList<NewsBean>() : news;
        notifyDataSetChanged();
    }

    @Override
    protected int getGroupCount() {
        return CommonUtils.isListEmpty(newsList) ? 0 : newsList.size();
    }

    @Override
    protected int getChildCount(int groupPosition) {
        // Counts the entries of one group; an entry list that isListEmpty reports as empty gives
        // zero children.
        return CommonUtils.isListEmpty(newsList.get(groupPosition).tagInfoList) ? 0 : newsList.get(groupPosition).tagInfoList.size();
    }

    @Override
    protected boolean hasFooter(int groupPosition) {
        // The checks run left to right, so a null group never has its entry list read; only a
        // group that has no entries, or is missing, gets a footer.
        return CommonUtils.isListEmpty(newsList) || newsList.get(groupPosition) == null || CommonUtils.isListEmpty(newsList.get(groupPosition).tagInfoList);
    }

    protected GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType){
        return new GroupViewHolder(inflater.inflate(R.layout.item_news_group, parent, false));
    }

    protected FooterViewHolder createFooterHolder(ViewGroup parent, int viewType){
        return new FooterViewHolder(inflater.inflate(R.layout.item_news_footer, parent, false));
    }

    protected ItemViewHolder createItemHolder(ViewGroup parent, int viewType){
        return new ItemViewHolder(inflater.inflate(R.layout.item_news_item, parent, false));
    }

    protected void bindGroup(GroupViewHolder holder, final int position){
        // Guards against a position beyond the list or a null group, and in that case binds
        // nothing.
        if(!CommonUtils.isListEmpty(newsList) && newsList.size() > position && newsList.get(position) != null){
            final String groupName = newsList.get(position).groupName;
            holder.titleView.setText(groupName);
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The list is read again at tap time, so the listener gets the entries of
                        // the list held when the link is tapped, while the name was captured at
                        // bind time.
                        listener.onMoreClick(groupName, newsList.get(position).tagInfoList);
                    }
                }
            });
        }
    }

    protected void bindFooter(FooterViewHolder holder, int position){

    }

    protected void bindItem(ItemViewHolder holder, int groupPosition, int position){
        if(!CommonUtils.isListEmpty(newsList) && newsList.size() > groupPosition && newsList.get(groupPosition) != null){
            NewsBean news = newsList.get(groupPosition);
            if(news != null && news.tagInfoList != null && news.tagInfoList.size() > position && news.tagInfoList.get(position) != null){
                final NewsInfoBean info = news.tagInfoList.get(position);
                if(info != null){
                    // The current time is formatted as yyyy-MM-dd HH:mm:ss and passed with the
                    // issue date to DateUtils.getDaysBetween to get the entry's age in days.
                    String now = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    long days = DateUtils.getDaysBetween(info.getIssueDate(), now);
                    // the unread marker is only shown for news issued less than three days ago
                    holder.unreadIcon.setVisibility(days >= 3 ? View.GONE : View.VISIBLE);
                    // An empty title is replaced by a fixed placeholder string, so the button
                    // never shows blank.
                    holder.titleButton.setText(CommonUtils.isStringEmpty(info.getTitle()) ? "无" : info.getTitle());
                    holder.titleButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                listener.onItemClick(info);
                            }
                        }
                    });
                }
            }
        }

    }


    /**
     * Callbacks for the two tap targets: onMoreClick gets a group's name and its entry list, which
     * may be null, and onItemClick gets the tapped entry.
     */
    public interface OnNewsClickListener{
        void onMoreClick(String tag, @Nullable List<NewsInfoBean> items);
        void onItemClick(NewsInfoBean bean);
    }
}
