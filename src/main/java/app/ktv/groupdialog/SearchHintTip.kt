package app.ktv.groupdialog

/**
 * Tip variant carrying search hint text.
 */
class SearchHintTip(tip: String) : TipItem(tip)
