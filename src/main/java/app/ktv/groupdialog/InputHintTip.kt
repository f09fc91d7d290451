/*
 * Declares a tip item built from the given tip text, which is handed to TipItem.
 */
package app.ktv.groupdialog

class InputHintTip(tip: String) : TipItem(tip)
