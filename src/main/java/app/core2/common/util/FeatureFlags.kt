/*
 * Returns true when at least one activity can handle the given intent.
 */
package app.core2.common.util

import android.content.Context
import android.content.Intent

object FeatureFlags {

    @JvmStatic
    fun isIntentAvailable(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}
