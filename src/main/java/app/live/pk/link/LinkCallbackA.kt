/*
 * On reset, asks PkLinkController to attach the live stream for the held session; progress updates
 * are ignored.
 */
package app.live.pk.link

import app.interaction.landscape.LinkSession
import app.live.callback.IntCallback

class LinkCallbackA(
    val owner: PkLinkController,
    val callback: LinkSession
) : IntCallback {
    override fun onReset() {

        PkLinkController.dispatchAttachLiveStream(owner, callback)
    }

    override fun onProgress(progress: Int) {
    }
}
