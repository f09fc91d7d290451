package app.chat.message.monitor

import app.common.util.CoroutineUtils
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
}
