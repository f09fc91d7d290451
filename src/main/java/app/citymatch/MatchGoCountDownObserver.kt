/*
 * Observer that sets the label of a ChatMatchDialog's match_go_btn from countdown values, then
 * forwards each value to the dialog's onWaitCountChanged. matchType picks the text resource, and
 * isAnchor decides whether a countdown is shown at all. PatchProxy gets each update first and can
 * skip all of this.
 */
package app.citymatch

import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.widget.CountDownWithDescTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchGoCountDownObserver<T>(private val view: ChatMatchDialog, private val matchType: Int) :
    Observer<T> {
    override fun onChanged(time: T) {
        // At runtime values must be Int or null; any other type fails this cast.
        val t = time as Int?
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(t),
            this,
            changeQuickRedirect,
            false,
            25484
        )
        if (proxyResult.isSupported) {
            return
        }

        // matchType 9 selects the ktv_go text and every other value uses chat_go; both branches
        // use the same countdown format.
        if (matchType == 9) {
            // Anchors get only the plain text and never a countdown. For everyone else, null
            // clears the countdown and, for example, 3 shows the count_down string formatted with
            // "3".
            if (view.isAnchor) {
                (view.findCachedViewById(R.id.match_go_btn) as CountDownWithDescTextView)
                    .setDescText(ScreenUtils2.getString(R.string.garvinia_interact_match_ktv_go))
            } else {
                (view.findCachedViewById(R.id.match_go_btn) as CountDownWithDescTextView)
                    .setDescAndCountDown(
                        ScreenUtils2.getString(R.string.garvinia_interact_match_ktv_go),
                        if (t == null || view.isAnchor) "" else ScreenUtils2.getFormattedString(
                            R.string.garvinia_interact_match_go_count_down,
                            "$t"
                        )
                    )
            }

        } else {
            if (view.isAnchor) {
                (view.findCachedViewById(R.id.match_go_btn) as CountDownWithDescTextView)
                    .setDescText(ScreenUtils2.getString(R.string.garvinia_interact_match_chat_go))
            } else {
                (view.findCachedViewById(R.id.match_go_btn) as CountDownWithDescTextView)
                    .setDescAndCountDown(
                        ScreenUtils2.getString(R.string.garvinia_interact_match_chat_go),
                        if (t == null || view.isAnchor) "" else ScreenUtils2.getFormattedString(
                            R.string.garvinia_interact_match_go_count_down,
                            "$t"
                        )
                    )
            }

        }

        // Runs for anchors too, and for null values, always after the button has been updated.
        view.onWaitCountChanged(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
