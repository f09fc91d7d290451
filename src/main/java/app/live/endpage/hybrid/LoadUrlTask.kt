/*
 * Loads a fixed url through the manager when run as a posted Runnable.
 */
package app.live.endpage.hybrid

class LoadUrlTask(private val manager: HybridManager, private val url: String) :
    Runnable {
    override fun run() {
        manager.loadUrl(url)
    }
}
