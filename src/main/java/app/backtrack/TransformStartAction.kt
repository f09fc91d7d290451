/*
 * Starts the download-and-transform step of a backtrack once the previous stage completes. It
 * works out a wait so the step begins no earlier than 3 seconds after startTime. The presenter's
 * transform service then writes a new record file from the result's playUrl and the segment list.
 * ProgressConsumer, ErrorConsumer2 and BacktrackFinishAction are subscribed, SaveListAction runs
 * on disposal, and the disposable goes to the presenter's addDisposable.
 */
package app.backtrack

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.recorder.util.VideoFileManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import app.common.util.rx.RxTransformers

class TransformStartAction
    (
    private val presenter: BacktrackPresenter,
    private val startTime: Long,
    private val items: ArrayList<String>,
    private val progress: Float
) : Action {
    override fun run() {

        if (PatchProxy.proxy(
               emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                34882
            ).isSupported
        ) {
            return
        }
        // 开始转换
        // 距开始满3秒还需等待的时间
        val delayToLessThanOneSec = 3000 - (System.currentTimeMillis() - startTime)
        // For example, 1200 ms after startTime the delay is 1800, while 4000 ms after it the delay
        // is -1000 and is passed on unchanged. Two more hook checks on BacktrackPresenter's
        // redirect, static and then instance, can each stop the download before it is created.
        if (PatchProxy.proxy(
                arrayOf<Any?>(presenter, delayToLessThanOneSec, items, progress, 98f),
                null,
                BacktrackPresenter.changeQuickRedirect,
                true,
                34894
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any?>(delayToLessThanOneSec, items, progress, 98f),
                presenter,
                BacktrackPresenter.changeQuickRedirect,
                false,
                34899
            ).isSupported
        ) {
            return
        }
        // A fresh path is chosen on every run and later goes to BacktrackFinishAction, which
        // stores it as presenter.resultUrl.
        val outputPath = VideoFileManager.newRecordFilePath()
        val transformService = presenter.transformService
        // A null result gives a null playUrl, and the download is still requested with it.
        val sourceInfo = presenter.getResult()
        // progress and 98f are passed through exactly as given.
        val disposable: Disposable = transformService.downloadWithDelay(
            delayToLessThanOneSec, sourceInfo?.playUrl, items, outputPath, progress, 98f
        ).compose(RxTransformers.applySchedulers())
            .doOnDispose(SaveListAction(items))
            .subscribe(
                ProgressConsumer<Float>(presenter),
                ErrorConsumer2<Throwable>(presenter),
                BacktrackFinishAction(presenter, outputPath, items)
            )
        // Calls addDisposable as an extension defined in the presenter's scope, with the
        // disposable as receiver.
        with(presenter) { disposable.addDisposable() }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
