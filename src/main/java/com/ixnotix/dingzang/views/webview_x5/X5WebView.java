/*
 * Configures a standard Android WebView so clicked links load inside it, with JavaScript, DOM
 * storage, app cache, geolocation and zoom turned on, and password saving and file access turned
 * off. The two constructors apply the same settings in the same order. Each stores the context
 * before the getDir calls that place the cache, database and geolocation folders, and ends by
 * creating and syncing the CookieSyncManager.
 */
package com.ixnotix.dingzang.views.webview_x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class X5WebView extends WebView {
    /**
     * Its shouldOverrideUrlLoading loads each clicked URL in the same view and returns true,
     * keeping navigation inside this WebView.
     */
    private WebViewClient webViewClient;

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context arg0, AttributeSet arg1) {
        super(arg0, arg1);
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
        this.setWebViewClient(webViewClient);
        // Must be assigned before the getDir calls below, which read this field rather than the
        // parameter.
        this.context = arg0;
        WebSettings webSetting = this.getSettings();
        webSetting.setSavePassword(false);//密码不可以保存
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//单列布局
        // Wide viewport plus overview mode lays pages out at their declared width and opens them
        // zoomed out to fit the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        //设置内置的缩放控件。

        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(true);

        // Lets media start playing without a tap.
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        //多窗口
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);

        //支持JavaScript
        webSetting.setJavaScriptEnabled(true);
        // 支持Geolocation
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache size unbounded; getDir with mode 0 creates or reuses
        // private folders in the app's data directory.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(context.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(context.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(context.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置cookie
        CookieSyncManager.createInstance(context);
        // createInstance has to come first, because getInstance throws when no instance exists
        // yet.
        CookieSyncManager.getInstance().sync();

        this.setWebViewClient(webViewClient);
    }

    private Context context;

    public X5WebView(Context context) {
        super(context);
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
        // Here the parameter shadows the field, so the getDir calls below use the parameter
        // directly.
        this.context = context;
        WebSettings webSetting = this.getSettings();
        webSetting.setSavePassword(false);//密码不可以保存
        webSetting.setAllowFileAccess(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//单列布局
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        //设置内置的缩放控件。

        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(true);

        webSetting.setMediaPlaybackRequiresUserGesture(false);
        //多窗口
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);

        //支持JavaScript
        webSetting.setJavaScriptEnabled(true);
        // 支持Geolocation
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(context.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(context.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(context.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置cookie
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();

        // Unlike the other constructor, the client is set only here, after all settings.
        this.setWebViewClient(webViewClient);
    }
}
