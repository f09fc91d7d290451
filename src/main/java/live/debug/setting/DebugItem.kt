/*
 * Holds one row of the debug settings list. Each constructor fills a different set of fields, and
 * DebugItemAdapter decides how the row looks from which of them are non-null. A title alone gives
 * a header, a check listener gives a switch row, a click listener gives a clickable row, and a
 * save listener gives an editable text row.
 */
package live.debug.setting

import android.view.View
import android.widget.CompoundButton

class DebugItem {
    var title: String? = null
    var text: String? = null
    var checked: Boolean = false
    var defaultValue: String? = null
    var hintValue: String? = null
    var checkedListener: CompoundButton.OnCheckedChangeListener? = null
    var saveListener: TextSaveListener? = null
    var clickListener: View.OnClickListener? = null

    constructor(contentString: String) {
        this.title = contentString;
    }

    constructor(contentString: String, isOpen: Boolean, toggleListener: CompoundButton.OnCheckedChangeListener) {
        this.text = contentString
        checked = isOpen
        checkedListener = toggleListener
    }

    constructor(contentString: String, clickListener: View.OnClickListener?) {
        this.text = contentString
        this.clickListener = clickListener
    }

    constructor(
        contentString: String,
        editValue: String,
        editHint: String,
        callback: TextSaveListener
    ) {
        this.text = contentString
        this.defaultValue = editValue
        this.hintValue = editHint
        this.saveListener = callback
    }

    /**
     * Receives the edit field's text when the row's OK button is pressed.
     */
    interface TextSaveListener {
        fun onSave(input: String)
    }
}
