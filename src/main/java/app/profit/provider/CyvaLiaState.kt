/*
 * Two-state marker, idle or active. Because it is sealed, when-expressions over it need no else
 * branch.
 */
package app.profit.provider

sealed class CyvaLiaState {

    object IdleState : CyvaLiaState()
    object ActiveState : CyvaLiaState()
}
