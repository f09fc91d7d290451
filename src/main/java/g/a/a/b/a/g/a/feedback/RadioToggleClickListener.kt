/*
 * Click handler that flips the checked state of the panel's rb radio button so it works as a
 * toggle. RematchClickListener and RematchEndClickListener read that state to decide whether to
 * store PK_REMATCH_SELECTED.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RadioToggleClickListener(@JvmField val panel: PkRematchView2) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 16227).isSupported) {
            return
        }
        (panel.getCachedView(R.id.rb) as AppCompatRadioButton).isChecked = !(panel.getCachedView(R.id.rb) as AppCompatRadioButton).isChecked
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
