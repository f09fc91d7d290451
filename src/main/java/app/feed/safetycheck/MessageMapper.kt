/*
 * Turns a check item into its itemId, or an empty string when that is null.
 */
package app.feed.safetycheck

object MessageMapper : (VideoSafetyCheckItem) -> String {
    override fun invoke(item: VideoSafetyCheckItem): String = item.itemId.orEmpty()
}
