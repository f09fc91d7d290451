package app.gift.effect.util

import app.live.assets.AssetsManagerRegistry
import app.core.ServiceLocator
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.live.gift.IGiftService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftAssetLoader {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until loadAssets runs, and also if the gift service returns no model.
     */
    @JvmField
    var assets: AssetsModel? = null

    fun loadAssets(effectId: Long){
        if (PatchProxy.proxy(arrayOf<Any?>(effectId),this, changeQuickRedirect,false,64857).isSupported) {
            return
        }
        // Each call replaces the previous model, so the field always reflects the last effect id
        // loaded.
        assets =  AssetsManagerRegistry.getManager("effects").findById(effectId)
    }
}
