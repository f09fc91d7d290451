package live.gift.factory

/**
 * Declares no state; nothing in these files reads or writes it.
 */
object GiftStateHolder {
}
