/*
 * Singleton progress listener that ignores speed changes and saved or loaded progress positions,
 * and exposes one shared, initially empty mutable list as a Java field.
 */
package app.live.listeners

import app.playback.progress.ProgressListener2
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect

internal object EventSink : ProgressListener2 {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val items: MutableList<Any>

    init {
        ArrayList<Any>()
        items = ArrayList()
        NextLiveData<Any?>()
    }

    override fun onSpeedChanged(i: Int) {
    }

    override fun onProgressSaved(l: Long) {
    }

    override fun onProgressLoaded(l: Long) {
    }
}
