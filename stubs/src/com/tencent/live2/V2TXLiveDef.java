// Stand-in for the Tencent LiteAV live player (com.tencent.live2), native and not runnable on a JVM.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveFillMode { V2TXLiveFillModeFill, V2TXLiveFillModeFit }

    public enum V2TXLiveRotation { V2TXLiveRotation0, V2TXLiveRotation90, V2TXLiveRotation180, V2TXLiveRotation270 }

    /** A decoded frame, handed over only for custom rendering, which nothing here asks for. */
    public static class V2TXLiveVideoFrame {
    }
}
