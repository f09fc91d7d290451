/*
 * Card record read by Gson. card_type and card_id identify it, and album_card holds a nested
 * TeenAlbumCard. logPb has no @SerializedName and, being var, can be assigned after parsing.
 * equals, hashCode and toString each let PatchProxy answer first. Otherwise they work over all
 * four fields, which calls into TeenAlbumCard's own overrides.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.model.LogPbBean

@Keep
data class GeneralCard(
        @SerializedName("card_type") val cardType: Int = -1,
        @SerializedName("card_id") val cardId: String? = null,
        @SerializedName("album_card") val albumCard: TeenAlbumCard? = null,
        var logPb: LogPbBean? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            132352
        )
        // When PatchProxy supports the call, its Boolean is returned and none of the field checks
        // run.
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) return true
        if (other !is GeneralCard) return false

        if (cardType != other.cardType) return false
        if (cardId != other.cardId) return false
        // Delegates to TeenAlbumCard.equals, so nested album and Aweme data decide this too.
        if (albumCard != other.albumCard) return false
        // Because logPb is compared, two cards with the same type, id and album still differ when
        // their log data differs.
        if (logPb != other.logPb) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132351
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // Starts from cardType itself rather than a hash. For example, type 2 with every other
        // field null gives ((2*31+0)*31+0)*31+0 = 59582.
        var result = cardType
        result = 31 * result + (cardId?.hashCode() ?: 0)
        result = 31 * result + (albumCard?.hashCode() ?: 0)
        result = 31 * result + (logPb?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132354
        )
        if (result.isSupported) {
            return result.result as String
        }

        return "GeneralCard(cardType=$cardType, cardId=$cardId, albumCard=$albumCard, logPb=$logPb)"
    }

}
