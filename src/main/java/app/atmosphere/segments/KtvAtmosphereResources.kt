/*
 * Carries the atmosphere animation resource strings for each stage, read from JSON under the keys
 * the SerializedName annotations fix, and lets callers pick a list by numeric stage. Every list is
 * nullable, so a missing JSON key leaves that stage without resources. The equality members are
 * written out by hand over all six lists, and each defers first to PatchProxy.
 */
package app.atmosphere.segments

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class KtvAtmosphereResources(
    @SerializedName("admission_segments")
    var admissionSegments: List<String>?,
    @SerializedName("preludes")
    var preludes: List<String>?,
    @SerializedName("segments")
    var segments: List<String>?,
    @SerializedName("bridge_segments")
    var bridgeSegments: List<String>?,
    @SerializedName("main_segments")
    var mainSegments: List<String>?,
    @SerializedName("finale_segments")
    var finaleSegments: List<String>?
) {
    /**
     * 按阶段取对应的资源列表，未知阶段返回 null
     */
    fun segmentsOfType(type: Int): List<String>? = when (type) {
        // Stage numbers do not follow field order: 2 maps to segments and 3 to preludes. Stage 6
        // is the stage whose last segment SegmentLoader lays out without the 1000 ms overlap.
        1 -> admissionSegments
        2 -> segments
        3 -> preludes
        4 -> bridgeSegments
        5 -> mainSegments
        6 -> finaleSegments
        else -> null
    }

    /**
     * Lists the six fields in declaration order.
     */
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 77788)
        if (result.isSupported) {
            return result.result as String
        }
        return "KtvAtmosphereResources(admissionSegments=" + this.admissionSegments + ", preludes=" + this.preludes + ", segments=" + this.segments + ", bridgeSegments=" + this.bridgeSegments + ", mainSegments=" + this.mainSegments + ", finaleSegments=" + this.finaleSegments + ")"
    }

    /**
     * Folds the six lists with multiplier 31 in declaration order, with null counting as 0.
     * Because every field is a var, reassigning a list changes the hash, so an instance should not
     * be altered while it sits in a hash-based collection.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 77786)
        if (result.isSupported) {
            return result.result as Int
        }
        val hashCode = this.admissionSegments
        var hashCode2 = 0
        var hashCode3 = ((if (hashCode != null) hashCode.hashCode() else 0) * 31) + (if (preludes != null) preludes!!.hashCode() else 0)
        val hashCode4 = (((((hashCode3 * 31) + (if (segments != null) segments!!.hashCode() else 0)) * 31) + (if (bridgeSegments != null) bridgeSegments!!.hashCode() else 0)) * 31) + (if (mainSegments != null) mainSegments!!.hashCode() else 0)
        val list = this.finaleSegments
        if (list != null) {
            hashCode2 = list.hashCode()
        }
        return hashCode4 * 31 + hashCode2
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Identity returns true at once; otherwise all six lists must be equal pairwise, and null
     * matches only null.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 77787)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this !== other) {
            if (other is KtvAtmosphereResources) {
                if (admissionSegments == other.admissionSegments) {
                    if (preludes == other.preludes) {
                        if (segments == other.segments) {
                            if (bridgeSegments == other.bridgeSegments) {
                                if (mainSegments == other.mainSegments) {
                                    if (finaleSegments == other.finaleSegments) {
                                        return true
                                    }
                                }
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
