/*
 * Plays a gift asset as a Lottie animation that loops forever. It uses the gift service's
 * downloaded file when one exists, and otherwise downloads the asset first. Errors are logged and
 * not thrown.
 */
package app.link.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.ServiceLocator
import app.live.assets.DownloadCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.android.live.gift.IGiftService
import java.io.File
import java.io.FileInputStream

object AnimationLoader {

    @JvmStatic
    fun load(assetId: Long, view: LottieAnimationView?, owner: LifecycleOwner?) {
        if (view == null || assetId <= 0) {
            return
        }
        val manager = ServiceLocator.getService(IGiftService::class.java)?.getAssetsManager() ?: return
        val path = manager.getFilePath(assetId)
        // A stored path whose file is gone falls through to a fresh download.
        if (path != null && File(path).isFile) {
            play(view, path)
            return
        }
        manager.download(assetId, object : DownloadCallback {
            override fun onStart(id: Long) {}

            override fun onProgress(progress: Int) {}

            override fun onError(throwable: Throwable) {}

            override fun onFileReady(id: Long, filePath: String) {
                // With a null owner the animation always plays; otherwise it is dropped only once
                // the owner is DESTROYED.
                if (owner != null && owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return
                }
                // The download callback may arrive off the UI thread, so playback is posted to the
                // view.
                view.post { play(view, filePath) }
            }
        }, 0)
    }

    private fun play(view: LottieAnimationView, path: String) {
        try {
            view.setAnimation(FileInputStream(path), path)
            view.repeatCount = LottieDrawable.INFINITE
            view.playAnimation()
        } catch (e: Exception) {
            InRoomEventLogger.logEvent("asset animation failed: $path")
        }
    }
}
