/*
 * Runnable that shows a toast listing the method names of every message in a response,
 * comma-separated after a fixed prefix.
 */
package app.calnevio.manager

import android.text.TextUtils
import app.cache.message.MessageResponse
import app.common.util.ToastUtils
import live.util2.LiveUtils

class CalneVioMessageLogger(private val response: MessageResponse) : Runnable {

    override fun run() {
        ToastUtils.showToast(LiveUtils.newStringBuilder("Host WS Message: ").append(TextUtils.join(",",response.messages.map { it.method })).toString())
    }
}
