/*
 * Wraps another RecyclerView adapter and appends one footer row whose look follows a load state.
 * Every position before the last is delegated to the wrapped adapter for view type, creation and
 * binding. The last position gets its own view type and a FooterViewHolder inflated from
 * load_more_footer. Callers change the footer through setLoadState and setEndText, each of which
 * stores the value and then asks for a full rebind so the footer redraws.
 */
package com.ixnotix.dingzang.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.dingzang.R;

//查看更多
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_ITEM = 1;  //普通Item View
    private final int TYPE_FOOTER = 999;  //底部FootView


    private RecyclerView.Adapter adapter;
    /**
     * Starts at 2 (LOADING_COMPLETE), so a new wrapper shows a footer whose loading views are
     * invisible but still take up space.
     */
    private int loadState = 2;  //默认加载完成
    public final int LOADING = 1; //正在加载
    public final int LOADING_COMPLETE = 2; //加载完成
    public final int LOADING_END = 3; //加载到底
    public final int LOADING_COMPLETE_HIDE = 4; //加载完成并隐藏view

    private String endText;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        endText = "没有更多了";
    }

    @Override
    public int getItemCount() {
        // The extra row is always counted, so even an empty wrapped adapter yields one footer row.
        return adapter.getItemCount() + 1;  //多一个footer
    }

    @Override
    public int getItemViewType(int position) {

        // With 10 wrapped items the count is 11 and only position 10 is the footer. Wrapped
        // adapters must not use 999 as a view type of their own, or onCreateViewHolder would build
        // a footer for those rows.
        if (position + 1 == getItemCount()) {  //根据位置判断是否增加footer
            return TYPE_FOOTER;
        } else {
            return adapter.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {

        // Footer rows are recognised by holder class rather than by position, so any other holder
        // is bound by the wrapped adapter at the same position.
        if (holder instanceof FooterViewHolder) {

            FooterViewHolder footerHolder = (FooterViewHolder) holder;

            switch (loadState) {
                case LOADING:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.loadingText.setVisibility(View.VISIBLE);
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    // INVISIBLE keeps the progress bar and text sizing the footer, unlike
                    // LOADING_COMPLETE_HIDE, which uses GONE and collapses all three parts. A
                    // loadState outside 1 to 4 leaves the views as they were last bound.
                    footerHolder.progressBar.setVisibility(View.INVISIBLE);
                    footerHolder.loadingText.setVisibility(View.INVISIBLE);
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadingText.setVisibility(View.GONE);
                    footerHolder.endLayout.setVisibility(View.VISIBLE);
                    footerHolder.endTextView.setText(endText);
                    break;
                case LOADING_COMPLETE_HIDE:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadingText.setVisibility(View.GONE);
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;
            }


        } else {
            adapter.onBindViewHolder(holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        if (viewType == TYPE_FOOTER) {
            //构建Footer布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_footer, parent, false);

            return new FooterViewHolder(view);
        } else {
            return adapter.onCreateViewHolder(parent, viewType);
        }

    }

    //自定FooterViewHolder
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView loadingText;
        public LinearLayout endLayout;
        public TextView endTextView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_loading_view);
            loadingText = (TextView) itemView.findViewById(R.id.loading_text);
            endLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_end);
            endTextView = (TextView) itemView.findViewById(R.id.end_text);
        }
    }

    //自定义底部提示语
    public void setEndText(String endText) {
        this.endText = endText;
        // A full rebind is used so the footer picks up the new text, which is only shown while the
        // state is LOADING_END.
        notifyDataSetChanged();
    }

  //  使用loadState变量，确定显示哪个view
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

}
