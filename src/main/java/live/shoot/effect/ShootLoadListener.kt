/*
 * Resource callback that logs success and passes the loaded path, asset id and end callback to the
 * presenter's view as a ShootAsset.
 */
package live.shoot.effect

import app.ceremony.viewmodel.CeremonyViewModel.ResourceCallback
import app.easteregg.EggLogger

class ShootLoadListener(val presenter: ShootEffectPresenter, val assetId: Long, val callback: () -> Unit) : ResourceCallback {

    override fun onResourceLoaded(filePath: String) {
        EggLogger.log("load shoot resource success")
        // If the view is detached by the time the file arrives, the safe call drops the asset
        // silently.
        presenter.view?.onResourceLoaded(ShootAsset(assetId, filePath, callback))
    }
}
