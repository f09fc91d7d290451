package app.live.sdk.core.comment.common.input.panel

/**
 * What the danmaku input widget keeps between openings of its input dialog: the text to prefill
 * (used once, then cleared), whether the next comment is a welcome comment, whether the emoji
 * panel shows, and whether the user was banned from commenting (then the dialog does not open).
 */
class InputAttrs {
    var input: String = ""
    var welcome: Boolean = false
    var emojiDisplay: Boolean = true
    var banned: Boolean = false
}
