// Stand-in for Tencent TRTC (com.tencent.trtc), native and not runnable on a JVM: records which
// view shows which remote user's video; nothing is received or drawn here.
package com.tencent.trtc;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId + "/" + streamType, view);
    }
}
