/*
 * Holds the parameters of a room entry: source page, extras bundle, a live state that starts at
 * IDLE, and a fragment factory that returns null until it is replaced.
 */
package app.roomset.log

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.ServiceManager
import app.playback.base.LiveState
import com.bytedance.android.livehostapi.foundation.IHostContext
import androidx.lifecycle.LifecycleOwner

class RoomEntryParams private constructor(
    context: Context,
    var sourcePage: String,
    roomId: Long,
    lifecycleOwner: LifecycleOwner,
    var extras: Bundle,
) {

    var state: LiveState = LiveState.IDLE

    /**
     * Read once from extras, so later changes to the bundle do not reach it, and a missing key
     * gives null.
     */
    var enterFrom: String? = extras.getString("enter_from_merge")

    var enterMethod: String? = this.extras.getString("enter_method")

    var fragmentFactory: () -> Fragment? = { null }

    class HostContextHolder {
        /**
         * Resolved through ServiceManager each time a holder is created.
         */
        var context: Context = ServiceManager.getService(IHostContext::class.java).context()
        var tag: String = ""
        var extras: Bundle = Bundle()
    }
}
