/*
 * LinearLayoutManager that lays out children as usual but catches an IndexOutOfBoundsException
 * thrown during layout. It logs a message and returns, so that layout pass ends early instead of
 * propagating the exception out of the RecyclerView.
 */
package com.ixnotix.dingzang.views.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;

public class XLinearLayoutManager   extends LinearLayoutManager {

    public XLinearLayoutManager(Context context) {
        super(context);
    }

    public XLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only a fixed message is logged; the exception and its stack trace are dropped.
            Logger.log("crash in RecyclerView");
        }
    }
}
