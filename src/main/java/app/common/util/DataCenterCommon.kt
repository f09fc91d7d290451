package app.common.util

import android.app.Activity
import androidx.fragment.app.Fragment
import com.bytedance.ies.sdk.widgets.DataCenter

/** Common state of the room page that a [DataCenter] belongs to. */
class RoomPageCommon(private val dataCenter: DataCenter) {

    /**
     * Whether the page is going away: its activity (that of the fragment or activity that owns
     * the data center) is finishing or gone.
     */
    val isFinishing: Boolean
        get() {
            val activity: Activity? = when (val owner = dataCenter.lifecycleOwner) {
                is Fragment -> owner.activity
                is Activity -> owner
                else -> return false
            }
            return activity == null || activity.isFinishing
        }
}

/** The common state of the room page this data center belongs to. */
val DataCenter.common: RoomPageCommon
    get() = RoomPageCommon(this)
