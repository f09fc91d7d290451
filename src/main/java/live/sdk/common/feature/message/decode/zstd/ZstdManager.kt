package live.sdk.common.feature.message.decode.zstd

import app.logging.LogUtils
import app.zstd.NativeLoader
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds the once-only start of zstd message decoding: callers lock on it, check and set
 * [initialized], then [start] it, which loads the native decompressor.
 */
object ZstdManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var initialized: Boolean = false

    fun start() {
        NativeLoader.loadZstd()
    }

    fun logError(stage: String, e: Throwable) {
        LogUtils.errorWithThrowable("garvinia_msg", "message zstd manager $stage", e)
    }
}
