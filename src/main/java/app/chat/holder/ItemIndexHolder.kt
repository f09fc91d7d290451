/*
 * Joins LoadFinishListener with ItemIndexScope, declaring no members itself.
 */
package app.chat.holder

internal interface ItemIndexHolder: LoadFinishListener, ItemIndexScope
