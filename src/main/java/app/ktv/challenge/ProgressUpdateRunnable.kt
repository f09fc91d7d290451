/*
 * Runnable that applies a progress value to a KtvChallengeProgressView through its static
 * updateProgress. The view and value are captured at construction, so the update uses them as they
 * were when the runnable was created, whenever it runs.
 */
package app.ktv.challenge

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.challenge.KtvChallengeProgressView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ProgressUpdateRunnable(private val progressView: KtvChallengeProgressView, private val view: View, private val progress: Int) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78201).isSupported) {
            return
        }

        KtvChallengeProgressView.updateProgress(progressView, view, progress)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
