/*
 * Mutable holder pairing a built Spannable with a ChallengeStatus; both start null.
 */
package app.message.render

import android.text.Spannable
import app.card.ChallengeStatus

class ParsedText {
    @JvmField
    var spannable: Spannable? = null
    @JvmField
    var textConfig: ChallengeStatus? = null
}
