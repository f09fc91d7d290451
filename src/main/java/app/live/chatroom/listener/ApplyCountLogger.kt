/*
 * Takes an Rx response and, when it holds guideline-count data, passes a "count : N" string to d
 * with the ApplyPop tag.
 */
package app.live.chatroom.listener

import app.interact.model.GuidelineCountInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer
import live.util2.d

/**
 * 应用申请数量日志记录器
 */
object ApplyCountLogger : Consumer<Any?> {
    override fun accept(response: Any?) {
        // A non-null response of any other type throws ClassCastException here; a null response is
        // skipped.
        val result = response as ApiResponse3<*>?
        if (result != null) {
            // Null data returns early, so nothing reaches d.
            val info = result.data as GuidelineCountInfo? ?: return
            "count : ${info.showGuidelineCount}".d("ApplyPop")
        }
    }
}
