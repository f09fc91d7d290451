/*
 * WebView callbacks: one when a page finishes loading and one when an error is received.
 */
package com.bytedance.android.livesdkapi.jsb

import android.webkit.WebView
import androidx.annotation.Keep

@Keep
interface IExternalLiveWebCallback {
    fun onPageFinished(view: WebView, url: String)

    fun onReceivedError(view: WebView, url: String, i: String)
}
