/*
 * Exposes two nullable bundles, a snapshot and extras, plus clearing them and reporting a size.
 */
package app.live.room.callback

import android.os.Bundle

interface BundleStore {
    /**
     * 获取snapshot的bundle
     */
    fun getSnapshot(): Bundle?

    /**
     * 获取附加的bundle
     */
    fun getExtras(): Bundle?

    /**
     * 清空bundle
     */
    fun clear()

    /**
     * bundle大小
     */
    fun size(): Int
}
