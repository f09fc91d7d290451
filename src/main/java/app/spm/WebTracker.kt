package app.spm

import android.os.Build
import android.webkit.WebResourceError
import live.util2.LiveUtils

object WebTracker {

    enum class TrackerType(private val type: String) {
        WEB("web"),
        LYNX("lynx"),
        OTHER("other");

        fun getType(): String = type
    }

    enum class ErrorCode(val code: Int) {
        SUCCESS(0),
        UNKNOWN_CODE(-1)
    }

    @JvmStatic
    fun trackPageLoaded(url: String?, roomId: String?, source: String?, trackerType: TrackerType?) {
        CastStateObserver.monitorEvent(
            "garvinia_hybrid_page_load",
            LiveUtils.jsonOf("status_code", ErrorCode.SUCCESS.code, "category_1", trackerType?.getType(), "category_2", source),
            null,
            LiveUtils.jsonOf("url", url, "room_id", roomId)
        )
    }

    @JvmStatic
    fun trackPageDuration(url: String?, roomId: String?, source: String?, duration: Long, trackerType: TrackerType?) {
        CastStateObserver.monitorEvent(
            "garvinia_hybrid_page_duration",
            LiveUtils.jsonOf("duration", duration, "category_1", trackerType?.getType(), "category_2", source),
            null,
            LiveUtils.jsonOf("url", url, "room_id", roomId)
        )
    }

    @JvmStatic
    fun trackError(url: String?, roomId: String?, source: String?, trackerType: TrackerType?, error: WebResourceError?) {
        val code = if (error != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) error.errorCode else ErrorCode.UNKNOWN_CODE.code
        val desc = if (error != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) error.description?.toString() else null
        CastStateObserver.monitorEvent(
            "garvinia_hybrid_page_error",
            LiveUtils.jsonOf("status_code", code, "category_1", trackerType?.getType(), "category_2", source),
            desc,
            LiveUtils.jsonOf("url", url, "room_id", roomId)
        )
    }
}
