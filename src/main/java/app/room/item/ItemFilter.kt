/*
 * Tests a BaseItem against three separate checks: text, emoji and animation.
 */
package app.room.item

interface ItemFilter {
    fun acceptsText(item: BaseItem): Boolean
    fun acceptsEmoji(item: BaseItem): Boolean
    fun acceptsAnim(item: BaseItem): Boolean
}
