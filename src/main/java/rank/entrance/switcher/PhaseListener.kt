/*
 * Receives the start and end of a row switch, with the incoming row.
 */
package rank.entrance.switcher

interface PhaseListener {

    fun onPhaseStart(active: SwitchItem?)

    fun onPhaseEnd(active: SwitchItem?)

}
