/*
 * Prefetches live skin images into Fresco's disk cache and checks whether a set of them is already
 * cached. fetchSkins makes a skin-list request only when shouldFetch allows it; shouldFetch reads
 * the daily pull setting and a stored last-fetch time. The response and errors go to
 * SkinFetchConsumer and SkinErrorConsumer. allImagesCached and prefetchImages each use only the
 * first URL of every ImageModel. ActivityRoomSkinHelper.loadRoomSkinImage also reads this object's
 * changeQuickRedirect for its image load.
 */
package app.live.skin

import android.net.Uri
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.config.LiveInitSettingKeys
import com.bytedance.android.livesdk.skin.SkinApi
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.network.api.NetworkManager
import app.prefs.LivePluginProperties
import com.facebook.imagepipeline.request.ImageRequest
import io.reactivex.schedulers.Schedulers

object SkinPreloader {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 预取直播皮肤图片
     */
    @JvmStatic
    fun fetchSkins(force: Boolean) {
        // The Boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(if (force) 1.toByte() else 0.toByte()),
            null,
            changeQuickRedirect,
            true,
            85012
        )
        if (redirect.isSupported) {
            return
        }
        if (!shouldFetch(force)) {
            return
        }
        // The request is subscribed on the io scheduler, so fetchSkins returns before any response
        // arrives and gives the caller no result.
        NetworkManager.getInstance()
            .getService(SkinApi::class.java)
            .fetchSkinList("")
            .subscribeOn(Schedulers.io())
            .subscribe(SkinFetchConsumer.instance, SkinErrorConsumer.instance)
    }

    /**
     * 是否应该预下发图片：skin_pull_times 返回值非0 & 强制拉取 或者 (距离上次拉取超过 1h)
     */
    private fun shouldFetch(force: Boolean): Boolean {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(if (force) 1.toByte() else 0.toByte()),
            this,
            changeQuickRedirect,
            false,
            85011
        )
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        // A setting of 0 turns prefetching off completely, even when force is true.
        if (LiveInitSettingKeys.get_LIVE_SKIN_PULL_TIMES_EVERY_DAY() == 0) {
            return false
        }
        val lastTimestamp: Long = LivePluginProperties.LIVE_FETCH_SKIN_RECENT_TIME.getValue()
        val now: Long = System.currentTimeMillis()
        if (!force) {
            // A non-forced call within one hour of the last recorded time stops here. For example,
            // with the last fetch at t and now at t + 30 min, the gap is 1,800,000 ms, which is
            // below 3,600,000, so the method returns false.
            if (now - lastTimestamp < 1000 * 60 * 60) {
                return false
            } else {
                // The new time is stored before the request is made, so a request that later fails
                // still holds off the next non-forced fetch for an hour.
                LivePluginProperties.LIVE_FETCH_SKIN_RECENT_TIME.setValue(now)
            }
        } else {
            // A forced call skips the hour check but still restarts the hour window.
            LivePluginProperties.LIVE_FETCH_SKIN_RECENT_TIME.setValue(now)
        }
        return true
    }

    /**
     * 判断皮肤是否都已经预取
     */
    @JvmStatic
    fun allImagesCached(images: Collection<ImageModel>): Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(images), null, changeQuickRedirect, true, 85010)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        // An empty collection returns true. The first image that is not in the disk cache returns
        // false at once.
        for (model in images) {
            if (
                !(PatchProxy.proxy(arrayOf<Any?>(model), null, changeQuickRedirect, true, 85014).run {

                    if (isSupported) {
                        result as Boolean

                    } else {
                        // Only the first URL is checked, and a model with no URLs counts as not
                        // cached.
                        if (model.urls.isNullOrEmpty().not()) {
                            val uri: Uri = Uri.parse(model.urls[0])
                            val imagePipeline = Fresco.getImagePipeline()
                            // isInDiskCacheSync checks the disk cache synchronously on the calling
                            // thread.
                            val isCached = imagePipeline.isInDiskCacheSync(uri)
                            isCached

                        } else {
                            false
                        }

                    }
                })
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 预取图片
     */
    @JvmStatic
    fun prefetchImages(images: Collection<ImageModel>) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(images), null, changeQuickRedirect, true, 85008)
        if (redirect.isSupported) return
        val imagePipeline = Fresco.getImagePipeline()
        for (image in images) {
            // Takes the first URL; an image without URLs is skipped.
            if (image.mUrls.isNullOrEmpty()) continue
            val imageRequest = ImageRequest.fromUri(image.mUrls[0])
            // The null second argument is the caller context. The prefetch runs in Fresco's
            // pipeline, and this method does not wait for it to finish.
            imagePipeline.prefetchToDiskCache(imageRequest, null)
        }
    }
}
