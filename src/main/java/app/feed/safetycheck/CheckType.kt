/*
 * Labels why a video is reported. toString yields "safety_check_1" or "safety_check_0" from
 * enabled, or "playing".
 */
package app.feed.safetycheck

sealed class CheckType {

    class SafetyCheckType(private val enabled: Boolean) : CheckType() {
        override fun toString() = "safety_check_${if (enabled) 1 else 0}"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is SafetyCheckType && enabled == other.enabled
        }

        override fun hashCode(): Int {
            return if (enabled) 1 else 0
        }
    }

    object PlayingType : CheckType() {
        override fun toString() = "playing"
    }
}
