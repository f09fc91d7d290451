package live.interact.scene

/**
 * Both checks read the current scene on every call, so they follow scene changes made through
 * setScene.
 */
fun RoomSceneProvider.isKtvRoom() =
    getCurrentScene().sceneId == 9
fun RoomSceneProvider.isShortVideo() =
    getCurrentScene().sceneId == 10
