package live.interact.scene

import io.reactivex.Observable

interface RoomSceneProvider {
    fun getSceneStream(): Observable<Scene?>
    fun getCurrentScene(): Scene
    fun setScene(scene: Scene?)

    fun reset()
    companion object RoomSceneDefaults {
        // Scene codes for room scenes; 9 and 10 are the values the isKtvRoom and isShortVideo
        // checks compare against.
        val sceneCodes = setOf(5, 9, 10)
    }
}
