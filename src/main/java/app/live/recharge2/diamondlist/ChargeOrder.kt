package app.live.recharge2.diamondlist

/**
 * One banner entry of the recharge panel: its id, which the banner show and click logs carry, and
 * the schema a tap on the banner opens (none when null or empty).
 */
class ChargeOrder {
    var bannerId: Long = 0L

    var schema: String? = null
}
