/*
 * Top-level result that Gson fills with a card list and an extra block. CardPagerAdapter builds
 * one page per card from it, and equality compares the list element by element through
 * SingleCardInfo.equals.
 */
package app.model.reward

import com.google.gson.annotations.SerializedName

class PeriodCardResult {

    @SerializedName("cards")
    var cards : List<SingleCardInfo>? = null

    @SerializedName("extra")
    var extra: Extra2? = null

    override fun toString(): String {
        return "PeriodCardResult(cards=$cards, extra=$extra)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodCardResult) return false

        if (cards != other.cards) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cards?.hashCode() ?: 0
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }
}
