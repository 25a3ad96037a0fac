/*
 * Shows the page named by the WEB_PAGE_URL extra in a WebView with JavaScript, DOM storage and
 * cache-first loading. Its client compares every page that starts loading against the
 * Constants.Redirection list and hands matches to another app through ACTION_VIEW. When a load
 * error occurs while such a page is shown, the client steps back out of it. Back presses walk the
 * WebView's history first and finish the activity only when no history is left.
 */
package photogallery.gallery.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import photogallery.gallery.base.BaseActivity
import photogallery.gallery.comman.Constants
import photogallery.gallery.databinding.ActivityWebPageBinding

class WebPageActivity : BaseActivity<ActivityWebPageBinding>(ActivityWebPageBinding::inflate) {

    private fun configureWebView(webView: WebView) {
        webView.requestFocusFromTouch()
        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.domStorageEnabled = true
        // Serves cached resources even when they are stale and uses the network only for what is
        // not cached.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.databaseEnabled = true
        settings.userAgentString = settings.userAgentString
        settings.setSupportZoom(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    private fun createWebViewClient(webView: WebView): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Matching is a case-insensitive substring test that stops at the first hit; a
                // null url becomes the text "null". If no installed app handles the intent, the
                // exception is dropped and the page keeps loading in the WebView.
                var isRedirectionUrl = false
                for (redirectionUrl in Constants.Redirection.getUrls()) {
                    if (url.toString().contains(redirectionUrl, ignoreCase = true)) {
                        isRedirectionUrl = true
                        break
                    }
                }
                if (isRedirectionUrl) {
                    try {
                        this@WebPageActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                var isRedirectionUrl = false
                for (redirectionUrl in Constants.Redirection.getUrls()) {
                    // Tests the WebView's current page rather than the failed request. An error on
                    // any resource while a matching page is shown therefore triggers the
                    // blank-then-back step.
                    if (webView.url.toString().contains(redirectionUrl, ignoreCase = true)) {
                        isRedirectionUrl = true
                        break
                    }
                }
                if (isRedirectionUrl) {
                    // The page is blanked first, then a script asks the history to step back one
                    // entry.
                    view?.loadUrl("about:blank")
                    view?.loadUrl("javascript:history.go(-1)")
                }
            }
        }
    }

    override fun initViews() {
        val webView = binding.webView
        configureWebView(webView)
        // Remote debugging is on only when the app's FLAG_DEBUGGABLE bit is set.
        WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        intent.extras?.let { bundle ->
            val webPageUrl = bundle.getString("WEB_PAGE_URL")
            webPageUrl?.let {
                webView.loadUrl(it)
            }
            webView.webViewClient = createWebViewClient(webView)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When there is no history to go back to, the activity finishes immediately.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
        })
    }
}
