/*
 * Watches touches on the search view to drive CommonSearchView's cancel handling and the search
 * field's cursor, without consuming the touch.
 */
package app.ktv.groupdialog

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchTouchListener(private val searchView: CommonSearchView) : View.OnTouchListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val patch = PatchProxy.proxy(arrayOf(v, event), this, changeQuickRedirect, false, 74606)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // A tap finishing on the view (UP) triggers onSearchCancel; DOWN only makes the cursor
        // visible.
        if (event?.action == MotionEvent.ACTION_UP) {
            CommonSearchView.onSearchCancel(searchView)
        } else if (event?.action == MotionEvent.ACTION_DOWN) {
            searchView.findViewById<EditText>(R.id.et_search).isCursorVisible = true
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        // Move, cancel and a null event reach here without any effect.
        return false
    }
}
