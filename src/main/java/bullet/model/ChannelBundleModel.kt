package bullet.model

/**
 * data class
 * channel -> bundle包的channel
 * bundlePath -> bundle包的路径
 * valid -> 标志一下这个ChannelBundleModel是否有效
 */
data class ChannelBundleModel constructor(var channel: String, var bundlePath: String, var valid: Boolean) {

    /**
     * When valid is false, both accessors return null even though the fields keep their values.
     */
    fun channelOrNull(): String? {
        return if (valid) channel else null
    }
    fun bundlePathOrNull(): String? {
        return if (valid) bundlePath else null
    }
}
