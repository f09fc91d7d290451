/*
 * Checks the provider's current scene id, using 9 for ktv rooms and 10 for short video.
 */
package live.interact.scene

fun RoomSceneProvider.isKtvRoom() =
    currentScene.sceneId == 9
fun RoomSceneProvider.isShortVideo() =
    currentScene.sceneId == 10
