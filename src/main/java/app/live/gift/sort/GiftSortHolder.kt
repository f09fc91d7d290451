/*
 * Declares GiftSortHolder, a class with no members or behavior.
 */
package app.live.gift.sort

class GiftSortHolder {
}
