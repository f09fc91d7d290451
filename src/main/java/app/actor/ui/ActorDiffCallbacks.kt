/*
 * Supplies the DiffUtil callback that ActorListAdapter uses to compare old and new ActorInfo
 * lists.
 */
package app.actor.ui

import androidx.recyclerview.widget.DiffUtil
import app.theater.album.info.ActorInfo

object ActorDiffCallbacks {

    val ITEM_CALLBACK = object : DiffUtil.ItemCallback<ActorInfo>() {

        // Identity and contents both use ==, so a changed item counts as a removal plus an
        // insertion rather than an update.
        override fun areItemsTheSame(oldItem: ActorInfo, newItem: ActorInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ActorInfo, newItem: ActorInfo): Boolean {
            return oldItem == newItem
        }
    }
}
