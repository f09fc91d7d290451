/*
 * Rows match by speed, and a row counts as changed when its selection flag flips, because data
 * class equality compares both fields.
 */
package app.theater.immersive

import androidx.recyclerview.widget.DiffUtil

object PlaybackSpeedDiff {
    val DIFF_CALLBACK: DiffUtil.ItemCallback<PlaybackSpeedItem> =
        object : DiffUtil.ItemCallback<PlaybackSpeedItem>() {
            override fun areItemsTheSame(
                oldItem: PlaybackSpeedItem,
                newItem: PlaybackSpeedItem
            ): Boolean {
                return oldItem.speedInfo == newItem.speedInfo
            }

            override fun areContentsTheSame(
                oldItem: PlaybackSpeedItem,
                newItem: PlaybackSpeedItem
            ): Boolean {
                return oldItem == newItem
            }
        }
}
