/*
 * Joins LoadFinishListener with ItemCountScope, declaring no members itself.
 */
package app.chat.holder

internal interface ItemCountHolder: LoadFinishListener, ItemCountScope
