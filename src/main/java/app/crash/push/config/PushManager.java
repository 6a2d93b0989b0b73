package app.crash.push.config;

import app.crash.push.core.PushCallback;

/**
 * Where the vendor push receivers hand tokens and messages on.
 */
public class PushManager {
    public static PushCallback callback;
}
