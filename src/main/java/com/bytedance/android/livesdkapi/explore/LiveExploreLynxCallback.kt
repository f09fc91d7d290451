/*
 * Two notifications a creator can send: runtime ready, and web fragment replacement.
 */
package com.bytedance.android.livesdkapi.explore

import androidx.annotation.Keep

@Keep
interface LiveExploreLynxCallback {
    fun onRuntimeReady()

    fun onReplaceWebFragment()
}
