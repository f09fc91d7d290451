/*
 * Reads the key's string and maps it with InviteErrorConsumer.fromValue. A missing key or a
 * non-string value gives null.
 */
package app.params.typed

import android.os.Bundle

class BundleInviteErrorConsumerReader : Function2<Bundle, String, Any?> {
    override fun invoke(p1: Bundle, p2: String): Any? {
        return if (p1.containsKey(p2)) p1.getString(p2)?.let { InviteErrorConsumer.fromValue(it) } else null
    }
}
