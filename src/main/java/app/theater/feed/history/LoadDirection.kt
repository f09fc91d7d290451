/*
 * Marks whether a history load is a refresh or a load of further pages. HistoryPageState defaults
 * to REFRESH.
 */
package app.theater.feed.history

import com.meituan.robust.ChangeQuickRedirect

enum class LoadDirection {
    REFRESH, LOAD_MORE;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
