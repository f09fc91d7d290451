/*
 * A value type pairing an inspector type code with an optional widget config, with equality,
 * hashing and text form written out by hand.
 */
package app.live.discovery.inspector

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @param config 配置, 可能为空
 */
data class OfficialInspectorData(
    @JvmField val type: Int,
    @JvmField val config: InspectorWidgetConfig?
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 31658).apply {
            if (isSupported) return result as Boolean
        }
        if (this === other) return true
        // Two instances are equal when both the type and the config are equal; two null configs
        // count as equal.
        return other is OfficialInspectorData && type == other.type && config == other.config
    }

    override fun hashCode(): Int {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31657).apply {
            if (isSupported) return result as Int
        }
        var result = type
        // A null config contributes 0, so type 2 with no config hashes to 31 * 2 + 0 = 62. Equal
        // instances get equal hashes because the same two fields are used.
        result = 31 * result + (config?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31660).apply {
            if (isSupported) return result as String
        }
        // A null config prints as "null".
        return "OfficialInspectorData(type=$type, config=$config)"
    }
}
