/*
 * SpannableString subtype built from any CharSequence, adding no behavior of its own.
 */
package app.render.async

import android.text.SpannableString

class RichSpannableString(source: CharSequence) : SpannableString(source)
