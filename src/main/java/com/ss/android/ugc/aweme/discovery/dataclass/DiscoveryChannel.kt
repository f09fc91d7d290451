/*
 * Describes one discovery channel by id, name, mob name, a customChannel number and a default
 * flag. equals, hashCode and toString are written out by hand. Each one first asks PatchProxy
 * whether it handles the call, and falls back to its own logic only when it does not. All three
 * pass the shared changeQuickRedirect field to that check.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
data class DiscoveryChannel(
    var channelId: String? = null,
    var channelName: String? = null,
    var channelMobName: String = "",
    var customChannel: Int = -1,
    var isDefault: Boolean = false
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Two channels are equal only when all five properties match, so channelId alone does not
     * decide equality. Keep this in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            132333
        )
        // A supported proxy result replaces the comparison below entirely.
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) return true
        if (other !is DiscoveryChannel) return false

        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        if (channelMobName != other.channelMobName) return false
        if (customChannel != other.customChannel) return false
        if (isDefault != other.isDefault) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132332
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // Combines the same five fields as equals using a multiplier of 31, with null strings
        // counting as 0. isDefault adds 1 or 0 as the last term.
        var result = channelId?.hashCode() ?: 0
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (channelMobName?.hashCode() ?: 0)
        result = 31 * result + customChannel
        result = 31 * result + (if (isDefault) 1 else 0)
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132335
        )
        if (result.isSupported) {
            return result.result as String
        }

        return "DiscoveryChannel(channelId=$channelId, channelName=$channelName, channelMobName=$channelMobName, customChannel=$customChannel, isDefault=$isDefault)"
    }

}
