/*
 * Presenter that starts loading a shoot effect asset and hands the file to its view.
 * startPlayShootAnim builds a chain: ShootLoadListener wraps the view and end callback, and
 * AssetLoadCallback wraps that listener with a start time. The download either starts at once or
 * waits for the assets manager. When the file is ready the path flows back through both wrappers
 * to ShootEffectView.onResourceLoaded as a ShootAsset.
 */
package live.shoot.effect

import com.bytedance.android.live.gift.IGiftService
import app.core.ServiceLocator
import app.live.assets.AssetsManager2
import app.live.banner.LiveWidgetHost
import app.live.message.presenter.BasePresenter2
import io.reactivex.disposables.CompositeDisposable

/**
 * 彩蛋动效播放
 */
class ShootEffectPresenter : BasePresenter2<ShootEffectPresenter.ShootEffectView>() {

    interface ShootEffectView : LiveWidgetHost {
        fun onResourceLoaded(asset: ShootAsset)
    }

    /**
     * Resolved lazily from IGiftService on first use, then shared with AssetsLoadListener.
     */
    val assetsManager: AssetsManager2 by lazy {
        ServiceLocator.getService(IGiftService::class.java).assetsManager
    }

    private val disposables = CompositeDisposable()

    override fun attachView(view: ShootEffectView) {
        super.attachView(view)
    }

    fun startPlayShootAnim(assetId: Long, callback: () -> Unit) {
        val loadCallback = AssetLoadCallback(ShootLoadListener(this, assetId, callback), System.currentTimeMillis(), assetId)
        // A known asset id is downloaded immediately; otherwise a listener is registered so that
        // the download starts once the manager reports its assets.
        if (assetsManager.findById(assetId) != null) {
            assetsManager.download(assetId, loadCallback, 4)
        } else {
            assetsManager.addListener(AssetsLoadListener(this, assetId, loadCallback))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
