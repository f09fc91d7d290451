/*
 * A singleton that is itself a ProgressMarker and exposes one shared mutable list of
 * ProgressMarker instances, which any caller can read or change.
 */
package app.live.room3

import app.playback.progress.ProgressMarker
import com.meituan.robust.ChangeQuickRedirect

public object CallbackRegistry : ProgressMarker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    public val listeners: MutableList<ProgressMarker> = ArrayList()
}
