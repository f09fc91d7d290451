/*
 * Enumerates scene kinds, from SCENE_NONE through the game, song and pause scenes.
 */
package app.live.ui

enum class SceneType {
    SCENE_NONE,
    SCENE_ANCHOR_GAME,
    SCENE_DRAW_AND_GUESS,
    SCENE_SOUND_EFFECT,
    SCENE_KTV,
    SCENE_PRIVINIX,
    SCENE_INTERACTIVE_SONG,
    SCENE_PAUSE_LIVE,
    SCENE_WGAME
}
