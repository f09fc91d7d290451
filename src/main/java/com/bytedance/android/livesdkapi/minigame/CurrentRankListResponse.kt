/*
 * Holds a rank list reply decoded from JSON. Gson fills each property from the key named in its
 * SerializedName, and because every constructor parameter has a default, a missing key leaves that
 * default in place. The equals, hashCode and toString overrides first ask PatchProxy whether a
 * redirect held in changeQuickRedirect handles the call under that method's numeric id. They fall
 * back to the field-by-field logic only when it does not.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

@Keep
data class CurrentRankListResponse(
    @SerializedName("ranks") var ranks: List<RankItem>? = null,
    @SerializedName("music_wave") var musicWave: String? = null,
    @SerializedName("total") var total: Long = 0,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("rules_url") var rulesUrl: String? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 89918)
        if (patchProxy.isSupported) {
            return (patchProxy.result as Boolean)
        } else if (this === other) {
            return true
        } else if (other !is CurrentRankListResponse) {
            return false
        } else {
            val other2: CurrentRankListResponse = other
            return ranks == other2.ranks && musicWave == other2.musicWave && total == other2.total && currency == other2.currency && rulesUrl == other2.rulesUrl
        }
    }

    /**
     * A null ranks, musicWave, currency or rulesUrl adds 0 through the nullable hashCode
     * extension, so an all-default instance hashes to 0, and the Int arithmetic may wrap on
     * overflow.
     */
    override fun hashCode(): Int {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 89917)
        return if (patchProxy.isSupported) {
            patchProxy.result as Int
        } else (((ranks.hashCode() * 31 + musicWave.hashCode()) * 31 + total.hashCode()) * 31 + currency.hashCode()) * 31 + rulesUrl.hashCode()
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, Companion.changeQuickRedirect, false, 89920)
        return if (patchProxy.isSupported) patchProxy.result as String else "CurrentRankListResponse(ranks=" + ranks + ", musicWave=" + musicWave + ", total=" + total + ", currency=" + currency + ", rulesUrl=" + rulesUrl + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
