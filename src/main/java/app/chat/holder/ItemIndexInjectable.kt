/*
 * Joins NormalGuestScope2 with ItemIndexScope, declaring no members itself.
 */
package app.chat.holder

internal interface ItemIndexInjectable : NormalGuestScope2, ItemIndexScope
