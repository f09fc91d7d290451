/*
 * Joins NormalGuestScope2 with ItemCountScope, declaring no members itself.
 */
package app.chat.holder

internal interface ItemCountInjectable : NormalGuestScope2, ItemCountScope
