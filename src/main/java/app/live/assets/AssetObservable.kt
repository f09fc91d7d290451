/*
 * Turns one download request on AssetsManager2 into an Rx source. Subscribing starts the download
 * for sourceId. The first callback that finishes the request emits one AssetRecord and completes
 * the stream, or signals an error.
 */
package app.live.assets

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AssetObservable(val assetsManager: AssetsManager2, val sourceId: Long, val sourceFrom: Int) : ObservableOnSubscribe<AssetsLoader.AssetRecord> {

    override fun subscribe(emitter: ObservableEmitter<AssetsLoader.AssetRecord>) {
        assetsManager.download(sourceId, object : DownloadCallback {
            override fun onStart(assetId: Long) {
                // Starting the download counts as a finished result with errorCode -1 and no path.
                // The loader reads -1 as partial success.
                emitter.onNext(AssetsLoader.AssetRecord(assetId, "", -1, assetsManager.findById(assetId)?.resourceType ?: 0))
                emitter.onComplete()
            }

            override fun onError(e: Throwable?) {
                emitter.onError(e ?: IllegalStateException("unknown exception,onFailed arg is null"))
            }

            override fun onProgress(progress: Int) {
            }

            override fun onFileReady(assetId: Long, destFilePath: String?) {
                // A ready file gives errorCode 0. A null path becomes an empty string, and an
                // asset that cannot be found gets resourceType 0.
                emitter.onNext(AssetsLoader.AssetRecord(assetId, destFilePath ?: "", 0, assetsManager.findById(assetId)?.resourceType ?: 0))
                emitter.onComplete()
            }
        }, sourceFrom)
    }
}
