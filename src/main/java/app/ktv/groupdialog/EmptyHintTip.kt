/*
 * Declares a tip item with no tip text, passing null to TipItem.
 */
package app.ktv.groupdialog

/**
 * Declares a tip item that carries no tip text, so the base TipItem receives null.
 */
class EmptyHintTip : TipItem(null)
