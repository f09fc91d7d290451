/*
 * Adapter for the TEST_CUSTOM_VIEW row: builds the row's views in code, wraps them in a
 * WatchRecordViewHolder and binds WatchRecordItem data into it. The holder finds its avatar and
 * text views by the ids assigned here, so the ids and the holder must stay in step. onBind passes
 * this adapter to ItemAdapterHelper.bindItemSafely, and bindItem does the typed binding.
 */
package app.chat.panel

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.DisplayUtils
import app.common.util.dpToPxInt
import app.live.list.holder.TextConfig
import app.room.item.BaseItem
import app.room.item.ItemAdapter
import app.room.item.TextViewHolder
import app.room.item.TextViewType
import com.bytedance.android.livesdk.R

class WatchRecordBinder : ItemAdapter<BaseItem, TextViewHolder> {
    companion object {
        val viewType = TextViewType.TEST_CUSTOM_VIEW
        /**
         * Shared single instance; each WatchRecordItem hands out this one as its adapter.
         */
        val instance = WatchRecordBinder()
    }

    override fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): TextViewHolder {
        return WatchRecordViewHolder(buildRootView(group))
    }
    private fun buildRootView(root: ViewGroup): View {
        // Horizontal wrap-content row with 5dp padding: a 40dp square avatar, then bold white 14sp
        // text centered vertically.
        return LinearLayout(root.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = 5.dpToPxInt()
            setPadding(padding, padding, padding, padding)
            // ARGB: alpha 0x6f (111 of 255) over black, giving a translucent dark backdrop.
            setBackgroundColor(0x6f000000)
            id = R.id.layout
            addView(ImageView(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(root.context, 40f).toInt(),
                    DisplayUtils.dpToPx(root.context, 40f).toInt()
                )
                id = R.id.avatar
            })
            addView(TextView(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                textSize = 14f
                setTextColor(Color.WHITE)
                typeface = Typeface.DEFAULT_BOLD
                id = R.id.content
            })
        }
    }

    override fun onBind(holder: TextViewHolder, item: BaseItem, position: Int, payloads: TextConfig) {
        ItemAdapter.ItemAdapterHelper.bindItemSafely(this, holder, item, position, payloads)
    }

    override fun bindItem(holder: TextViewHolder, item: BaseItem, position: Int, payloads: TextConfig) {
        // Both casts throw ClassCastException if a row of another holder or item type reaches this
        // adapter.
        val watchRecordViewHolder = holder as WatchRecordViewHolder
        val watchRecordItem = item as WatchRecordItem
        watchRecordViewHolder.bind(watchRecordItem)
    }

    override val viewType: TextViewType
        get() = Companion.viewType
}
