/*
 * Fixed playback speeds with their display labels.
 */
package app.theater.episode

enum class PlaybackSpeed(val speed: Float, val title: String) {
    HALF(0.5f, "0.5倍"),
    NORMAL(1f, "正常"),
    ONE_AND_TWO_FIVE(1.25f, "1.25倍"),
    ONE_AND_FIVE(1.5f, "1.5倍"),
    DOUBLE(2f, "2倍");


    companion object {
        /**
         * Finds an entry by exact speed; an unlisted value such as 0.75f gives null.
         */
        @JvmField
        val speedLookup: Map<Float, PlaybackSpeed> = values().associateBy { it.speed }
    }
}
