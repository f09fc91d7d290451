/*
 * Supplies the DiffUtil callback that lets ListAdapter match filter categories between lists:
 * entries match by wordName and are rebound only when data equality differs.
 */
package app.theater.feed.filter

import androidx.recyclerview.widget.DiffUtil
import app.model.media.FilterCategory

object CategoryDiff {
    val categoryDiffCallback: DiffUtil.ItemCallback<FilterCategory> =
        object : DiffUtil.ItemCallback<FilterCategory>() {
            override fun areItemsTheSame(
                oldItem: FilterCategory,
                newItem: FilterCategory
            ): Boolean {
                // Two entries with the same word name count as one item, so a changed selection
                // rebinds in place.
                return oldItem.wordName == newItem.wordName
            }

            override fun areContentsTheSame(
                oldItem: FilterCategory,
                newItem: FilterCategory
            ): Boolean {
                return oldItem == newItem
            }
        }
}
