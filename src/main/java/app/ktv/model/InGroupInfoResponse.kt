/*
 * Wraps a nullable map from Long keys to GroupData read from group_data_map; equality compares the
 * maps entry by entry through GroupData.equals, and a null map hashes to 0.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName

class InGroupInfoResponse {
    @SerializedName("group_data_map")
    val groupDataMap: Map<Long, GroupData>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InGroupInfoResponse) return false

        if (groupDataMap != other.groupDataMap) return false

        return true
    }

    override fun hashCode(): Int {
        return groupDataMap?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "InGroupInfoResponse(group_data_map=$groupDataMap)"
    }
}
