/*
 * Click listener that reports a new PK state to the anchor view's randomListener: true only when
 * it was built with matchEnabled and the match radio button is currently checked.
 */
package g.a.a.b.a.q.pkrandom

import android.view.View
import android.widget.RadioButton
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.pk.ui.NewAnchorRandomView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RandomMatchToggleListener(private val anchorView: NewAnchorRandomView,
                                private val matchEnabled: Boolean) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 19535).isSupported) {
            return
        }
        // Nothing is sent when randomListener is null.
        anchorView.randomListener?.onPkStateChanged(matchEnabled && (anchorView.getCachedView<RadioButton>(
                R.id.match_radio) as RadioButton).isChecked)
    }
}
