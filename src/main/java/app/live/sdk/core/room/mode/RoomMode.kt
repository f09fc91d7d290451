package app.live.sdk.core.room.mode

import live.interact.scene.RoomSceneProvider

/**
 * Room-mode checks on the voice room's current sub-scene (LiveRoomViewModel.voiceFenneVanSubScene):
 * scene 9 is the KTV room, scene 10 the short-video scene.
 */

/** True while the room's current scene is KTV (scene 9). */
fun isKtvMode(provider: RoomSceneProvider): Boolean = provider.currentScene?.sceneId == 9

/** True while the room plays short videos (scene 10), where the gift entry is not offered. */
fun hidesGiftEntry(provider: RoomSceneProvider): Boolean = provider.currentScene?.sceneId == 10
