/*
 * Closed set of gift loading outcomes, each a singleton object.
 */
package app.gift.panel.vm

sealed class GiftState {
    object Loading : GiftState()
    object Empty : GiftState()
    object Error : GiftState()
    object Success : GiftState()
}
