/*
 * Contract for the interact scene controller, which exposes the current scene state and its
 * source, the team-fight room info and texts, fight-progress flags, and two checks that return a
 * TeamFightCheckResult.
 */
package app.interact.state

import app.interact.model.TeamFightCheckRequest
import app.interact.model.TeamFightCheckResult
import app.interact.model.TeamFightInfo

/**
 * 互动状态控制器接口
 */
interface InteractController {
    fun getState(): SceneState
    fun updateScene(scene: Int, playMode: Int)
    fun getStateSource(): StateSource
    fun getTitle(index: Int): String
    fun getRoomInfo(): TeamFightInfo
    fun getText(): String
    fun isEnabled(): Boolean
    fun isSytatoOn(): Boolean
    fun isFightStarted(): Boolean
    fun isInFight(): Boolean
    fun getPkStage(): String?
    fun setMode(mode: Int)
    /**
     * Callers may omit the request, which then defaults to a newly constructed
     * TeamFightCheckRequest.
     */
    fun requestJoin(request: TeamFightCheckRequest = TeamFightCheckRequest()): TeamFightCheckResult
    fun requestPayment(type: Int = 0, amount: Long = 0, reason: String = ""): TeamFightCheckResult
    fun showToast(message: String)
}
