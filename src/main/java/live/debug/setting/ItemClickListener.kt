/*
 * On an OK press, hides the soft keyboard and passes the edit field's current text to the item's
 * save listener, if it has one.
 */
package live.debug.setting

import android.view.View
import app.ui.util.KeyboardUtil

class ItemClickListener(val holder: DebugItemAdapter.ItemHolder, val item: DebugItem) :
    View.OnClickListener {
    override fun onClick(views: View) {
        KeyboardUtil.hideSoftKeyboard(holder.editText.context, holder.editText)
        item.saveListener?.onSave(holder.editText.text.toString())
    }
}
