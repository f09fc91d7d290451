package app.live.scene

import live.interact.scene.SceneWithPlayMode

/**
 * The room's current link scene, as InteractionViewModel's scene cell holds it: the scene type
 * with its play modes, null before the room's scene is known. AbsInteractionFragment reads it to
 * keep the anchor-pause tips out of talk-room and anchor-link scenes.
 */
class SceneInfo(val scene: SceneWithPlayMode?)
