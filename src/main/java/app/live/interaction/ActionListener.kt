/*
 * Single-method callback through which an implementer receives an EmojiEvent result.
 */
package app.live.interaction

interface ActionListener {
    fun onResult(event: EmojiEvent)
}
