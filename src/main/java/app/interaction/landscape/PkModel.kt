package app.interaction.landscape

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The show controller that InteractionShowStateMachine drives: hides the interaction view, shows it
 * partly, shows it completely at once, or completes a partly shown view.
 */
interface PkModel {
    fun hideInteractionView()
    fun showPartly(room: Room)
    fun directShowComplete(room: Room)
    fun continueShow(room: Room)
}
