/*
 * Picks web client behaviour by mode: mode 0 answers requests whose URL contains mraid.js with the
 * holder's script, mode 1 hands URL loads and page events to a ControllerCommand, and other modes
 * fall back to BaseWebClient. Mode-1 callbacks cast the holder to MraidWebViewHolder, so it must
 * be one.
 */
package app.ad

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.command.ControllerCommand
import java.io.ByteArrayInputStream

open class MraidInterceptClient(
    val holder: WebViewHolder,
    val mode: Int
) : BaseWebClient(holder, 0) {

    final override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return when (mode) {
            0 -> {
                // Requests for mraid.js are answered with the holder's own script
                val url = request?.url?.toString().orEmpty()
                if ("mraid.js" in url) {
                    val jsContent = holder.mraidJs
                    // The body is encoded and labelled with the same Encodings.charset, so the
                    // declared encoding matches the bytes.
                    WebResourceResponse("text/javascript", Encodings.charset.name(), ByteArrayInputStream(jsContent.toByteArray(Encodings.charset)))
                } else {
                    null
                }
            }
            else -> super.shouldInterceptRequest(view, request)
        }
    }

    final override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return when (mode) {
            // Mode 0 handles only the request-based overload; the URL-string overload intercepts
            // nothing.
            0 -> null
            else -> super.shouldInterceptRequest(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (mode) {
            1 -> ControllerCommand(holder as MraidWebViewHolder, 19).handleUrl(url)
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, icon: Bitmap?) {
        when (mode) {
            // Clears pageReady on the command's target when a new page begins loading.
            1 -> (ControllerCommand(holder as MraidWebViewHolder, 19).target as MraidWebViewHolder).pageReady = false
            else -> super.onPageStarted(view, url, icon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            1 -> {
                // Base handling runs before the command is told the page is ready.
                super.onPageFinished(view, url)
                ControllerCommand(holder as MraidWebViewHolder, 19).onPageReady()
            }
            else -> super.onPageFinished(view, url)
        }
    }
}
