/*
 * Event object that carries one nullable Aweme and compares, hashes and prints by that field. Each
 * of equals, hashCode and toString first calls Robust's PatchProxy with the class's
 * changeQuickRedirect. If the returned result is supported, its value is returned. Otherwise the
 * plain body runs.
 */
package app.feed.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

class SeekBarChangeEvent(@JvmField var aweme: Aweme?) {
    override fun equals(other: Any?): Boolean {
        val patchRedirect = SeekBarChangeEvent.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 133092)
        if (p.isSupported) {
            return p.result as Boolean
        } else {
            if (this !== other) {
                if (other is SeekBarChangeEvent) {
                    // Kotlin's == here calls Aweme.equals, and two events whose aweme is null
                    // count as equal.
                    if (aweme == other.aweme) {
                        return true
                    }
                }
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        val patchRedirect = SeekBarChangeEvent.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 133091)
        if (p.isSupported) {
            return (p.result as Integer).toInt()
        } else {
            var hashCode: Int
            // A null aweme hashes to 0, which matches equals treating two null awemes as equal.
            // Because aweme is a var, assigning a new Aweme changes the hash of an event already
            // stored in a hash-based collection.
            if (aweme != null) {
                hashCode = aweme.hashCode()
            } else {
                hashCode = 0
            }

            return hashCode
        }
    }

    override fun toString(): String {
        val patchRedirect = SeekBarChangeEvent.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 133093)
        return if (p.isSupported) {
            p.result as String
        } else {
            "SeekBarChangeEvent(aweme=" + aweme + ")"
        }
    }

    /**
     * Robust hook read by all three overrides; each override returns the patched result whenever
     * it is supported.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
