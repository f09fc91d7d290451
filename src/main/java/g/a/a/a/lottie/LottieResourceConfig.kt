/*
 * Fixed InteractStateProvider that reports the interact name "lottie" and link mode 0.
 */
package g.a.a.a.lottie

import app.ui.util.InteractStateProvider

class LottieResourceConfig : InteractStateProvider {

    private val folder = "lottie"

    override fun getInteractName(): String {
        return folder
    }

    override fun getLinkMode(): Int {
        return 0
    }

}
