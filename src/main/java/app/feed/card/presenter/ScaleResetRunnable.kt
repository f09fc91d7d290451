/*
 * Animates a view back to scale 1 over 80 ms.
 */
package app.feed.card.presenter

import android.view.View

class ScaleResetRunnable(@JvmField val view: View) : Runnable {

    override fun run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
    }
}
