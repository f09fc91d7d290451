package live.floatwindow

import app.playback.progress.ProgressMarker
import com.meituan.robust.ChangeQuickRedirect

/**
 * Adds no behaviour beyond ProgressMarker apart from the patch hook field.
 */
open class MiniWindowBase : ProgressMarker {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
