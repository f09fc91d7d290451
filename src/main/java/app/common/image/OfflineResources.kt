/*
 * Turns relative resource paths into full URLs and serves them from offline files on the device
 * when they are present. Each loader builds the URL with getResourceUrl and asks OfflineFiles for
 * a file or a folder/file pair. When the offline copy is missing, the Lottie path returns false,
 * while the image path hands the URL to ImageLoader. The host and bucket depend on isBoe and
 * useInternalGecko.
 */
package app.common.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.util.LocalTestUtils
import app.core.ServiceLocator
import app.logging.LogUtils
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import live.offline.resource.OfflineFiles
import java.io.File
import java.io.FileInputStream

object OfflineResources {

    /**
     * Built once when the object is first initialized, so later setting changes don't alter it.
     * Because it is a var, callers can overwrite it.
     */
    @JvmField
    var RESOURCE_BASE_URL = "https://${getImageDownloadHost()}/obj/${getResourceBucket()}/gecko/resource/webcast_native_resource_" + "hotsoon"

    /**
     * isBoe takes precedence, then useInternalGecko, then the default host. getResourceBucket
     * follows the same order, so the host and bucket stay paired.
     */
    private fun getImageDownloadHost(): String {
        val context = ServiceLocator.getService(IHostContext::class.java)
        return if (context != null && context.isBoe) "storage-staging.example"
        else if (useInternalGecko()) "storage-internal.example" else "resource-cdn.example"
    }

    private fun getResourceBucket(): String {
        val context = ServiceLocator.getService(IHostContext::class.java)
        return if (context != null && context.isBoe) "gecko-internal/10893"
        else if (useInternalGecko()) "gecko-internal/10180" else "byte-gurd-source/10181"
    }

    fun getResourceUrl(url: String): String {
        return RESOURCE_BASE_URL + url
    }

    /**
     * LOCAL_TEST_USE_ONLINE_GECKO overrides LocalTestUtils.isLocalTest(), which forces the
     * non-internal host and bucket.
     */
    fun useInternalGecko(): Boolean {
        if (LiveConfigSettingKeys.LOCAL_TEST_USE_ONLINE_GECKO.value) {
            return false
        }
        return LocalTestUtils.isLocalTest()
    }

    /** Whether the offline copy of the resource at path is on the device. */
    fun isExist(path: String): Boolean {
        return OfflineFiles.getFile(getResourceUrl(path)) != null
    }

    fun loadOfflineLottie(view: LottieAnimationView, imageUrl: String): Boolean {
        return applyOfflineLottie(view, imageUrl)
    }

    /**
     * Resolves each asset file name against the offline folder. For example, folder "/a/b" with
     * asset "img_0.png" reads "/a/b/img_0.png".
     */
    private class AssetDelegate(private val pathPair: Pair<String, String>) : ImageAssetDelegate {
        override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
            val imgPath = pathPair.first + "/" + asset.fileName
            return BitmapFactory.decodeFile(imgPath)
        }
    }

    /**
     * pathPair.first is the folder and pathPair.second is the animation file inside it; the asset
     * delegate reads images from the same folder. Any exception, such as an unreadable file, is
     * logged and returns false.
     */
    fun applyOfflineLottie(view: LottieAnimationView, imageUrl: String): Boolean {
        val resourceUrl = getResourceUrl(imageUrl)
        try {
            val pathPair = OfflineFiles.getPathPair(resourceUrl)
            if (pathPair != null) {
                LogUtils.error("OfflineImageUtils", imageUrl + "_命中离线资源")
                view.imageAssetsFolder = pathPair.first
                view.setAnimation(FileInputStream(pathPair.first + "/" + pathPair.second), imageUrl)
                view.setImageAssetDelegate(AssetDelegate(pathPair))
                return true
            }
            return false
        } catch (e: Throwable) {
            LogUtils.errorThrowable("OfflineImageUtils", e)
            return false
        }
    }

    fun loadOfflineImg(view: HSImageView, imageUrl: String) {
        loadOfflineImage(view, imageUrl)
    }

    fun loadOfflineImage(imageView: HSImageView?, imageUrl: String?) {
        if (imageView == null || imageUrl == null || imageUrl.isEmpty()) return
        val resourceUrl = getResourceUrl(imageUrl)
        val file: File? = OfflineFiles.getFile(resourceUrl)
        // If the file exists but fails to decode, the view is left unchanged and no network
        // fallback is tried.
        if (file != null) {
            val bitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap != null) {
                LogUtils.error("OfflineImageUtils", imageUrl + "_命中离线资源")
                imageView.setImageBitmap(bitmap)
            }
        } else {
            // Not available offline: load it from the resource URL
            val model = com.bytedance.android.live.base.model.ImageModel()
            model.mUrls = listOf(resourceUrl)
            ImageLoader.showModelHSFixed(imageView, model, 0)
        }
    }
}
