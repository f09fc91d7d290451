package app.rule.match

/**
 * Pairs a bid with its regex; sorting puts longer patterns first.
 */
data class BidRegex(
    var bid: String,
    var regex: Regex,
) : Comparable<BidRegex> {

    // Longer patterns sort first.
    override fun compareTo(other: BidRegex): Int {
        return other.regex.pattern.length - this.regex.pattern.length
    }

    override fun toString(): String {
        return "$bid: [$regex]"
    }

}
