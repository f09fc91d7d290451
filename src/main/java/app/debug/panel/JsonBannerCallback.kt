package app.debug.panel

import live.debug.setting.DebugItem
import app.payload.PayloadHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * Builds a `liveBannerInfo` JSON payload with the entered `maxDelayTime` (10 when the text is
 * not a number) and hands its UTF-8 bytes to [PayloadHandler].
 */
class JsonBannerCallback : DebugItem.TextSaveListener {
    /**
     * For example, "30" gives maxDelayTime 30, while "", "3.5" or "abc" fall back to 10.
     */
    override fun onSave(text: String) {
        if (PatchProxy.proxy(arrayOf(text), this, changeQuickRedirect, false, 37179).isSupported) return
        val log = JSONObject().also { json ->
            json.put(
                "liveBannerInfo",
                JSONObject().apply {
                    put("refresh", true)
                    // toLongOrNull turns bad input into the default instead of throwing.
                    put("maxDelayTime", text.toLongOrNull() ?: 10L)
                    put("desc", "DDD")
                },
            )
        }.toString()
        // toByteArray() with no charset argument encodes as UTF-8 in Kotlin.
        PayloadHandler.handle(log.toByteArray())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
