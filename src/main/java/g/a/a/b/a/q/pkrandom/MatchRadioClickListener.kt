/*
 * Click listener that flips the checked state of the match radio button in the given
 * NewAnchorRandomView, so each click toggles it on or off instead of only checking it.
 */
package g.a.a.b.a.q.pkrandom

import android.view.View
import android.widget.RadioButton
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.pk.ui.NewAnchorRandomView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchRadioClickListener(private val anchorView: NewAnchorRandomView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 19534).isSupported) {
            return
        }
        // The button is fetched through getCachedView on every click instead of being held by this
        // listener.
        val radioButton = anchorView.getCachedView<RadioButton>(R.id.match_radio) as RadioButton
        val checked = radioButton.isChecked
        (anchorView.getCachedView<RadioButton>(R.id.match_radio) as RadioButton).isChecked = !checked
    }
}
