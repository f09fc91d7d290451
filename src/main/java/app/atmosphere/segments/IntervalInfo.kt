/*
 * Holds one stage's animation resource list together with the slice of the timeline it must fill,
 * given as a start and a duration in milliseconds. SegmentLoader takes these from its pending
 * queue and turns each one into timed Segments. equals, hashCode and toString are written out by
 * hand but follow the data-class contract over all four properties. Each of them first lets
 * PatchProxy supply the result.
 */
package app.atmosphere.segments

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 某个阶段的动画资源及其在时间轴上的区间
 */
data class IntervalInfo(
    val resources: List<String>?,
    val stage: Int,
    val intervalStartMs: Long,
    val intervalDurationMs: Long
) {
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 77774)
        if (result.isSupported) {
            return result.result as String
        }
        return "IntervalInfo(resources=" + this.resources + ", stage=" + this.stage + ", intervalStartMs=" + this.intervalStartMs + ", intervalDurationMs=" + intervalDurationMs + ")"
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 77771)
        if (result.isSupported) {
            return result.result as Int
        }
        val resources = this.resources
        // Standard fold with multiplier 31 in declaration order; a null resource list contributes
        // 0, which keeps this consistent with equals.
        return (((((if (resources != null) resources.hashCode() else 0) * 31 + Integer.valueOf(this.stage).hashCode()) * 31 + java.lang.Long.valueOf(this.intervalStartMs).hashCode()) * 31) + java.lang.Long.valueOf(intervalDurationMs).hashCode())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 77772)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Identity returns true at once; otherwise all four properties must match, with resources
        // compared by list equality.
        if (this !== other) {
            if (other is IntervalInfo) {
                if (resources == other.resources) {
                    if (stage == other.stage) {
                        if (intervalStartMs == other.intervalStartMs) {
                            if (intervalDurationMs == other.intervalDurationMs) {
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
        return true
    }
}
