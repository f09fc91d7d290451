/*
 * Exposes a settable string to JavaScript through a getter that returns an empty string while it
 * is unset.
 */
package com.bytedance.ies.bullet.service.webkit

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

class GlobalProps {

    @JvmField
    var globalProps: String? = null

    @JavascriptInterface
    @Keep
    fun getGlobalProps() = globalProps ?: ""
}
