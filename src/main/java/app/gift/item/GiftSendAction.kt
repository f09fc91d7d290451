/*
 * Wraps a GiftInfo as a GiftItem, passing 16 as the first constructor argument and adding no
 * members.
 */
package app.gift.item

import app.gift.message2.GiftInfo

class GiftSendAction(gift: GiftInfo) : GiftItem(16, gift) {

}
