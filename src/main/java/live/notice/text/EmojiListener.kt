/*
 * Callback through which EmojiInputFilter reports a rejected insertion.
 */
package live.notice.text

interface EmojiListener {

    fun onEmojiFound()
}
