/*
 * Shows actors in a RecyclerView. Each row is inflated from item_simple_info_actor and filled with
 * one ActorInfo's name, role and avatar. New lists go through ListAdapter's submitList, which
 * diffs them with ActorDiffCallbacks.ITEM_CALLBACK before rows are rebound.
 */
package app.actor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.types.ImageLoader
import app.theater.album.info.ActorInfo
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class ActorListAdapter :
    ListAdapter<ActorInfo, ActorListAdapter.ActorViewHolder>(ActorDiffCallbacks.ITEM_CALLBACK) {

    override fun onBindViewHolder(holder: ActorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActorViewHolder {
        return ActorViewHolder.create(parent)
    }

    class ActorViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(info: ActorInfo) {
            val itemView = itemView
            // A null name or role becomes an empty string, so a recycled row never keeps text from
            // the item it showed before.
            itemView.findViewById<AppCompatTextView>(R.id.name).text = info.name.orEmpty()
            itemView.findViewById<AppCompatTextView>(R.id.role).text = info.role.orEmpty()
            ImageLoader.loadModel(itemView.findViewById<RemoteImageView>(R.id.avatar), info.avatar)
        }

        companion object {
            fun create(parent: ViewGroup) =
                ActorViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_simple_info_actor, parent, false)
                )
        }
    }
}
