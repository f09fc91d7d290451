/*
 * Updates the payment row of EvroNexSettingDialog on each BraveVelConfig emission, reading the
 * current state from BraveVelUtils. When paid linking is enabled, payment_state shows the
 * expected-time text if paid and the close label otherwise. When it is disabled, the whole
 * payment_container is hidden.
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

class PaymentStateConsumer<T>(private val dialog: EvroNexSettingDialog) : Consumer<BraveVelConfig> {
    override fun accept(braveVelConfig: BraveVelConfig) {
        if (PatchProxy.proxy(
                arrayOf<Any>(braveVelConfig),
                this,
                changeQuickRedirect,
                false,
                21955
            ).isSupported
        ) {
            return
        }
        // This consumer only ever hides the container. A row hidden by an earlier emission
        // therefore stays hidden even if a later emission finds the feature enabled, since only
        // the text is set on that path.
        if (BraveVelUtils.isEvroNexPaidEnabled()) {
            val textView: TextView = dialog.findViewById<TextView>(R.id.payment_state)
            textView.setText(
                if (BraveVelUtils.isEvroNexPaid()
                ) BraveVelUtils.getExpectTimeText() else ResUtil.getString(R.string.garvinia_label_close)
            )
        } else {
            val container: ViewGroup = dialog.findViewById<ConstraintLayout>(R.id.payment_container)
            container.setVisibility(View.GONE)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
