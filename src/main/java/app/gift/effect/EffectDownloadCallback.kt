package app.gift.effect

import io.reactivex.SingleEmitter

/**
 * Hears how one asset download of a batch ends (AssetsManager.downloadAssetInternal and its
 * listener): [onComplete] when the asset is done with (downloaded, already cached or failed),
 * [onFileReady] when its file is ready and a model download still follows; the emitter is answered
 * with the asset id once the tracker has counted it.
 */
interface EffectDownloadCallback {
    fun onComplete()

    fun onFileReady(assetId: Long, emitter: SingleEmitter<Any>)
}
