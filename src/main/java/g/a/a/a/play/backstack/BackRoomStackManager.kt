/*
 * Keeps one BundleStore of back-room bundles per activity, creating it on first request and
 * dropping it once that activity is finishing. The shared transform and filter lists are filled
 * once in init, with duplicates skipped, and are passed to every new stack. stackMap is a view of
 * the lazily built backRoomStacks map, so both names refer to the same entries.
 */
package g.a.a.a.play.backstack

import android.annotation.SuppressLint
import android.app.Activity
import app.logging.LogUtils
import app.live.sdk.core.room.backstack.filter.AppointedFilter
import app.live.sdk.core.room.backstack.filter.AudienceFilter
import app.live.sdk.core.room.backstack.filter.BannedFilter
import app.live.sdk.core.room.backstack.filter.CreatorFilter
import app.live.sdk.core.room.backstack.transform.BroadcastTransform
import app.live.sdk.core.room.backstack.transform.CreatorIdTransform
import app.live.sdk.core.room.backstack.transform.CurrentIndexTransform
import app.live.sdk.core.room.backstack.transform.RoomIdTransform
import app.live.room.callback.BundleStore
import java.util.HashMap

@SuppressLint("UseSparseArrays")
object BackRoomStackManager {

    val filters = ArrayList<Any>()

    val transforms = ArrayList<Any>()


    init {
        addIfAbsent(transforms, BroadcastTransform())
        addIfAbsent(transforms, RoomIdTransform())
        addIfAbsent(transforms, CreatorIdTransform())
        addIfAbsent(transforms, CurrentIndexTransform())

        addIfAbsent(filters, CreatorFilter())
        addIfAbsent(filters, AppointedFilter())
        addIfAbsent(filters, BannedFilter())
        addIfAbsent(filters, AudienceFilter())
    }

    fun destroyBackRoomStack(activity: Activity?) {
        // A stack is removed only for a finishing activity; for null or a running activity the
        // call only logs the remaining count.
        if (activity != null && activity.isFinishing) {
            stackMap.remove(activity.hashCode())
        }
        LogUtils.debug("LiveBackRoomStack", "destroyBackRoomStack for $activity, remaining cnt: ${stackMap.size}")
    }

    // One stack per activity, keyed by the activity's hash code (0 without an activity).
    fun getBackRoomStack(activity: Activity?): BundleStore {

        val hashCode = activity?.hashCode() ?: 0

        // On a miss, the new stack is stored under the key, so later calls for that activity get
        // the same instance.
        return stackMap[hashCode] ?: BackRoomStack(transforms, filters).also {
            if (stackMap[hashCode] == null) {
                stackMap[hashCode] = it
            }
        }
    }


    private val backRoomStacks: HashMap<Int, BundleStore> by lazy {
        HashMap()
    }

    fun <T> addIfAbsent(list: ArrayList<T>, o: T) {
        // Relies on equals, so an element equal to one already in the list is not added again.
        if (!list.contains(o)) list.add(o)
    }

    val stackMap: MutableMap<Int, BundleStore>
        get() = backRoomStacks
}
