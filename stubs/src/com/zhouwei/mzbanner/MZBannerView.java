// Stand-in for MZBannerView (com.zhouwei.mzbanner), not served on Maven Central: a ViewPager of
// pages made by the holders, with a row of indicator dots; pages turn by hand (nothing calls start()).
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {
    public enum IndicatorAlign { LEFT, CENTER, RIGHT }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<T> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener pageClickListener;
    private int unselectedRes, selectedRes;
    private int delayedTime = 3000, duration = 800;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, lp);
        setIndicatorAlign(IndicatorAlign.CENTER);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        pages.clear();
        if (datas != null) pages.addAll(datas);
        creator = mzHolderCreator;
        // The adapter's count is just the list size, so swiping stops at the first and last page;
        // the library's banner loops by default.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(getContext());
                holder.onBind(getContext(), position, pages.get(position));
                page.setOnClickListener(v -> {
                    if (pageClickListener != null) pageClickListener.onPageClick(v, position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 0);
            indicator.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int res = i == viewPager.getCurrentItem() ? selectedRes : unselectedRes;
            // With no resource set (0), a dot keeps no image and so shows nothing; the library
            // starts with its own dot drawables.
            if (res != 0) ((ImageView) indicator.getChildAt(i)).setImageResource(res);
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        unselectedRes = unSelectRes;
        selectedRes = selectRes;
        updateIndicator();
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        indicator.setGravity(Gravity.CENTER_VERTICAL | (align == IndicatorAlign.LEFT ? Gravity.START
                : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL));
    }

    public void setIndicatorPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        indicator.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /** Time (ms) each page stays when the banner turns pages by itself. */
    public void setDelayedTime(int delayedTime) {
        // Stored only; no code here reads it, because this stub never turns pages by itself.
        this.delayedTime = delayedTime;
    }

    /** Time (ms) a page turn takes. */
    public void setDuration(int duration) {
        // Stored only; no code here reads it, so page turns run at ViewPager's own speed.
        this.duration = duration;
    }
}
