/*
 * Immutable gesture settings: a horizontal offset, a long-press switch and an optional lifecycle
 * owner. Equality, hashing and text form are written out by hand over all three fields, and copy
 * builds a new instance rather than changing this one.
 */
package theater.gesture

import androidx.lifecycle.LifecycleOwner

internal class GestureConfig(@JvmField val offsetX: Int = 5, @JvmField val enableLongPress: Boolean = true,
                             @JvmField val lifecycleOwner: LifecycleOwner? = null) {

    companion object {
        /**
         * One shared instance with offsetX 5, long press enabled and no lifecycle owner.
         */
        @JvmField
        val DEFAULT = GestureConfig()
    }


    /** This config with the given fields replaced. */
    fun copy(offsetX: Int = this.offsetX, enableLongPress: Boolean = this.enableLongPress,
             lifecycleOwner: LifecycleOwner? = this.lifecycleOwner): GestureConfig =
        GestureConfig(offsetX, enableLongPress, lifecycleOwner)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GestureConfig) return false
        if (offsetX != other.offsetX) return false
        if (enableLongPress != other.enableLongPress) return false
        // The owner is compared with its own equals, so two configs with different owner objects
        // are unequal unless the owner type overrides equals.
        if (lifecycleOwner != other.lifecycleOwner) return false
        return true
    }

    override fun hashCode(): Int {
        // The fields are folded with multiplier 31; for DEFAULT this gives (5 × 31 + 1) × 31 + 0 =
        // 4836.
        var result = offsetX
        result = 31 * result + (if (enableLongPress) 1 else 0)
        result = 31 * result + (lifecycleOwner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text is labelled Config, not GestureConfig.
        return "Config(offsetX=$offsetX, enableLongPress=$enableLongPress, lifecycleOwner=$lifecycleOwner)"
    }
}
