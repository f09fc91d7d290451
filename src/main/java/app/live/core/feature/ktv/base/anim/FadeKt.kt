package app.live.core.feature.ktv.base.anim

import android.view.View

private const val FADE_MS = 200L

/** Shows [view] by fading it in from transparent. */
fun fadeIn(view: View) {
    view.animate().cancel()
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(FADE_MS).start()
}

/** Fades [view] out, then hides it (GONE). */
fun fadeOut(view: View) {
    view.animate().cancel()
    view.animate().alpha(0f).setDuration(FADE_MS).withEndAction {
        view.visibility = View.GONE
        view.alpha = 1f
    }.start()
}
