/*
 * Click listener on a time item's duration text that forwards the click to the adapter's item
 * listener, along with the holder's position.
 */
package app.ktv.challenge

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 处理ViewHolder的点击事件
 */
internal class ItemClickListener(private val adapter: KtvChallengeTimeAdapter, private val holder: KtvChallengeTimeAdapter.PlayTimeViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 78133).isSupported) {
            return
        }
        // layoutPosition is read at click time, not captured at bind, so it reflects where the
        // holder sits when tapped.
        adapter.onItemTouchListener.onItemClick(view, holder.layoutPosition)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
