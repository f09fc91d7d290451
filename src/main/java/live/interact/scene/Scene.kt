/*
 * Base type of a scene, with an id and a play-mode flag that defaults to false.
 */
package live.interact.scene

open class Scene(open val sceneId: Int, open val withPlayMode: Boolean = false)
