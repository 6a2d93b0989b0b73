/*
 * A process-wide singleton that holds a player view, a remote video view and a TRTC cloud
 * instance. startRemote subscribes a given user's remote stream into remoteVideoView.
 */
package media.video;

import android.view.View;

import app.log.Logger;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import app.text.StringUtils2;

public class VideoPlayerManager {
    public static VideoPlayerManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public View playerView;

    public TXCloudVideoView remoteVideoView;

    public TRTCCloud trtcCloud;

    public void moveVideoToGround(){
        Logger.log("updataVideoToGround---");
        if(playerView == null) return;
    }

    public void startRemote(String userId){
        // trtcCloud must be set before a non-empty userId is passed, or this call throws
        // NullPointerException. An empty userId does nothing.
        if(!StringUtils2.isEmpty(userId)){
            // 订阅远程用户的音视频数据
            trtcCloud.startRemoteView(userId,1,remoteVideoView);
        }
    }

    public static class SingletonHolder {
        public static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
        public static VideoPlayerManager getInstance() {
            return INSTANCE;
        }
    }

    public VideoPlayerManager() {
    }
}
