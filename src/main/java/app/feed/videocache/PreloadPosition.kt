package app.feed.videocache

enum class PreloadPosition(val value: String) {
    START("start"),
    MID("mid");

    /**
     * 根据配置，返回对应的索引值
     * @param range 有效范围
     */
    fun getPosition(range: IntRange) = when (this) {
        START -> range.first
        // Lower middle of the range, e.g. 3..8 gives (8 - 3) / 2 + 3 = 5.
        MID -> (range.last - range.first) / 2 + range.first
    }

    companion object {
        private val valueMap = values().associateBy { it.value }

        /** The position named by a config value; MID (the config's default) for an unknown one. */
        fun from(value: String?): PreloadPosition = valueMap[value] ?: MID
    }

}
