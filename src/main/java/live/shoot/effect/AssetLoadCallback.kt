/*
 * Asset download listener that times a single asset load and forwards the file path to a resource
 * callback. On success it reports the elapsed time since startTime; on failure it logs the message
 * and reports the asset id.
 */
package live.shoot.effect

import app.ceremony.viewmodel.CeremonyViewModel.ResourceCallback
import app.easteregg.EggLogger
import app.live.assets.GiftAssetsUpdateListener

class AssetLoadCallback(private val listener: ResourceCallback, private val startTime: Long, private val assetId: Long)
    : GiftAssetsUpdateListener() {

    override fun onError(e: Throwable?) {
        EggLogger.log("load asset: $assetId failed due to ${e?.message}")
        EggLogger.reportAssetLoadError(assetId)
    }

    override fun onFileReady(l: Long, s: String?) {
        super.onFileReady(l, s)
        // A null path still runs the superclass handling but neither notifies the listener nor
        // reports a load time.
        s?.let {
            listener.onResourceLoaded(it)
            // The elapsed time counts from when the callback was created, so it includes any wait
            // for the asset list.
            EggLogger.reportAssetLoadStatus(assetId, System.currentTimeMillis() - startTime)
        }
    }

    override fun getTag(): String {
        return "ShootEffectPresenter.loadResource"
    }
}
