/*
 * Starts the transform of the tracks with a delay covering the rest of a 3000 ms window measured
 * from startTime. It subscribes ValueConsumer for progress, AppErrorConsumer for errors and
 * CompleteAction for completion, and registers the subscription through the manager's
 * addDisposable. The body runs only when neither PatchProxy check reports the call as supported.
 */
package app.calravio.backtrack

import app.common.util.rx.RxTransformers
import app.recorder.util.VideoFileManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

class DelayedRequestAction(private val presenter: AudienceBacktrackManager, private val startTime: Long, private val tracks: ArrayList<*>?, private val level: Float) : Action {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 53187).isSupported) return
        val manager = presenter
        // Remaining part of the 3000 ms window: started 1200 ms ago gives 1800, while more than
        // 3000 ms elapsed gives a negative value.
        val delay = 3000 - (System.currentTimeMillis() - startTime)
        // Patch hooks of the manager's static entry point and of the instance method behind it
        if (!PatchProxy.proxy(arrayOf<Any?>(manager, delay, tracks, level, 98.0f), null,
                AudienceBacktrackManager.changeQuickRedirect, true, 53210).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any?>(delay, tracks, level, 98.0f), manager,
                    AudienceBacktrackManager.changeQuickRedirect, false, 53212).isSupported) {
                val outputPath = VideoFileManager.newOutputPath()
                val transformService = manager.transformService
                val sourceInfo = manager.sourceInfo
                // The same outputPath goes to transform and to CompleteAction, so the stored video
                // URL names the file that transform was given.
                val disposable: Disposable = transformService.transform(delay, sourceInfo?.value, tracks, outputPath, level, 98.0f)
                    .compose(RxTransformers.applySchedulers())
                    .doOnDispose(DisposeAction(tracks))
                    .subscribe(ValueConsumer<Float>(manager), AppErrorConsumer<Throwable>(manager), CompleteAction(manager, outputPath, tracks))
                manager.addDisposable(disposable)
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
