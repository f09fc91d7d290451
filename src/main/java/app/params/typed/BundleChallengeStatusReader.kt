package app.params.typed

import android.os.Bundle

/**
 * Reads a [ChallengeStatus] from a bundle string (BundleValueWriter writes it); a missing key gives null.
 * Registered in ColorParser.
 */
class BundleChallengeStatusReader : (Bundle, String) -> Any? {
    override fun invoke(bundle: Bundle, key: String): Any? =
        if (bundle.containsKey(key)) bundle.getString(key)?.let { ChallengeStatus.fromString(it) } else null
}
