/*
 * Joins NormalGuestScope2 with CountScope, declaring no members itself.
 */
package app.chat.holder

internal interface CountInjectable : NormalGuestScope2, CountScope
