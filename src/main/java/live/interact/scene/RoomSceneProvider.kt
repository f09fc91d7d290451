/*
 * Declares a stream, getter, setter and reset for the room's current Scene, with default codes 5,
 * 9 and 10.
 */
package live.interact.scene

import io.reactivex.Observable

interface RoomSceneProvider {
    val sceneStream: Observable<Scene>
    val currentScene: Scene
    fun setScene(scene: Scene)

    fun reset()
    companion object DEFAULTS {
        val sceneCodes = setOf(5, 9, 10)
    }
}
