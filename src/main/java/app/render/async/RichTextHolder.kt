package app.render.async

import android.text.Spannable

/**
 * Holder for rich text.
 */
class RichTextHolder(val richText: Spannable, @Suppress("UNUSED_PARAMETER") nanos: Int)
