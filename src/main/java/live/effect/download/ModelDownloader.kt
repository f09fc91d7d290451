/*
 * Contract handed out by ModelDownloaderFactory: start a model download reporting to a
 * LoadCallback, query one asset's readiness, or get the underlying model support.
 */
package live.effect.download

import com.bytedance.android.live.core.resources.AssetsModel
import app.effect.callback.DownloadableModelSupport
import commerce.filter.callback.LoadCallback

interface ModelDownloader {
    fun download(requires: List<String>?, modelInfo: Map<String, List<String>>?, callback: LoadCallback?)

    fun isModelReady(model: AssetsModel): Boolean

    fun getModelSupport(): DownloadableModelSupport?
}
