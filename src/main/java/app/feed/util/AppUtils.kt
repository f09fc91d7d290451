package app.feed.util

import android.content.Context
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import java.io.Closeable

// 常用函数

fun nullToEmpty(value: String?) = value
    ?: ""

/**
 * Null is ignored; a failing close is logged rather than thrown, so callers cannot tell it failed.
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: Exception) {
        Logger.e("closeable", "auto catch", e)
    }
}

/**
 * 检测网络，显示错误 Toast
 */
fun checkNetworkOrToast(context: Context = GlobalContext.getContext(), errorMsg: String = context.resources.getString(R.string.network_unavailable)): Boolean {
    return if (!NetworkUtils.isNetworkAvailable(context)) {
        UIUtils.displayToast(context, errorMsg)
        false
    } else true
}

/**
 * 不加锁的 Lazy（LazyThreadSafetyMode.NONE），只在没有多线程问题的情况下使用
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> lazyNone(noinline initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

/** The same helpers for callers that name them as members of AppUtils (Java and Kotlin). */
object AppUtils {
    @JvmStatic
    @JvmOverloads
    fun checkNetworkOrToast(
        context: Context = GlobalContext.getContext(),
        errorMsg: String = context.resources.getString(R.string.network_unavailable)
    ): Boolean = app.feed.util.checkNetworkOrToast(context, errorMsg)

    @JvmStatic
    fun nullToEmpty(value: String?): String = app.feed.util.nullToEmpty(value)

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) = app.feed.util.closeQuietly(closeable)

    /**
     * The feed type of the home page a player page (an event type) belongs to, as the home pager
     * gives its pages FEED_TYPE: homepage_hot 0, homepage_follow 1, homepage_nearby 7; -1 for any
     * other page.
     */
    @JvmStatic
    fun resolvePage(page: String?): Int = when (page) {
        "homepage_hot" -> 0
        "homepage_follow" -> 1
        "homepage_nearby" -> 7
        else -> -1
    }
}
