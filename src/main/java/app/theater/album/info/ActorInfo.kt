/*
 * Holds one actor entry that Gson fills from the JSON keys named in SerializedName; any key may be
 * absent, so avatar, name and role default to null and type to 0.
 */
package app.theater.album.info

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

data class ActorInfo(

    @SerializedName("avatar")
    val avatar: UrlModel?=null,

    @SerializedName("name")
    val name: String?=null,

    @SerializedName("role")
    val role: String?=null,

    @SerializedName("type")
    val type: Int =0
) : Serializable {

    /**
     * Two actors are equal only when all four fields match, with null matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.theater.album.info.ActorInfo) return false
        if (avatar != other.avatar) return false
        if (name != other.name) return false
        if (role != other.role) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Folds the four fields in the same order as equals with multiplier 31, counting null as 0, so
     * equal actors always hash alike.
     */
    override fun hashCode(): Int {
        var __result = 0
        __result = 31 * __result + (avatar?.hashCode() ?: 0)
        __result = 31 * __result + (name?.hashCode() ?: 0)
        __result = 31 * __result + (role?.hashCode() ?: 0)
        __result = 31 * __result + type.hashCode()
        return __result
    }

    override fun toString(): String {
        return "ActorInfoStruct(" +
            "avatar=" + avatar +
            ", name=" + name +
            ", role=" + role +
            ", type=" + type +
            ")"
    }
}
