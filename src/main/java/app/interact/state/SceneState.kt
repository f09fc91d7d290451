/*
 * Scene and play-mode pair in which equality compares both fields.
 */
package app.interact.state

/**
 * 战前状态
 */
data class SceneState(
    val scene: Int,
    val playMode: Int
) {
    override fun toString(): String {
        return "StateBeforeTeamFight(scene=$scene, playMode=$playMode)"
    }
}
