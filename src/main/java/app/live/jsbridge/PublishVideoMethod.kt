package app.live.jsbridge

import android.app.Activity
import io.reactivex.disposables.CompositeDisposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import live.publish.rx.PublishPipeline
import java.lang.ref.WeakReference

/**
 * "publishVideo" (发布作品): downloads the page's video and publishes it through the same pipeline
 * that SaveDraftMethod uses; success once the pipeline completes.
 */
class PublishVideoMethod : BaseHybridHandler<SaveDraftMethod.Params, Any>() {

    private var activityRef: WeakReference<Activity>? = null
    private val disposables = CompositeDisposable()

    /** The activity of the page; returns this method for the factory. */
    fun withActivity(activity: Activity?): PublishVideoMethod {
        activityRef = activity?.let { WeakReference(it) }
        return this
    }

    override fun handle(params: SaveDraftMethod.Params, context: BridgeContext) {
        val host = activityRef?.get() ?: context.context
        if (host == null) {
            finishWithFailure(IllegalStateException("no context to publish from"))
            return
        }
        disposables.add(
            PublishPipeline().publish(host, params).subscribe({ }, { error ->
                finishWithFailure(error)
            }, {
                finishWithSuccess()
            })
        )
    }

    override fun release() {
        disposables.clear()
    }
}
