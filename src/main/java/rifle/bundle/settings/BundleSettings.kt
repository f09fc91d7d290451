/*
 * Declares bundle launch settings as typed parameters, each tied to a string key and a default,
 * and reports them through getSettingItems so the schema base can enumerate them with its own
 * items. String params default to null; boolean params take the fixed defaults given here.
 */
package rifle.bundle.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import bullet.schema.params.ParamSchemaBase
import bullet.schema.params.typed.BooleanParam
import app.params.typed.Param
import bullet.schema.params.typed.ParamTypes
import app.params.typed.Parameter

class BundleSettings : ParamSchemaBase() {
    /**
     * Plain mutable field rather than a Parameter, so getSettingItems does not return it.
     */
    @JvmField var flag: Boolean = false
    @JvmField val originUrl: Parameter<String> = Param("bundle_origin_url", ParamTypes.STRING, null)
    @JvmField val enterFrom: Parameter<String> = Param("enter_from", ParamTypes.STRING, null)
    @JvmField val addCommon: Parameter<String> = Param("add_common", ParamTypes.STRING, null)
    @JvmField val fromNotification: BooleanParam = BooleanParam("from_notification", false)
    @JvmField val rifleId: Parameter<String> = Param("rifle_id", ParamTypes.STRING, null)
    /**
     * Defaults to true, unlike the other boolean params in this class.
     */
    @JvmField val disableDownloadDialog: BooleanParam = BooleanParam("bundle_disable_download_dialog", true)

    @JvmField val prerender: BooleanParam = BooleanParam("prerender", false)
    @JvmField val reuse: BooleanParam = BooleanParam("reuse", false)
    /** Downloads start without the confirm dialog when set (WebDownloadManager). */
    @JvmField val skipDownloadConfirm: BooleanParam = BooleanParam("bundle_skip_download_confirm", false)
    override fun getSettingItems(): List<Parameter<*>> {
        // When the redirect reports isSupported, its result is cast and returned unchanged.
        // Otherwise the base items come first, followed by these nine params in the order listed.
        val params = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 105480)
        return if (params.isSupported) {
            @Suppress("UNCHECKED_CAST")
            (params.result as List<Parameter<*>>)
        } else super.getSettingItems() + listOf<Parameter<*>>(
            originUrl, enterFrom, addCommon,
            disableDownloadDialog, fromNotification, rifleId, prerender, reuse, skipDownloadConfirm
        )
    }

    companion object {
        /**
         * Read by the proxy call in getSettingItems and shared by all instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
