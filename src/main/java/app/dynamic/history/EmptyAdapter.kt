/*
 * Delegate for an empty-state row made of an icon, a title, a subtitle and a container. All
 * theming is applied once, when the holder is created, and lightTheme picks between two complete
 * sets of resources. Binding is empty, so every empty row shows the static texts and images from
 * the layout and resources. A theme chosen at creation stays with the holder for as long as it is
 * reused.
 */
package app.dynamic.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.dynamic.model.BaseModel
import app.common.adapter.ItemViewDelegate
import com.bytedance.android.livesdk.R

class EmptyAdapter(val lightTheme: Boolean) : ItemViewDelegate<EmptyAdapter.EmptyItem, EmptyAdapter.EmptyViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(inflater.inflate(R.layout.garvinia_dynamic_item_empty_v2, parent, false), lightTheme)
    }

    /**
     * Left empty because EmptyItem has no fields, and all styling is done in the holder's init.
     */
    override fun onBindViewHolder(holder: EmptyViewHolder, item: EmptyItem) {
    }

    class EmptyViewHolder(itemView: View, lightTheme: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.empty_iv)
        val titleView: TextView = itemView.findViewById(R.id.empty_title_tv)
        val subtitleView: TextView = itemView.findViewById(R.id.empty_subtitle_tv)
        val container: LinearLayout = itemView.findViewById(R.id.empty_container)

        init {
            // The icon, title color, subtitle color and container background all switch together,
            // so neither theme ever mixes light and dark resources.
            if (lightTheme) {
                iconView.setBackgroundResource(R.drawable.garvinia_dynamic_new_unvisible_light)
                titleView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_new_dynamic_history_gray))
                subtitleView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_new_dynamic_history_gray_50))
                container.setBackgroundResource(R.drawable.garvinia_new_dynamic_history_empty_background_light)
            } else {
                iconView.setBackgroundResource(R.drawable.garvinia_dynamic_new_unvisible_dark)
                titleView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_new_dynamic_history_white_90))
                subtitleView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_new_dynamic_history_white_50))
                container.setBackgroundResource(R.drawable.garvinia_new_dynamic_history_empty_background_dark)
            }
        }

    }

    /**
     * Model with no fields of its own beyond those of BaseModel.
     */
    class EmptyItem : BaseModel()
}
