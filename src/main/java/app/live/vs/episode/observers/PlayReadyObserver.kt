/*
 * Marks the fragment's playback as ready on every change of the observed value; the Boolean itself
 * only goes to PatchProxy, so false triggers markPlaybackReady too.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayReadyObserver<T>(@JvmField val fragment: VSVideoFragment) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: T?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(data as Boolean?),
                this,
                changeQuickRedirect,
                false,
                52141
            ).isSupported
        ) {
            fragment.markPlaybackReady()
        }
    }
}
