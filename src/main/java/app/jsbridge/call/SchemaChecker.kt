/*
 * Reports the query keys of a hybrid schema URI that none of the known parameter classes declares.
 * When the object is initialised, reflection gathers the @SerializedName values of four parameter
 * classes' fields into shared key lists. findUnknownKeys builds a HybridConfig from isLynx and the
 * type and gravity query values. keysFor then turns that config into the list of keys the check
 * accepts.
 */
package app.jsbridge.call

import android.net.Uri
import app.logging.LogUtils
import com.google.gson.annotations.SerializedName
import hybrid.model.HybridConfig
import hybrid.model.HybridType
import hybrid.model.HybridUiType
import hybrid.model.PopupGraType
import hybrid.param.CommonParam
import hybrid.param.HybridPopParams
import hybrid.param.LynxParam

object SchemaChecker {

    val commonKeys = mutableListOf<String>()
    val lynxKeys = mutableListOf<String>()
    val popupKeys = mutableListOf<String>()
    val webKeys = mutableListOf<String>()

    init {
        CommonParam::class.java.declaredFields.forEach {
            // A field without SerializedName adds the string "null", because the null value is
            // passed through toString.
            commonKeys.add(it.getAnnotation(SerializedName::class.java)?.value.toString())
        }
        LynxParam::class.java.declaredFields.forEach {
            lynxKeys.add(it.getAnnotation(SerializedName::class.java)?.value.toString())
        }
        HybridPopParams::class.java.declaredFields.forEach {
            popupKeys.add(it.getAnnotation(SerializedName::class.java)?.value.toString())
        }
        HybridPopParams::class.java.declaredFields.forEach {
            webKeys.add(it.getAnnotation(SerializedName::class.java)?.value.toString())
        }
    }

    fun findUnknownKeys(
        originSchema: String?,
        isLynx: Boolean
    ): List<String> {
        val unKnownKeys = mutableListOf<String>()
        // A null schema skips all checks and returns an empty list.
        originSchema?.also {
            val schema = Uri.parse(it)
            val type = schema.getQueryParameter("type")
            val gravity = schema.getQueryParameter("gravity")
            val config = HybridConfig(
                if (isLynx) HybridType.Lynx else HybridType.H5,
                if (type == "popup") HybridUiType.POPUP else HybridUiType.FULLSCREEN,
                if (gravity == "bottom") PopupGraType.BOTTOM else PopupGraType.OTHER
            )
            LogUtils.info("checkSchema", "originSchema: $originSchema")
            // With no query this is null, so nothing is checked, and a pair without '=' uses the
            // whole pair as its key. Example: "?type=popup&foo=1" with isLynx true checks foo
            // against the common, popup and lynx keys.
            schema.query?.split("&")?.forEach { any ->
                val p = any.split("=")
                val key = p[0]
                if (!keysFor(config).contains(key)) {
                    // type and gravity choose the config, so they never count as unknown, even
                    // when they are absent from the lists.
                    if (key == "type" || key == "gravity") {
                        return@forEach
                    }
                    unKnownKeys.add(key)
                    LogUtils.info("checkSchema", "不认识的key: $key")
                }
            }
        }
        return unKnownKeys
    }

    /**
     * FULLSCREEN accepts the common keys plus the lynx or web keys, chosen by hybridType; POPUP
     * also adds the popup keys. Duplicate entries do no harm, since the list is only used for
     * contains.
     */
    private fun keysFor(config: HybridConfig): MutableList<String> {
        val keys = mutableListOf<String>()
        when (config.hybridUiType) {
            HybridUiType.FULLSCREEN -> {
                keys.addAll(commonKeys)
                keys.addAll(
                    if (config.hybridType == HybridType.Lynx) {
                        lynxKeys
                    } else {
                        webKeys
                    }
                )
            }

            HybridUiType.POPUP -> {
                keys.addAll(commonKeys)
                keys.addAll(popupKeys)
                keys.addAll(
                    if (config.hybridType == HybridType.Lynx) {
                        lynxKeys
                    } else {
                        webKeys
                    }
                )
            }
        }
        return keys
    }
}
