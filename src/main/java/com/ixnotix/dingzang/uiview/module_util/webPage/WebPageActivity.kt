/*
 * Hosts a WebView that shows either a remote page named by the "url" extra or an HTML string from
 * the "DcIntroduceContent" extra. configureWebView sets up the settings and shows a loading tip.
 * It also installs a client that hides the tip and picks the title when a page finishes. initData
 * then starts the load, so the tip must already exist by then. HTML strings first pass through
 * adaptHtmlImages so pictures fit the screen. Leaving through the back button wipes web storage,
 * and onDestroy also clears history and cookies.
 */
package com.ixnotix.dingzang.uiview.module_util.webPage

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.common.binding.WebPageBinding
import app.common.dialog.LoadingDialogHelper
import app.log.Logger
import app.network.NetworkUtil
import app.core.common.util.page.PageExitHelper
import app.text.StringUtils2
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivityNoP
import com.blankj.utilcode.util.ScreenUtils
import org.jsoup.Jsoup

/**
 * WebView页面：
 * 1:加载url
 * 2：加载html内容；
 */
class WebPageActivity : BaseActivityNoP<WebPageBinding>() {
    /**
     * These four views are looked up by id in configureView; reading them before that throws,
     * because they are lateinit.
     */
    lateinit var backButton: ImageButton
    lateinit var titleView: TextView
    lateinit var headLayout: RelativeLayout
    lateinit var webView: WebView
    /**
     * Created in configureWebView. The offline branch of initData dereferences it with !!, so that
     * branch depends on configureWebView having run first.
     */
    var loadingDialog: LoadingDialogHelper? = null

    //文件选择回调
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    //处理onShowFileChooser的WebChromeClient
    val chromeClient = WebPageChromeClient()

    val fileChooserRequestCode = 1004


    override fun configureView() {

        backButton = findViewById(R.id.btn_back)
        titleView = findViewById(R.id.tv_title)
        headLayout = findViewById(R.id.rl_head)
        webView = findViewById(R.id.web_view)
        titleView.visibility = View.INVISIBLE

        // Web storage is deleted before finish, so nothing stored by the page outlives this exit
        // path.
        backButton.setOnClickListener {
            PageExitHelper.onExit(this)
            WebStorage.getInstance().deleteAllData()
            finish()
        }

    }


    override fun initView() {
        configureWebView()
    }

    /**
     * Rewrites an HTML string so images fit the screen. Each p holding an img is centred and given
     * max-width and height attributes, and every img gets an inline style that caps its width at
     * its container. Example: on a 1080-pixel-wide screen, <p><img src=a></p> becomes a centred p
     * with max-width="1080px" and an img styled max-width:100%;height:auto. The result is the
     * whole parsed document, so a fragment comes back wrapped in html, head and body tags.
     */
    fun adaptHtmlImages(htmlData: String): String {
        val document = Jsoup.parse(htmlData)

        // 将图片的父容器设置为居中
        val paragraphs = document.select("p:has(img)") // 选择包含图片的p标签
        for (p in paragraphs) {
            // Setting style replaces any inline style the element already had; it does not append
            // to it. The same holds for the img style below.
            p.attr("style", "text-align:center")
            p.attr("max-width", ScreenUtils.getScreenWidth().toString() + "px")
                .attr("height", "auto")
        }

        // 为图片添加样式属性
        val images = document.select("img")
        for (img in images) {
            img.attr("max-width", "100%")
                .attr("height", "auto")
            img.attr("style", "max-width:100%;height:auto")

        }

        val newData = document.toString()
        Logger.log("newData:$document")
        return newData
    }


    override fun createBinding(): WebPageBinding {
        return WebPageBinding.inflate(layoutInflater)
    }

    /**
     * Several settings are assigned more than once, and only the last assignment of each counts.
     * For example, allowFileAccess ends false, and zoom support ends true with built-in zoom on
     * and its buttons hidden.
     */
    fun configureWebView() {
        val webSettings = webView.settings

        //禁用密码保存功能
        webSettings.savePassword = false

        webSettings.loadWithOverviewMode = true

        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.setDisplayZoomControls(false)
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setGeolocationDatabasePath(getDir("database", 0).path)
        webSettings.allowFileAccess = true //设置可以访问文件
        webSettings.allowContentAccess = true
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.setSaveFormData(true)
        webSettings.setBuiltInZoomControls(true) //开启内置缩放
        webSettings.setDisplayZoomControls(false)//隐藏内置缩放按钮
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.setDefaultTextEncodingName("UTF-8") //设置字符编码

        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存;
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL

        //自适应屏幕
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.allowContentAccess = true
        //禁用文件访问
        webSettings.allowFileAccess = false

        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.isVerticalScrollBarEnabled = false //右侧滚动条
        webView.isVerticalFadingEdgeEnabled = true //是否有衰减
        webView.isHorizontalScrollBarEnabled = false //禁止水平滚动条

        loadingDialog = LoadingDialogHelper()
        // The tip appears before any load starts. It is dismissed in onPageFinished or in the
        // offline branch of initData.
        loadingDialog!!.showTip(this, "页面加载中...")

        webView.webChromeClient = chromeClient
        webView.webViewClient = (object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                loadingDialog!!.dismissTip()
                // The page's own title is used if it has one, otherwise a fixed fallback. When the
                // HTML-content extra is present, a different fixed title overrides both.
                if (!StringUtils2.isEmpty(view.title)) {
                    titleView.text = view.title
                } else {
                    titleView.text = "云台协议"
                }
                if (!StringUtils2.isEmpty(intent.getStringExtra("DcIntroduceContent"))) {
                    titleView.text = "云台介绍"
                }
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                //证书错误时取消加载
                handler?.cancel()
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode && data != null) {
            val isCameraImage = data.getBooleanExtra("is_camera_image", false)
            val dataUri: Uri = Uri.parse("")
            filePathCallback!!.onReceiveValue(arrayOf(dataUri))
        }
    }

    override fun onDestroy() {
        webView.clearHistory()
        CookieSyncManager.createInstance(this)
        // CookieManager and WebStorage are app-wide singletons, so this clears cookies and web
        // storage for every WebView in the app, not only this page's.
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
        super.onDestroy()
    }

    override fun initData() {
        // Loads only when a network is available; offline, the tip closes and a message is shown
        // instead. If both extras are present, both loads are requested, URL first.
        if (NetworkUtil.isInternetAvailable(this)) {
            if (StringUtils2.isEmpty(intent.getStringExtra("url")).not()){
                Logger.log("WebPageActivity加载的url地址为："+intent.getStringExtra("url"))
                webView.loadUrl(intent.getStringExtra("url")!!)
            }
            if (!StringUtils2.isEmpty(intent.getStringExtra("DcIntroduceContent"))){
                val htmlData: String = intent.getStringExtra("DcIntroduceContent")!!
                val newData = adaptHtmlImages(htmlData)
                val mimeType = "text/html"
                val encoding = "utf-8"
                // With a null base URL, relative links and image paths in the HTML have no site to
                // resolve against, so only absolute ones load.
                webView.loadDataWithBaseURL(null, newData, mimeType, encoding, null)
            }
        } else {
            loadingDialog!!.dismissTip()
            showMessage("当前无网络连接，请稍后重试")
        }
    }


    /**
     * Its only override answers file-chooser requests by returning true; the callback it receives
     * is not stored.
     */
    class WebPageChromeClient : WebChromeClient() {
        // 文件选择请求直接视为已处理
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            return true
        }
    }
}
