/*
 * Random-rematch panel that inflates its layout into this FrameLayout and starts in the waiting
 * state with the matching container hidden. It wires the rematch, finish and cancel buttons to
 * listeners that each receive this view. Children are fetched through getCachedView, which
 * memoizes findViewById results per id in a lazily created map. Both getCachedView and the
 * constructor body offer the call to a Robust PatchProxy first.
 */
package app.live.interact.multianchor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.HashMap

class RandomRematchView(
        context: Context,
        var mRoom: Room,
        val mDataCenter: DataCenter) : FrameLayout(context) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Created on first lookup. A null result is stored but treated as a miss, so a missing id is
     * looked up again each time.
     */
    var cachedViews: HashMap<Int, View?>? = null

    init {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18954).isSupported) {
            LayoutInflater.from(context).inflate(R.layout.garvinia_view_anchor_link_random_rematch, this)

            (getCachedView(R.id.fl_waiting) as FrameLayout?)?.visibility = View.VISIBLE
            (getCachedView(R.id.fl_matching) as FrameLayout?)?.visibility = View.GONE

            (getCachedView(R.id.btn_rematch) as Button?)?.setOnClickListener(RematchClickListener(this))
            (getCachedView(R.id.btn_finish) as Button?)?.setOnClickListener(QuitClickListener(this))
            (getCachedView(R.id.btn_cancel) as Button?)?.setOnClickListener(DismissClickListener(this))
        }
    }

    fun getCachedView(viewId: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(viewId), this, changeQuickRedirect, false, 18956)
        if (result.isSupported) {
            return result.result as View?
        } else {
            if (cachedViews == null) cachedViews = HashMap()
            var view = cachedViews!![viewId]
            if (view == null) {
                view = findViewById(viewId)
                cachedViews!![viewId] = view
            }
            return view
        }
    }
}
