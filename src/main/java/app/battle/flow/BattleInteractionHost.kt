/*
 * Lets battle code query interaction status and push an integer battle state.
 */
package app.battle.flow

interface BattleInteractionHost {
    fun isInteracting(): Boolean
    fun setBattleState(state: Int)
}
