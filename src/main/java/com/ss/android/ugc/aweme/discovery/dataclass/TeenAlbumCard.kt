/*
 * Pairs an album's TeenAlbumInfo with one Aweme item, both optional and read by Gson from
 * album_info and aweme_info. GeneralCard nests this type, so its equals, hashCode and toString
 * feed into GeneralCard's. Each override first lets PatchProxy answer, and otherwise compares,
 * hashes or prints both fields.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.dataclass.TeenAlbumInfo

@Keep
data class TeenAlbumCard(
    @SerializedName("album_info") val albumInfo: TeenAlbumInfo? = null,
    @SerializedName("aweme_info") val awemeInfo: Aweme? = null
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
            132356
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) return true
        if (other !is TeenAlbumCard) return false

        // Relies on the equals of TeenAlbumInfo and Aweme, so whatever equality those types define
        // decides the result here.
        if (albumInfo != other.albumInfo) return false
        if (awemeInfo != other.awemeInfo) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132355
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // A null field counts as 0. For example, with albumInfo null the result is 31*0 plus
        // awemeInfo's hash, which is just that hash.
        var result = albumInfo?.hashCode() ?: 0
        result = 31 * result + (awemeInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132358
        )
        if (result.isSupported) {
            return result.result as String
        }

        // Embeds each field's own toString output, and this text in turn appears inside
        // GeneralCard's toString.
        return "TeenAlbumCard(albumInfo=$albumInfo, awemeInfo=$awemeInfo)"
    }

}
