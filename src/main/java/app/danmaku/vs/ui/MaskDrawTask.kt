/*
 * Callback that draws the renderer's paths with the given type, without animation.
 */
package app.danmaku.vs.ui

class MaskDrawTask(private val renderer: DanmakuMaskRenderer,
                   private val index: Int
) : () -> Unit {

    override fun invoke() {
        renderer.view?.drawMaskPaths(renderer.paths, index, false)
    }
}
