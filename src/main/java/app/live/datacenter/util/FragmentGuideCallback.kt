package app.live.datacenter.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A follow-guide barrier held for as long as [fragment] lives: it is released when the fragment
 * is destroyed, or at once when there is no fragment.
 */
class FragmentGuideCallback(private val fragment: Fragment?) {

    fun attach(release: Runnable) {
        val owner = fragment
        if (owner == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            release.run()
            return
        }
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    release.run()
                }
            }
        })
    }
}
