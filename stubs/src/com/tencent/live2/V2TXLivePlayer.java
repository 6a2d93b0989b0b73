// Stand-in for the Tencent LiteAV live player (com.tencent.live2), native and not runnable on a JVM.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    int setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setCacheParams(float minTime, float maxTime);

    int startLivePlay(String url);

    int stopPlay();

    int pauseAudio();

    int pauseVideo();

    int resumeVideo();

    int snapshot();
}
