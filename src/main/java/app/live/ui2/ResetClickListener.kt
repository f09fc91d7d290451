/*
 * Resets the record dialog on click by setting its state to INIT and then calling
 * resetToInitialState.
 */
package app.live.ui2

import android.view.View
import com.bytedance.android.livesdk.widget.RecordView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ResetClickListener(private val panel: RecordAbilityDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(PatchProxy.proxy(arrayOf<Any?>(v), this@ResetClickListener, changeQuickRedirect, false, 87675).isSupported)
            return
        // The state is written first, so resetToInitialState already sees INIT.
        panel.recordState = RecordView.RecordState.INIT
        panel.resetToInitialState()
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
