/*
 * Does for the play-mode row what PaymentStateConsumer does for the payment row. On each
 * BraveVelConfig emission it checks BraveVelUtils. When paid linking is enabled, it sets
 * payment_playmode_state to a fixed state string; otherwise it hides payment_playmode_container.
 * Unlike the payment row, it never shows the expected-time text.
 */
package app.interact.link

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ResUtil
import app.sytato.playmode.BraveVelUtils
import app.live.player.user.BraveVelConfig
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PlayModeStateConsumer<T>(private val dialog: EvroNexSettingDialog) : Consumer<BraveVelConfig> {
    override fun accept(braveVelConfig: BraveVelConfig) {
        if (PatchProxy.proxy(
                arrayOf<Any>(braveVelConfig),
                this,
                changeQuickRedirect,
                false,
                21953
            ).isSupported
        ) {
            return
        }
        // Enablement is checked on every emission, but the container is only ever set to GONE
        // here. Once an emission hides the row, a later enabled emission updates only the text,
        // which stays out of sight.
        if (BraveVelUtils.isEvroNexPaidEnabled()) {
            val textView: TextView = dialog.findViewById<TextView>(R.id.payment_playmode_state)
            // The label depends only on isEvroNexPaid(): the open string when paid, otherwise
            // the closed string.
            textView.setText(
                ResUtil.getString(
                    if (BraveVelUtils.isEvroNexPaid()) R.string.garvinia_paid_link_state_open else R.string.garvinia_paid_link_state_close
                )
            )
        } else {
            val container: ViewGroup = dialog.findViewById<ConstraintLayout>(R.id.payment_playmode_container)
            container.setVisibility(View.GONE)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
