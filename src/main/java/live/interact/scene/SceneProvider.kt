package live.interact.scene

import io.reactivex.Observable

interface SceneProvider {
    fun getSceneStream(): Observable<SceneWithPlayMode>
    fun getCurrentScene(): SceneWithPlayMode
    fun setScene(scene: SceneWithPlayMode)
    fun getPreviousScene(): SceneWithPlayMode

    fun getDefaultScene(): SceneWithPlayMode

    fun getModeStream(): Observable<Int>
    fun setSceneMode(scene: SceneWithPlayMode)
    fun setMode(mode: Int)

    fun isActive(): Boolean
    fun getMode(): Int

    fun reset()

    companion object SceneDefaults {
        // Scene codes grouped for this provider; 12 also drives isMode12Scene on
        // SceneWithPlayMode.
        val sceneCodes = setOf(12, 8, 13)
    }
}
