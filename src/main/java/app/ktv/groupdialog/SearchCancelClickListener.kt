/*
 * Closes the search box when cancel is tapped. It hides the cancel text and the keyboard, then
 * animates the search bar from 62 dp to the outer right margin. When that animation ends, it
 * empties the search text and tells the view's listener the search view closed. If both left
 * margins are known, a second animation runs between them.
 */
package app.ktv.groupdialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ResUtil
import app.ktv.config.AnimationHelper
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchCancelClickListener(private val searchView: CommonSearchView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 74605).isSupported) {
            return
        }
        searchView.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        searchView.hideKeyboard()
        // Falls back to 16 dp when the view has no outer right margin.
        val outSearchBarMarinRight =
            searchView.outSearchBarMarginRight ?: ResUtil.dpToPxInt(16)
        // The text is cleared and onSearchViewClose is sent only in endAction, after this
        // animation ends, not at the moment of the click.
        AnimationHelper.animateIntRange(
            searchView.findViewById<ConstraintLayout>(R.id.search_bar),
            ResUtil.dpToPxInt(62),
            outSearchBarMarinRight,
            endAction = {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74604).isSupported) {
                    return@animateIntRange
                }
                searchView.findViewById<EditText>(R.id.et_search).setText(null)
                searchView.searchViewListener?.onSearchViewClose()
            })
        val searchBarMarginLeft =
            searchView.targetSearchBarMarginLeft
        val outSearchBarMarginLeft =
            searchView.outSearchBarMarinLeft
        // If either left margin is null, the left side is not animated; both values go through
        // toInt() first.
        if (searchBarMarginLeft != null && outSearchBarMarginLeft != null) {
            AnimationHelper.animateIntRangeOptional(
                searchView.findViewById<ConstraintLayout>(R.id.search_bar),
                searchBarMarginLeft.toInt(), outSearchBarMarginLeft.toInt()
            )
        }
    }
}
