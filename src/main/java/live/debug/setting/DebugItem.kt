package live.debug.setting

import android.view.View
import android.widget.CompoundButton

/**
 * Each constructor fills one kind of row: a header, a switch, a clickable row or an edit row.
 */
class DebugItem {
    var title: String? = null
    var text: String? = null
    var checked: Boolean = false
    var defaultValue: String? = null
    var hintValue: String? = null
    var checkedListener: CompoundButton.OnCheckedChangeListener? = null
    var saveListener: TextSaveListener? = null
    var clickListener: View.OnClickListener? = null

    constructor(title: String) {
        this.title = title;
    }

    /**
     * The clickable argument is stored as the switch's initial checked state.
     */
    constructor(text: String, clickable: Boolean, listener: CompoundButton.OnCheckedChangeListener) {
        this.text = text
        checked = clickable
        checkedListener = listener
    }

    constructor(text: String, clickListener: View.OnClickListener?) {
        this.text = text
        this.clickListener = clickListener
    }

    /**
     * The adapter shows an edit field and OK button for this row whenever saveListener is set.
     */
    constructor(
        text: String,
        defaultValue: String,
        hintValue: String,
        onEditTextSaveListener: TextSaveListener
    ) {
        this.text = text
        this.defaultValue = defaultValue
        this.hintValue = hintValue
        this.saveListener = onEditTextSaveListener
    }

    interface TextSaveListener {
        fun onSave(input: String)
    }
}
