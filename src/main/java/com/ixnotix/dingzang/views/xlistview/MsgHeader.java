package com.ixnotix.dingzang.views.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnotix.dingzang.R;

/**
 * The pull-down header of MsgListView (layout xlistview_header): its visible height follows the
 * finger, and its state is 0 (pull), 1 (release to refresh) or 2 (refreshing).
 */
public class MsgHeader extends LinearLayout {
    private final LinearLayout container;
    private int state = 0;

    public MsgHeader(Context context) {
        super(context);
        // Starts collapsed: the list shows the header only while it is pulled or refreshing.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setVisiableHeight(int height) {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }

    public void setState(int state) {
        this.state = state;
    }
}
