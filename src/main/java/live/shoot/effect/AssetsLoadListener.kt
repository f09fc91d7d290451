/*
 * Deferred download trigger that starts the asset download once the assets manager delivers its
 * result. The delivered list itself is not examined.
 */
package live.shoot.effect

import com.bytedance.android.live.core.resources.AssetsModel
import app.live.assets.AssetsManager2

class AssetsLoadListener(val presenter: ShootEffectPresenter,
                         val assetId: Long, val loadCallback: AssetLoadCallback): AssetsManager2.ResultCallback {

    override fun onResult(list: MutableList<AssetsModel>?) {
        presenter.assetsManager.download(assetId, loadCallback, 4)
    }
}
