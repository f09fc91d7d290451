/*
 * Loads a gift Lottie animation in three steps. loadAssetRoot finds or downloads the asset's
 * files, loadAnimationAssets decodes the images named in its JSON, and loadComposition parses that
 * same JSON. The second step records which JSON file belongs to the assets it returns, so
 * loadComposition works only on assets that came from loadAnimationAssets.
 */
package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.image.ImageLoader
import app.core.ServiceLocator
import app.live.assets.DownloadCallback
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.gift.IGiftService
import io.reactivex.Single
import live.sdk.room.core.animation.AnimationAssets
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.util.Collections
import java.util.WeakHashMap

object LottieAssetLoader {

    /**
     * Weak keys let an entry go once its assets object is no longer referenced. The map is
     * synchronized because the loaders run on whichever thread subscribes.
     */
    private val jsonFiles: MutableMap<AnimationAssets, File> = Collections.synchronizedMap(WeakHashMap())

    @JvmStatic
    fun loadAssetRoot(assetIdProvider: () -> Long): Single<String> {
        return Single.create { emitter ->
            val assetId = assetIdProvider()
            val manager = ServiceLocator.getService(IGiftService::class.java)?.getAssetsManager()
            if (manager == null) {
                emitter.onError(IllegalStateException("no assets manager"))
                return@create
            }
            val path = manager.getFilePath(assetId)
            // A file already on disk is returned without downloading.
            if (path != null && File(path).exists()) {
                emitter.onSuccess(path)
                return@create
            }
            manager.download(assetId, object : DownloadCallback {
                override fun onError(error: Throwable?) {
                    // tryOnError keeps an error that arrives after the Single has ended from going
                    // to the global error handler.
                    emitter.tryOnError(error ?: IllegalStateException("asset $assetId failed"))
                }

                override fun onFileReady(assetsId: Long, path: String?) {
                    if (path.isNullOrEmpty()) {
                        emitter.tryOnError(IllegalStateException("asset $assetId has no path"))
                    } else {
                        emitter.onSuccess(path)
                    }
                }

                override fun onProgress(progress: Int) {
                }

                override fun onStart(assetsId: Long) {
                }
            }, 0)
        }
    }

    @JvmStatic
    fun loadAnimationAssets(path: String, config: InteractStateProvider): Single<AnimationAssets> {
        return Single.fromCallable {
            // A file path falls back to its folder; for example, a/b/x.json gives a/b.
            val base = File(path).let { if (it.isDirectory) it else it.parentFile ?: it }
            // Prefers a subfolder named after the interaction and otherwise uses the base folder.
            val folder = File(base, config.getInteractName()).takeIf { it.isDirectory } ?: base
            // When there are several JSON files, the alphabetically first name wins.
            val json = folder.listFiles()?.filter { it.isFile && it.name.endsWith(".json") }?.minByOrNull { it.name }
                ?: throw IllegalStateException("no lottie json in $folder")
            val assets = AnimationAssets()
            val images = JSONObject(json.readText()).optJSONArray("assets")
            if (images != null) {
                for (i in 0 until images.length()) {
                    val image = images.optJSONObject(i) ?: continue
                    val fileName = image.optString("p")
                    // Entries without a file name, or with layers, are precompositions rather than
                    // images.
                    if (fileName.isEmpty() || image.has("layers")) continue
                    // The image lies under the folder, in the directory named by u, with the file
                    // name from p; images that fail to decode are skipped.
                    val file = File(File(folder, image.optString("u")), fileName)
                    val bitmap = BitmapFactory.decodeFile(file.path) ?: continue
                    assets.bitmaps[image.optString("id")] = bitmap
                }
            }
            jsonFiles[assets] = json
            assets
        }
    }

    @JvmStatic
    fun loadComposition(context: Context, assets: AnimationAssets): Single<LottieComposition> {
        return Single.fromCallable {
            val json = jsonFiles[assets] ?: throw IllegalStateException("assets were not loaded from a folder")
            val result = LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(json), json.path)
            // A parse failure is rethrown as the Single's error.
            result.value ?: throw (result.exception ?: IllegalStateException("no composition in $json"))
        }
    }

    @JvmStatic
    fun load(tag: String): Single<Bitmap> {
        // Emits the first bitmap the loader gives for the tag, or an error if the loader ends
        // without one.
        return ImageLoader.loadBitmap(ImageModel(tag, listOf(tag))).firstOrError()
    }
}
