/*
 * Handles download callbacks for a background image requested by DigitAvatarController. Failures
 * are logged with their exception; on success the saved path becomes a File that is sent through
 * the controller if it is attached, or stored as its pendingFile otherwise.
 */
package live.digitavatar

import app.download.error.DownloadException
import app.download.listener.BaseDownloadListener
import app.download.model.AdContext
import app.logging.LogUtils
import java.io.File

private const val TAG = "KtvDigitAvatar"

class DigitAvatarDownloadListener(private val avatarController: DigitAvatarController) : BaseDownloadListener() {
    override fun onCanceled(ad: AdContext?) {
        super.onCanceled(ad)
    }

    override fun onFailed(ad: AdContext?, e: DownloadException?) {
        super.onFailed(ad, e)
        LogUtils.errorWithThrowable(TAG, "download image fail", e)
    }

    override fun onSuccessed(ad: AdContext?) {
        super.onSuccessed(ad)
        LogUtils.info(TAG, "download image success")
        // Nothing happens when the context or its file path is null.
        ad?.getFilePath()?.let {
            File(it)
        }?.let {
            if (avatarController.isAttached) {
                avatarController.sendAvatarImage(it)
            } else {
                avatarController.pendingFile = it
            }
        }
    }
}
