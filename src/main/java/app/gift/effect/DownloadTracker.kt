package app.gift.effect

import app.logging.LogUtils
import app.resource.resolver.Resolver
import io.reactivex.SingleEmitter
import java.util.concurrent.atomic.AtomicInteger

/**
 * Follows one download pass of AssetsDefaultDownloadPolicy: [totalCount] assets, each either
 * skipped ([markSkipped]) or handed to AssetsManager with this tracker, which then hears its end.
 * When every asset is accounted for, the pass's duration is logged once.
 */
class DownloadTracker(@JvmField val cacheHelper: Resolver) : EffectDownloadCallback {

    @JvmField
    var totalCount: Int = 0

    private val done = AtomicInteger()
    private var startTime = 0L

    fun start() {
        startTime = System.currentTimeMillis()
        done.set(0)
    }

    fun markSkipped() {
        count()
    }

    override fun onComplete() {
        count()
    }

    override fun onFileReady(assetId: Long, emitter: SingleEmitter<Any>) {
        count()
        emitter.onSuccess(assetId)
    }

    private fun count() {
        if (done.incrementAndGet() == totalCount) {
            LogUtils.info("DownloadTracker", "download pass of $totalCount assets done in ${System.currentTimeMillis() - startTime} ms")
        }
    }
}
