package app.ui.util

/**
 * Builds an AnimatorBuilder from init and hands back its controller; restart() plays it.
 */
object AnimationDsl {
    fun build(custom: Boolean = false, init: AnimatorBuilder.() -> Unit): AnimatorBuilder.AnimatorController {
        return AnimatorBuilder.AnimatorController(AnimatorBuilder(custom).apply(init))
    }
}
