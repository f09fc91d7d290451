/*
 * Downloads effect models through DownloadableModelSupport and checks whether an asset's models
 * are present, bringing that support up on demand. getModelSupport first asks the host to
 * initialize it, then initializes it directly if the GIFT effect center has a context, and returns
 * null if it is still not ready. download and isModelReady both go through it.
 */
package live.effect.download

import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livehostapi.foundation.IHostContext
import app.live.init.LiveSdkInitializer
import app.core.ServiceLocator
import app.effect.callback.DownloadableModelSupport
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectFilterManager
import commerce.filter.callback.LoadCallback

class EffectModelDownloader : ModelDownloader {
    override fun getModelSupport(): DownloadableModelSupport? {
        if (!DownloadableModelSupport.isReady()) {
            ServiceLocator.getService(IHostContext::class.java).initDownloadableModelSupport()
        }

        // This second attempt runs only when host initialization left the support unready and the
        // GIFT scene's depend() reports a non-null context.
        if (!DownloadableModelSupport.isReady() && EffectCenter.getInstance(EffectFilterManager.EffectSceneType.GIFT).depend().context() != null) {
            DownloadableModelSupport.initialize()
        }

        return if (DownloadableModelSupport.isReady()) {
            DownloadableModelSupport.getInstance()
        } else {
            null
        }
    }

    override fun download(requires: List<String>?, modelInfo: Map<String, List<String>>?, callback: LoadCallback?) {
        // When both inputs are null, nothing is downloaded and the callback is never called.
        if (requires == null && modelInfo == null) return
        val models = requires ?: listOf()
        getModelSupport()?.let {
            // A non-null modelInfo selects the model-map download with a Long-result callback;
            // otherwise only the requirement names are fetched.
            if (modelInfo != null) {
                it.download(models.toTypedArray(), modelInfo, DownloadCallback(callback))
            } else {
                it.downloadRequirement(models.toTypedArray(), RequirementsCallback(callback))
            }
        } ?: callback?.onError(Exception("downloadable model support not ready."))
    }

    override fun isModelReady(model: AssetsModel): Boolean {
        LiveSdkInitializer.initCore()

        // Builds an Effect that carries only the asset's requirements (an empty list if null) and
        // its model names for the readiness query.
        val effect = com.ss.android.ugc.effectmanager.effect.model.Effect().apply {
            this.requirements = model.lokiExtraModel.requirements ?: arrayListOf()
            this.modelNames = model.lokiExtraModel.modelNames
        }

        getModelSupport()?.let {
            return it.isModelReady(
                EffectCenter.getInstance(
                    EffectFilterManager.EffectSceneType.GIFT
                ).getRequester(), effect
            )
        }

        return false
    }
}
