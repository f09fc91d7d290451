package feature.live.room.app.call

import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.ConcurrentHashMap

/** Tracks the phone-call state seen by the live rooms. */
class CallStateTracker {
    /**
     * The shared registry of call states, keyed by room id. The live play page clears it for every
     * room when its page is released.
     */
    object Registry {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val entries: MutableMap<Long, Int> = ConcurrentHashMap()
    }
}
