/*
 * Reacts to the card's web page finishing its load, and only while the widget's view is still
 * valid. It shows the web view and, if present, the card image, then sends an init room-status
 * event carrying the widget's log parameters to the page and stops the widget's load timer.
 */
package app.live.welfare

import android.text.TextUtils
import android.webkit.WebView
import app.common.util.setVisibilityVisible
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareProjectCardWidget
import org.json.JSONException
import org.json.JSONObject

class WelfareCardWebListener(private val widget: WelfareProjectCardWidget) : IBrowserService.PageLoadListener {

    override fun onPageFinished(view: WebView, url: String) {
        // 页面加载完成：显示卡片并向 H5 发送初始化事件
        if (!widget.isViewValid()) return
        view.setVisibilityVisible()
        val imageView = widget.cardImageView
        if (imageView != null) {
            imageView.setVisibilityVisible()
        }
        try {
            val params = JSONObject()
            params.put("type", "init")
            params.put("log", widget.buildLogParams())
            val eventName = "H5_roomStatusChange"
            // The sender is checked before the call, so a widget without one just skips the event.
            if (widget.jsEventSender != null && !TextUtils.isEmpty(eventName)) {
                widget.jsEventSender?.sendJsEvent(eventName, params)
            }
            // The timer stops only if building the JSON succeeds; a JSONException skips the stop
            // and is only printed.
            widget.loadTimer?.stop()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
