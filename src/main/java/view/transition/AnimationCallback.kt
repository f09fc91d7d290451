package view.transition

/**
 * Told by a [ViewTransition]'s animators when its scale and fade phases start and end; the
 * fade-out reports only its end.
 */
interface AnimationCallback {
    fun onScaleStart()

    fun onScaleEnd()

    fun onFadeInStart()

    fun onFadeInEnd()

    fun onFadeOutEnd()
}
