/*
 * Bridges download listener events to a DefaultDraftCallbacks instance: failure, progress and
 * success each run the base handler first, then invoke the matching callback.
 */
package live.publish.rx

import app.download.error.DownloadException
import app.download.listener.BaseDownloadListener
import app.download.model.AdContext

class DraftUploadListener(private val callbacks: DefaultDraftCallbacks) : BaseDownloadListener() {

    override fun onFailed(ad: AdContext?, exception: DownloadException) {
        super.onFailed(ad, exception)
        callbacks.onFail.invoke(exception)
    }

    override fun onProgress(ad: AdContext?) {
        super.onProgress(ad)
        // A null context skips the progress callback entirely.
        ad?.let { callbacks.onProgress.invoke(it.getDownloadProgress()) }
    }

    override fun onSuccessed(ad: AdContext?) {
        super.onSuccessed(ad)
        callbacks.onFinish.invoke()
    }

}
