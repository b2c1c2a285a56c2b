/*
 * Shows a web page in a WebView, taking its address from the string resource webview_url, and
 * starts several services when the screen opens. onCreate runs the steps in a fixed order: it
 * reads the sandbox flag from manifest metadata, and that flag then picks the report host and the
 * log level; it configures the view and script bridge, sets up the survey helper, sends a one-off
 * POST report and sets Facebook logging; only then does it load the page. Every method reaches the
 * WebView through one id-to-view cache that is filled on first use. The back key steps through
 * WebView history, and onDestroy detaches and destroys the view.
 */
package com.caltanix.game.evaluation

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import game.web.js.bridge.CenturyGameJsBridge

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.caltanix.sdk.CGError
import com.caltanix.sdk.CGSdk
import com.caltanix.sdk.marketing.survey.CGSurveyHelper
import com.caltanix.sdk.utils.DeviceUtils
import com.caltanix.sdk.utils.LogUtil
import com.caltanix.sdk.utils.NetworkUtils
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.topgames.freeplay.R

import org.json.JSONObject

class WebActivity : AppCompatActivity() {
    private val logTag = WebActivity::class.java.simpleName
    /**
     * Used with maxRetries in the report's DefaultRetryPolicy; with a multiplier of 1.0, Volley
     * adds the current timeout on each retry, so the attempts wait 10, 20, 40 and 80 seconds.
     */
    private val timeoutMs = 10000
    private val maxRetries = 3
    /**
     * False until onCreate sets it from metadata; reportEmptyBagLog reads it, so it must be set
     * before that call.
     */
    private var sandbox = false
    /**
     * Maps view ids to found views; it stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private fun findCachedView(viewId: Int): View? {
        var view: View? = null
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // get returns null both for a missing key and for a stored null, so an id whose view was
        // not found is searched for again on each call.
        if (viewCache!!.get(viewId).also { view = it } == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    private fun configureFacebookLogging() {
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS)
    }

    /**
     * 初始化助手问卷的基本信息
     */
    private fun initSurveyHelper() {
        val instance = CGSurveyHelper.getInstance()
        instance.initialize(null)
        instance.registerSurveyFinishedListener(object :
            CGSurveyHelper.OnSurveyFinishedListener {
            override fun OnSurveySubmitSuccess(id: String?) {
                LogUtil.terminal(
                    LogUtil.LogType.d,
                    null,
                    logTag,
                    "OnSurveySubmitSuccess:$id"
                )
            }

            override fun OnSurveySubmitFail(
                errcode: CGError?
            ) {
                LogUtil.terminal(
                    LogUtil.LogType.d,
                    null,
                    logTag,
                    "OnSurveySubmitFail:$errcode"
                )
            }
        })
    }

    private fun setupWebView() {
        // Wide viewport together with overview mode makes the page fit the screen width.
        val webSettings: WebSettings = (findCachedView(R.id.web_view) as WebView).settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.javaScriptCanOpenWindowsAutomatically
        // Exposed to page scripts under the name caltaNix; every loaded page can call its
        // annotated methods.
        (findCachedView(R.id.web_view) as WebView).addJavascriptInterface(
            CenturyGameJsBridge(this),
            "caltaNix"
        )
        (findCachedView(R.id.web_view) as WebView).webChromeClient = JsAlertChromeClient()
    }

    /**
     * 上报空包日志
     */
    private fun reportEmptyBagLog() {
        // The sandbox flag picks the host; the path is the same for both.
        val baseUrl = if (sandbox) "https://sandbox.studio.example"
        else "https://www.studio.example"
        val url = String.format("%s/api/v1/deeplink/empty_bag_log", baseUrl)
        LogUtil.terminal(LogUtil.LogType.d, null, logTag, String.format("requestUrl:%s", url))
        // The body holds only the package name and the device's Android id.
        val params = JSONObject().apply {
            put("package_name", packageName)
            put("device_id", DeviceUtils.getAndroidId(this@WebActivity))
        }
        LogUtil.terminal(LogUtil.LogType.d, null, logTag, String.format("response:%s", params.toString()))
        // Both listeners only log, so a failed report has no effect other than a log line.
        val request: JsonObjectRequest = JsonObjectRequest(Request.Method.POST, url, params, Response.Listener { response: JSONObject ->
            LogUtil.terminal(LogUtil.LogType.d, null, logTag, String.format("response:%s", response.toString()))
        }, Response.ErrorListener { error: VolleyError ->
            LogUtil.terminal(LogUtil.LogType.d, null, logTag, String.format("error:%s", error.toString()))
        })
        request.setRetryPolicy(DefaultRetryPolicy(timeoutMs, maxRetries, 1.0f))
        NetworkUtils.add(request)
    }

    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        setContentView(R.layout.activity_web)
        CGSdk.onCreate(this, savedInstanceState) // 使用SDK

        //获取SDK环境
        val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // getBoolean returns false when the key is absent, so a missing key means sandbox. For
        // example, a value of true gives sandbox false, which selects the production host and
        // calls LogUtil.setLOG(false).
        sandbox = !appInfo.metaData.getBoolean("dd_sdk_environment_production")
        LogUtil.setLOG(sandbox)
        // The bridge and chrome client are attached before any URL is loaded, so the first page
        // already sees the caltaNix object.
        setupWebView()
        initSurveyHelper()
        try {
            // Wrapped so that an error while building the request does not stop the rest of
            // onCreate.
            reportEmptyBagLog()
        } catch (e: Exception) {
            LogUtil.terminal(LogUtil.LogType.d, null, logTag, e.toString())
        }
        configureFacebookLogging()
        try {
            // getIdentifier returns 0 when no such string exists; getString(0) then throws, the
            // catch below handles it, and no page is loaded.
            val resid =
                resources.getIdentifier("webview_url", "string", packageName)
            val webViewUrl = getString(resid)
            // An empty address is skipped, which leaves the view blank.
            if (!TextUtils.isEmpty(webViewUrl)) {
                (findCachedView(R.id.web_view) as WebView).loadUrl(webViewUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The view is removed from its parent before destroy is called, because a WebView should
        // be detached before it is destroyed.
        super.onDestroy()
        (findCachedView(R.id.web_view) as WebView).clearHistory()
        (((findCachedView(R.id.web_view) as WebView).parent) as ViewGroup).removeView(
            findCachedView(R.id.web_view) as WebView
        )
        (findCachedView(R.id.web_view) as WebView).destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only while there is page history; otherwise the default handling runs,
        // which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && (findCachedView(R.id.web_view) as WebView).canGoBack()) {
            (findCachedView(R.id.web_view) as WebView).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * WebChromeClient子类，处理Javascript的alert对话框
     */
    class JsAlertChromeClient : WebChromeClient() {
        // 拦截Js中的alert
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // Defers to the default handling, which returns false, so the WebView shows its
            // standard alert dialog.
            return super.onJsAlert(view, url, message, result)
        }
    }
}
