package app.chat.message.monitor

import app.common.util.CoroutineUtils
import commerce.filter.callback.LoadCallback
import live.effect.download.ModelDownloaderFactory
object ModelConfig {
    /**
     * Model names listed under the "models" key.
     */
    val modelFiles =
        hashMapOf(
            "models" to CoroutineUtils.toList(
                arrayOf(
                    "tt_matting",
                )
            )
        )

    /**
     * Fetches the carnival style (matting) models; the callback hears the result, or an error when
     * the model support is not ready.
     */
    fun loadStyleModel(callback: LoadCallback) {
        val support = ModelDownloaderFactory.getInstance().getModelSupport()
        if (support == null) {
            callback.onError(Exception("downloadable model support not ready."))
            return
        }
        support.download(modelFiles.keys.toTypedArray(), modelFiles, CallbackAdapter(callback))
    }
}
