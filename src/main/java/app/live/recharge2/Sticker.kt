/*
 * Holds the Gson-mapped model of one sticker or effect, with its icon, tags, tuning parameters,
 * child stickers and local file paths. A sticker's identity is only its effectId: equals, hashCode
 * and isSameSticker all compare that one field. Each method and the params setter first ask
 * PatchProxy whether a replacement result is registered under its own numeric key. When
 * isSupported is true, that result is returned or the write is skipped, and the body below never
 * runs.
 */
package app.live.recharge2

import com.bytedance.common.utility.StringUtils
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.effectmanager.effect.model.Effect
import app.live.base.model.UrlModel2

class Sticker {
    companion object StickerComparator {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Unlike equals, a null on either side gives false, so two null stickers are not the same.
         * Two stickers with effectId 5 match even if every other field differs.
         */
        fun isSameSticker(sticker1: Sticker?, sticker2: Sticker?): Boolean {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(sticker1, sticker2),
                this,
                changeQuickRedirect,
                false,
                88977
            )
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Boolean
            } else if (sticker1 == null || sticker2 == null || sticker2.effectId != sticker1.effectId) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Identity key for equals, hashCode and isSameSticker. Stickers whose JSON has no "id" keep
     * 0L, so they all compare equal to one another.
     */
    @SerializedName("id")
    var effectId = 0L

    @SerializedName("icon_url")
    var iconUrl: UrlModel2? = null

    @SerializedName("name")
    var name: String? = null
    var category: String? = null
    var displayName: String? = null
    /**
     * Returned by getEffectName whenever effectName is empty.
     */
    var fallbackName: String = ""
    private var groupTag: String = ""
    var filePath: String? = null
    var version = 0

    @SerializedName("tags")
    var tags: List<String>? = null

    @SerializedName("types")
    var types: List<String>? = null
    var md5: String? = null
    @JvmField
    var isHot = false
    @JvmField
    var isDefault = false

    var params: List<StickerParam> = ArrayList<StickerParam>()
        set(value) {
            // The new list is stored only when no patch result is supported. Otherwise the
            // previous list stays.
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 88996)
                    .isSupported
            ) {
                field = value
            }
        }

    var children: List<Sticker>? = null

    @JvmField
    var effect: Effect? = null

    var isSelected: Boolean? = null
    var isLocal = false
    var localPath: String? = null

    @SerializedName("extra")
    var extra: String? = null
    var sourceUrl: String? = null
    @JvmField
    var effectName: String = ""
    var resourceUrl: String = ""
    var hint: String = ""
    var pathList: ArrayList<String> = ArrayList<String>()
    var indexes: ArrayList<Int> = ArrayList<Int>()
    var localDir: String = ""

    /**
     * groupTag is written only through setGroupTag, which goes through the same patch check before
     * assigning.
     */
    fun getGroupTag(): String = groupTag

    fun setGroupTag(groupName: String) {
        if (!PatchProxy.proxy(arrayOf<Any>(groupName), this, changeQuickRedirect, false, 88986)
                .isSupported
        ) {
            groupTag = groupName
        }
    }

    /**
     * Falls back when effectName is empty. For example, effectName "" with fallbackName "Blur"
     * returns "Blur".
     */
    fun getEffectName(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            88987
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else if (StringUtils.isEmpty(effectName)) fallbackName else effectName
    }

    /**
     * Kotlin's first() throws NoSuchElementException on an empty list, and params starts empty. So
     * params must be filled before this is called.
     */
    fun getFirstParam(): StickerParam = params.first()

    override fun equals(other: Any?): Boolean {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 88992)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) {
            return true
        }
        // Requires the exact runtime class, so a null other gives false. When the classes match,
        // only effectId is compared.
        return if (Sticker::class.java != other?.javaClass) {
            false
        } else effectId == (other as Sticker).effectId
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88984)
        return if (patchProxyResult.isSupported) {
            // Hashes the boxed effectId, which keeps the hash consistent with equals.
            patchProxyResult.result as Int
        } else java.lang.Long.valueOf(effectId).hashCode()
    }

    override fun toString(): String {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 88995)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else "Sticker(effectId=" + effectId + ", abGroup=" + abGroup + ')'
    }

    class AudioEffectConfig {
        /**
         * Read from the JSON key "audio_effect" and false when absent.
         */
        @SerializedName("audio_effect")
        var audioEffect = false
    }

    /**
     * Used only by toString.
     */
    private val abGroup: String
        get() {
            val patchProxyResult: PatchProxyResult =
                PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 89000)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            // Parses extra as a JSON object and reads "ab_group". For example, {"ab_group":"b"}
            // yields "b". A null extra or a missing key yields "". Malformed JSON, a non-object
            // value or a non-string value throws and is caught, also yielding "".
            return try {
                val extra = extra
                if (extra != null) {
                    val jsonElement = JsonParser().parse(extra).asJsonObject["ab_group"]
                    if (jsonElement != null) jsonElement.asString ?: "" else ""
                } else ""
            } catch (e: Exception) {
                ""
            }
        }

    class StickerParam {
        /**
         * min and max both default to 100 and value to 0. Gson overwrites whichever keys the JSON
         * supplies.
         */
        @SerializedName("max")
        var max = 100

        @SerializedName("min")
        var min = 100

        @SerializedName("value")
        var value = 0

        @SerializedName("doubleDirection")
        var doubleDirection = false

        @SerializedName("name")
        var paramName: String = ""

        @SerializedName("tag")
        var paramTag: String = ""

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
