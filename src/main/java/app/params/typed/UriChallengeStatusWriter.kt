package app.params.typed

import android.net.Uri

/**
 * Writes a [ChallengeStatus] value to a URI query parameter, as its text.
 * Registered in ColorParser.
 */
class UriChallengeStatusWriter : (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        (value as ChallengeStatus).getVALUE()?.let { builder.appendQueryParameter(key, it) }
        return builder
    }
}
