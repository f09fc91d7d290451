/*
 * Event carrying an integer sceneName, with equality, hash and text all based on that one value.
 * hashCode and toString consult Robust's PatchProxy first, while equals compares sceneName
 * directly.
 */
package app.feed.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VoiceGuideEvent(@JvmField var sceneName: Int) {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is VoiceGuideEvent) {
                if (sceneName == other.sceneName) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val patchRedirect = VoiceGuideEvent.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 133097)
        if (p.isSupported) {
            return (p.result as java.lang.Integer).toInt()
        } else {
            // Without a patched result the hash is sceneName itself, so scene 5 hashes to 5, and
            // events that are equal share a hash.
            val hash: Int = sceneName
            return hash
        }
    }

    override fun toString(): String {
        val patchRedirect = VoiceGuideEvent.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 133098)
        return if (p.isSupported) {
            p.result as String
        } else {
            "VoiceGuideEvent(sceneName=" + sceneName + ")"
        }
    }

    /**
     * Robust hook consulted by hashCode and toString only.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
