/*
 * Holds the agreement page URLs that Gson reads from the JSON key "hotsoon". Construction fills in
 * built-in default certification and anchor protocol links, so an instance made through the
 * constructor starts with both set.
 */
package app.agreement

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AgreementConfig {

    /**
     * Non-null because init assigns it unconditionally. Gson maps the nested object under
     * "hotsoon" onto it.
     */
    @SerializedName("hotsoon")
    var agreement: Agreement

    init {
        // Fills a local instance first, so the field is assigned once, after both defaults are in
        // place.
        val agreement = Agreement()
        // Default URLs are only applied when no hotfix patch handles the assignment
        if (!PatchProxy.proxy(arrayOf<Any>("https://static.example/docs/certification_protocol.html"), agreement, Agreement.changeQuickRedirect, false, 86443).isSupported) {
            agreement.certificationProtocol = "https://static.example/docs/certification_protocol.html"
        }
        if (!PatchProxy.proxy(arrayOf<Any>("https://web.example/page/anchor_agreement/index.html?type=fullscreen&title=&hide_more=0&hide_nav_bar=0&hide_status_bar=0"), agreement, Agreement.changeQuickRedirect, false, 86442).isSupported) {
            agreement.anchorProtocol = "https://web.example/page/anchor_agreement/index.html?type=fullscreen&title=&hide_more=0&hide_nav_bar=0&hide_status_bar=0"
        }
        this.agreement = agreement
    }

    class Agreement {
        /**
         * Both properties start empty. The outer init replaces them unless a patch intercepts the
         * matching guard.
         */
        @SerializedName("certification_protocol")
        var certificationProtocol: String = ""
        @SerializedName("anchor_protocol")
        var anchorProtocol: String = ""
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Robust hotfix hook. While it is null, PatchProxy reports no patch, so every guarded block
     * runs as written.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
