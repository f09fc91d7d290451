/*
 * Shows or hides one view in response to player events, using two predicates supplied by the
 * caller. In onStart it registers itself with PlayerController2.instance, and in onStop it
 * unregisters, so events arrive only between start and stop. onDestroy drops the view reference,
 * after which events change nothing.
 */
package com.ss.android.ugc.aweme.theater.ui.panel

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.player.flow.PlayerController2
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import com.ss.android.ugc.aweme.player.extentions.LifecyclePlayerObserver
import common.ui.view.ext.BidPanel

class ViewVisibleDelegate(
    lifecycleOwner: LifecycleOwner,
    private var view: View?,
    private val visibleCondition: (PlayerEvent) -> Boolean,
    private val goneCondition: (PlayerEvent) -> Boolean

) : LifecyclePlayerObserver(lifecycleOwner) {

    override fun onPlayerStateChanged(transition: PlayerTransition.Transition.PlaybackTransition<out PlayerState2, out PlayerState, out PlayerEvent>) {
        // Transitions without an event are skipped.
        transition.event?.let {

            // visibleCondition is checked first, so an event that satisfies both predicates makes
            // the view visible. An event that satisfies neither leaves the view as it is.
            if (visibleCondition.invoke(it)) {

                view?.visibility = View.VISIBLE

            } else if (goneCondition.invoke(it)) {
                // Hiding goes through BidPanel.setGone(view, true), while showing sets visibility
                // directly.
                view?.let { BidPanel.setGone(it, true) }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After this the view stays null, so any later callback is a no-op.
        view = null
    }

    override fun onStart(owner: LifecycleOwner) {
        PlayerController2.instance.addObservers(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        PlayerController2.instance.removeObservers(this)
    }

}
