/*
 * Asks to open a comment panel, optionally with content already filled in, and reports back
 * through CommentCallback when text is entered or the panel is dismissed.
 */
package app.chat.event

data class OpenCommentPanelEvent(
    val content: String?,
    val emojiDisplay: Boolean,
    val requestPage: String,
    val messageSource: String,
    val commentCallback: CommentCallback
) {

    interface CommentCallback {
        fun onCommentEntered(text: CharSequence)
        fun onDismiss()
    }
}
