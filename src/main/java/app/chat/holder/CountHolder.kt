/*
 * Joins LoadFinishListener with CountScope; BattleSeatViewScope implements this.
 */
package app.chat.holder

internal interface CountHolder : LoadFinishListener, CountScope
