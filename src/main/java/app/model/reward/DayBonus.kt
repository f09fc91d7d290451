/*
 * Holds one day's bonus as Gson reads it. Equality and hashing cover all three fields, so two
 * entries are equal only when type, count and received state all match.
 */
package app.model.reward

import com.google.gson.annotations.SerializedName

class DayBonus {

    //物品类型
    @SerializedName("bonus_type")
    var bonusType: Int = 0

    //具体数值
    @SerializedName("bonus_count")
    var bonusCount: Int = 0

    //是否已领取
    @SerializedName("received")
    var received: Boolean = false


    override fun toString(): String {
        return "DayBonus(bonusType=$bonusType, bonusCount=$bonusCount, received=$received)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayBonus) return false

        if (bonusType != other.bonusType) return false
        if (bonusCount != other.bonusCount) return false
        if (received != other.received) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bonusType
        result = 31 * result + bonusCount
        // Example: type 2, count 5 and received true give 2*31+5 = 67, then 67*31+1 = 2078.
        result = 31 * result + if (received) 1 else 0
        return result
    }
}
