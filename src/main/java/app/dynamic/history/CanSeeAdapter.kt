/*
 * Delegate for a single themed row that inflates the can-see layout. The row's look is fixed once,
 * in the holder's init: the title takes the tertiary text color and the container takes a light or
 * dark background, both chosen by lightTheme. Binding does nothing, so each row looks the same. A
 * holder built under one theme keeps that styling, and another theme needs new holders.
 */
package app.dynamic.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.dynamic.model.BaseModel
import app.common.adapter.ItemViewDelegate
import com.bytedance.android.livesdk.R

class CanSeeAdapter(
    val lightTheme: Boolean
) : ItemViewDelegate<CanSeeAdapter.CanSeeItem, CanSeeAdapter.CanSeeViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CanSeeViewHolder {
        val itemView =
            inflater.inflate(R.layout.garvinia_dynamic_item_can_see_v2, parent, false)
        return CanSeeViewHolder(itemView, lightTheme)
    }

    /**
     * Left empty because CanSeeItem carries no data to show.
     */
    override fun onBindViewHolder(holder: CanSeeViewHolder, item: CanSeeItem) {
    }

    class CanSeeViewHolder(itemView: View, lightTheme: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val container: FrameLayout = itemView.findViewById(R.id.container_can_see)

        init {
            titleView.setTextColor(
                ScreenUtils2.getColor3(
                    if (lightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary
                )
            )
            container.setBackgroundResource(if (lightTheme) R.drawable.garvinia_new_dynamic_history_item_background_light else R.drawable.garvinia_new_dynamic_history_item_background_dark)
        }
    }

    /**
     * Model with no fields of its own beyond those of BaseModel.
     */
    class CanSeeItem : BaseModel()
}
