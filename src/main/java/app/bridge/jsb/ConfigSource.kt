/*
 * Defines a source that emits channel-tagged config strings as an Observable, plus the value type
 * ChanneledConfig. Its equality, hash and text each return a hot-patch result when the hook
 * reports one as supported.
 */
package app.bridge.jsb

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable

interface ConfigSource {
    class ChanneledConfig(@JvmField val channel: String?, @JvmField val configString: String) {
        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5063)
            if (result.isSupported) {
                return result.result as Int
            }
            // A null channel contributes 0, so a null channel with configString s hashes to
            // exactly s.hashCode().
            return ((channel?.hashCode() ?: 0) * 31 + configString.hashCode())
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 5064)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Field-wise equality matches hashCode: equal channel and configString always give
            // equal hashes.
            return this === other || other is ChanneledConfig
                    && channel == other.channel
                    && configString == other.configString
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5066)
            if (result.isSupported) {
                return result.result as String
            }
            return "ChanneledConfig(channel=$channel, configString=$configString)"
        }

        companion object ChanneledConfigCompanion {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * Shared sentinel; because equals compares fields, any ChanneledConfig built with the
             * same two values also equals it.
             */
            val INVALID = ChanneledConfig("__invalid__", "")
        }
    }

    fun getConfig(): Observable<ChanneledConfig>
}
