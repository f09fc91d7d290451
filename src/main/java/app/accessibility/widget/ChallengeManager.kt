/*
 * A process-wide singleton, created on first access under a lock, that exposes a public mutable
 * list of LiveLifeCycleListener.
 */
package app.accessibility.widget

import app.webview.LiveLifeCycleListener
import java.util.ArrayList

class ChallengeManager private constructor() {

    val listeners = ArrayList<LiveLifeCycleListener>()

    companion object {
        val instance: ChallengeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChallengeManager()
        }
    }

    // Does not register the listener.
    fun addListener(listener: LiveLifeCycleListener){

    }

}
