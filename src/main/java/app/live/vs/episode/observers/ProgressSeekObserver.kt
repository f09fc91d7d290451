/*
 * Forwards each non-null position from a Long LiveData to the owner's video listener as a seek
 * target. A null value or a missing listener means no seek happens.
 */
package app.live.vs.episode.observers

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressSeekObserver(val owner: VSVideoFragment) :
    Observer<Long> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(it: Long?) {
        if (PatchProxy.proxy(
                arrayOf(it),
                this,
                changeQuickRedirect,
                false,
                52137
            ).isSupported
        ) {
            return
        }
        // The value is passed unchanged, so its units are whatever the source posts.
        it?.let {
            owner.videoListener?.seekTo(it)
        }
    }

}
