/*
 * Handles the skin list response from SkinApi. It takes the vertical image map of the first skin
 * and then its horizontal one, and passes each map's values to SkinPreloader.prefetchImages for
 * disk caching. Missing data, a null skin list or a null map skips only that half.
 */
package app.live.skin

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.model3.RoomSkinList
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

/**
 * A function to consume the result of SkinApi.fetchSkinList().
 */
class SkinFetchConsumer<T> : Consumer<ApiResponse3<RoomSkinList>> {
    override fun accept(apiResponse: ApiResponse3<RoomSkinList>?) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(apiResponse), this, changeQuickRedirect, false, 85006)
        if (redirect.isSupported) return
        // The response must be non-null, and only the first skin's images are prefetched.
        val skins = (apiResponse!!.data as RoomSkinList?)?.skins
        val list = (skins?.get(0)?.verticalImages)?.values

        list?.also {
            SkinPreloader.prefetchImages(it)
        }

        // The horizontal pass does not depend on the vertical one, so a skin with only horizontal
        // images is still prefetched.
        val horizontalSkins = (apiResponse.data as RoomSkinList?)?.skins
        val horizontalList = (horizontalSkins?.get(0)?.horizontalImages)?.values

        horizontalList?.also {
            SkinPreloader.prefetchImages(it)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance: SkinFetchConsumer<*> = SkinFetchConsumer<Any?>()
    }
}
