/*
 * Enumerates three loading states, normal, loading and error, plus a static patch-redirect field.
 */
package app.theater.episode

import com.meituan.robust.ChangeQuickRedirect

enum class LoadState {
    NORMAL,
    LOADING,
    ERROR;

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
