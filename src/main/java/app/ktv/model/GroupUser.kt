/*
 * Describes one user with JSON-mapped id, room, nickname, avatar, secret, sec_uid, id_str and
 * text; equals and hashCode cover all eight properties, and toString prints them under their JSON
 * key names.
 */
package app.ktv.model

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class GroupUser(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("own_room")
    val ownRoom: OwnRoom? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatar_thumb")
    val avatarThumb: ImageModel? = null,
    @SerializedName("secret")
    val secret: Int = 0,
    @SerializedName("sec_uid")
    val secUid: String? = null,
    @SerializedName("id_str")
    val idStr: String? = null,
    @SerializedName("text")
    val text: String? = null,
) {
    /**
     * Equality of ownRoom and avatarThumb rests on the equals of their own types, so those decide
     * whether two otherwise identical users match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupUser) return false

        if (id != other.id) return false
        if (ownRoom != other.ownRoom) return false
        if (nickname != other.nickname) return false
        if (avatarThumb != other.avatarThumb) return false
        if (secret != other.secret) return false
        if (secUid != other.secUid) return false
        if (idStr != other.idStr) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Folds each property with multiplier 31 and null as 0, wrapping on Int overflow; for id 1,
     * secret 0 and all else null the steps give 1, 31, 961, 29791, 923521, 28629151, 887503681,
     * then 1742810335 after the wrap.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (ownRoom?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (avatarThumb?.hashCode() ?: 0)
        result = 31 * result + secret
        result = 31 * result + (secUid?.hashCode() ?: 0)
        result = 31 * result + (idStr?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GroupUser(" +
            "id=$id, " +
            "own_room=$ownRoom, " +
            "nickname=$nickname, " +
            "avatar_thumb=$avatarThumb, " +
            "secret=$secret, " +
            "sec_uid=$secUid, " +
            "id_str=$idStr, " +
            "text=$text)"
    }
}
