/*
 * Observer that redraws the cancel-jump button of a ChatMatchDialog each time a countdown value
 * arrives. Each update is first offered to PatchProxy. Only when the proxy does not take it does
 * the observer shift the body title and description margins, then rewrite the button text,
 * background and text colour. Last, it hands the value back to the dialog through
 * onWaitCountChanged. A null value stands for no running countdown.
 */
package app.citymatch

import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.widget.CountDownWithDescTextView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CancelJumpCountDownObserver<T>(private val view: ChatMatchDialog) :
    Observer<T> {
    override fun onChanged(time: T) {
        // T is generic only to fit Observer; at runtime the value must be an Int or null, or this
        // cast throws.
        val t = time as Int?
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(t),
            this,
            changeQuickRedirect,
            false,
            25483
        )
        // When the proxy takes the call, none of the view updates below run and onWaitCountChanged
        // is not called.
        if (proxyResult.isSupported) {
            return
        }
        // With null, both text views get a 95dp margin and the button shows an empty countdown.
        // With a number, that margin widens to 122dp, and the countdown string is formatted with
        // the value, so t = 5 fills it with "5".
        if (t == null) {
            UIUtils.updateLayoutMargin(
                view.findCachedViewById(
                    R.id.tvBodyDes
                ) as TextView?, -3, -3, 95.dpToPxInt(), -3
            )
            UIUtils.updateLayoutMargin(
                view.findCachedViewById(
                    R.id.tvBodyTitle
                ) as TextView?, -3, -3, 95.dpToPxInt(), -3
            )
        } else {
            UIUtils.updateLayoutMargin(
                view.findCachedViewById(
                    R.id.tvBodyDes
                ) as TextView?, -3, -3, 122.dpToPxInt(), -3
            )
            UIUtils.updateLayoutMargin(
                view.findCachedViewById(
                    R.id.tvBodyTitle
                ) as TextView?, -3, -3, 122.dpToPxInt(), -3
            )
        }

        (view.findCachedViewById(R.id.btn) as CountDownWithDescTextView)
            .setDescAndCountDown(
                ScreenUtils2.getString(R.string.garvinia_interact_cancel_jump),
                if (t == null) "" else ScreenUtils2.getFormattedString(
                    R.string.garvinia_interact_cancel_jump_count_down,
                    "$t"
                )
            )
        (view.findCachedViewById(R.id.btn) as CountDownWithDescTextView)
            .setContainerBackgroundResource(R.drawable.garvinia_btn_unmatch_chat)
        (view.findCachedViewById(R.id.btn) as CountDownWithDescTextView)
            .setTextColor(ScreenUtils2.getColor3(R.color.garvinia_black))
        // The dialog is notified only after the text, background and colour have been reset, and
        // this happens on every call, including null ones.
        view.onWaitCountChanged(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
