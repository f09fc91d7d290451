/*
 * Keeps only items whose itemId is non-empty and whose safetyCode equals 1.
 */
package app.feed.safetycheck

object ValidCheckFilter : (VideoSafetyCheckItem) -> Boolean {
    override fun invoke(item: VideoSafetyCheckItem) =
        item.itemId.isNullOrEmpty().not() && item.safetyCode == 1
}
