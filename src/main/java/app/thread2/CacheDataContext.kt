package app.thread2

import com.meituan.robust.ChangeQuickRedirect

/** The hot-patch redirect that the downloader's executor hook asks; nothing sets it, so the hook runs as written. */
object CacheDataContext {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
