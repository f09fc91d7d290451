/*
 * Resolves a context to the activity that ContextUtils finds for it, or returns the context
 * itself; null stays null.
 */
package app.live.stats

import android.content.Context
import app.common.util.ContextUtils

object CommerceRouter {
    @JvmStatic
    fun from(context: Context?): Context? {
        if (context == null) return null
        return ContextUtils.getActivity(context) ?: context
    }
}
