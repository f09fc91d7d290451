/*
 * Declares a scene provider that tracks current, previous and default scenes with play modes, plus
 * a mode value and its stream. Here the default scene may be null, and the companion holds codes
 * 12, 8 and 13.
 */
package live.interact.scene

import io.reactivex.Observable

interface SceneProvider {
    val sceneStream: Observable<SceneWithPlayMode>
    val currentScene: SceneWithPlayMode
    fun setScene(scene: SceneWithPlayMode)
    val previousScene: SceneWithPlayMode

    val defaultScene: SceneWithPlayMode?

    val modeStream: Observable<Int>
    fun setSceneMode(scene: SceneWithPlayMode)
    fun setMode(mode: Int)

    val isActive: Boolean
    val mode: Int

    fun reset()

    companion object DEFAULTS {
        val sceneCodes = setOf(12, 8, 13)
    }
}
