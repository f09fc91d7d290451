package app.core.client.car.main.common.report

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Keeps the activity that the report flow opens its page from: the feed card's more menu binds
 * it right before it asks for the report page, and the handler of that request reads it.
 */
object ReportHelper {
    private var activityRef: WeakReference<FragmentActivity>? = null

    @JvmStatic
    fun bindActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }

    /** The bound activity while it is alive, else null. */
    @JvmStatic
    val activity: FragmentActivity?
        get() = activityRef?.get()
}
