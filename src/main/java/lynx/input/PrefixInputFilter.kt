/*
 * An InputFilter whose withPrefix takes a nullable string and returns another PrefixInputFilter.
 */
package lynx.input

import android.text.InputFilter

interface PrefixInputFilter : InputFilter {
  fun withPrefix(s: String?): PrefixInputFilter
}
