package live.gift.factory

/**
 * Holds no members; nothing in these files reads or writes it.
 */
object GiftRedirectHolder {
}
