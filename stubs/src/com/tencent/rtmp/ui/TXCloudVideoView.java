// Stand-in for the Tencent LiteAV video view (com.tencent.rtmp.ui), native and not runnable on a
// JVM: the place a player would render into; nothing is drawn here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the render surface; there is none here. */
    public void onDestroy() {
    }
}
