/*
 * Turns AppBarLayout offset callbacks into three states: EXPANDED at offset 0, COLLAPSED once the
 * offset's magnitude reaches the total scroll range, and IDLE in between. Subclasses get
 * onStateChanged only when the new state differs from the stored one, so repeated offsets within
 * one state cause no calls.
 */
package com.ixnotix.dingzang.views.spring_refresh.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Description: AppBarLayout状态监听者
 */

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        /**
         * 完成展开
         */
        EXPANDED,
        /**
         * 完成折叠
         */
        COLLAPSED,
        /**
         * 正在折叠或展开
         */
        IDLE
    }

    /**
     * Starts as IDLE, so a first callback at a mid-way offset reports nothing; the first report
     * comes at offset 0 or at full collapse.
     */
    public State state = State.IDLE;

    /**
     * 当折叠状态发生改变时，通知观察者
     *
     * @param appBarLayout 具体的折叠器
     * @param state        折叠状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * 当偏移量发生改变时，更新状态并通知观察者
     *
     * @param appBarLayout 具体的折叠器
     * @param i            偏移量
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {  //偏移量为0，展开状态
            //当状态与expanded状态不相等的时候，更新状态并通知观察者
            if (state != State.EXPANDED) {
                // onStateChanged runs before the field is written, so inside the callback the
                // state field still holds the previous value.
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) { //偏移量大于整个可滑动布局，折叠状态
            //当状态与折叠状态不相等的时候，更新状态并通知观察者
            if (state != State.COLLAPSED) {
                // With a scroll range of 300, offsets of -300 or beyond land here, while -150
                // falls through to IDLE. Offset 0 is tested first, so a range of 0 still yields
                // EXPANDED at offset 0.
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {  //介于展开与折叠之间，中间状态
            //当折叠状态与中间状态不相等的时候，更新状态并通知观察者
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }
}
