/*
 * Keeps one lazily created shared instance that holds an application Context and an enabled flag,
 * both set through its setters.
 */
package app.crash.push.config;

import android.content.Context;

/**
 * 保存应用Context与开关状态的单例
 */
public class ContextHolder {
    public static ContextHolder instance;

    /**
     * Stays null until setAppContext is called.
     */
    public Context appContext;
    public boolean enabled;

    public static ContextHolder getInstance() {
        if (instance == null) {
            instance = new ContextHolder();
        }
        return instance;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setAppContext(Context context) {
        this.appContext = context;
    }
}
