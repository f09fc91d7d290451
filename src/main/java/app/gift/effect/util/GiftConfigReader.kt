package app.gift.effect.util

import java.io.File

/**
 * Reads the animation config of a downloaded gift effect: the config.json file in the effect's
 * resource folder (a GiftAnimationConfig as JSON).
 */
object GiftConfigReader {
    /** The path of the config file of the effect whose resources are at path. */
    @JvmStatic
    fun getConfigPath(path: String): String = File(path, "config.json").path

    /** The text of the config file, or an empty string when it can't be read. */
    @JvmStatic
    fun readConfigJson(configPath: String): String =
        try {
            File(configPath).readText()
        } catch (e: Exception) {
            ""
        }
}
