package app.params.typed

import android.os.Bundle

/**
 * Writes an [InviteErrorConsumer] to a bundle as a string (BundleInviteErrorConsumerReader reads it back).
 * Registered in ColorParser.
 */
class BundleInviteErrorConsumerWriter : (Bundle, String, Any?) -> Bundle {
    override fun invoke(bundle: Bundle, key: String, value: Any?): Bundle {
        bundle.putString(key, (value as InviteErrorConsumer).getVALUE())
        return bundle
    }
}
