/*
 * Gson-mapped model of a live-room stamp: each field is bound to a JSON key with SerializedName
 * and exposed to Java as a plain field through JvmField. Status codes are read from one shared
 * StampStatus instance, whose getters give 0, 1 and 2. Those getters and setOpenUrl first call
 * PatchProxy, and when it reports the call as supported, its answer replaces the normal body.
 */
package app.live.room.model

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class StampItem {
    @JvmField
    @SerializedName("type")
    var stampType = 0

    @JvmField
    @SerializedName("thumbnail")
    var thumbnail: ImageModel? = null

    @JvmField
    @SerializedName("status")
    var status = 0

    @JvmField
    @SerializedName("icon")
    var icon: ImageModel? = null

    @JvmField
    @SerializedName("id")
    var stampId: String? = ""

    @JvmField
    @SerializedName("title")
    var title: String? = ""



    fun setOpenUrl(url: String) {
        // If PatchProxy reports support, the method returns early and openUrl keeps its old value.
        if (PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 33744).isSupported) {
            return
        }
        openUrl = url
    }

    /**
     * Non-null; written only through setOpenUrl and by deserialization.
     */
    @JvmField
    @SerializedName("open_url")
    var openUrl: String = ""

    @JvmField
    @SerializedName("web_url")
    var webUrl: String? = ""

    @JvmField
    @SerializedName("description")
    var description: String? = ""

    @JvmField
    @SerializedName("extra")
    var extra: String? = ""

    @JvmField
    @SerializedName("log_extra")
    var logExtra: String? = ""

    class StampStatus {
        /**
         * Each getter calls PatchProxy on every read instead of storing a value, falling back to
         * 0, 1 or 2.
         */
        val statusNone: Int
            get() {
                val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33740)
                return if (proxy.isSupported) {
                    proxy.result as Int
                } else 0
            }
        val statusPending: Int
            get() {
                val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33736)
                return if (proxy.isSupported) {
                    proxy.result as Int
                } else 1
            }
        val statusDone: Int
            get() {
                val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33737)
                return if (proxy.isSupported) {
                    proxy.result as Int
                } else 2
            }

        companion object {
            /**
             * Used only by the StampStatus getters, separate from the outer class's field.
             */
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        val stampStatus = StampStatus()
        /**
         * Passed into setOpenUrl's PatchProxy call, and null unless assigned elsewhere.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
