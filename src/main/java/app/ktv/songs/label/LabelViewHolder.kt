/*
 * Holds one label chip's views and switches them between the normal look and the in-progress
 * random look. setRandomMode(true) restores full opacity, the static left icon and the plain name.
 * setRandomMode(false) dims the row, and only for the "random" label it shows the alternate name
 * and an auto-playing Fresco webp.
 */
package app.ktv.songs.label

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.model.PlaylistLabel

class LabelViewHolder(itemView: View, val viewModel: KtvAnchorViewModel) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by LabelAdapter on bind. While it is null or not named "random", setRandomMode(false)
     * only dims the row.
     */
    var label: PlaylistLabel? = null
    val nameView = itemView.findViewById<TextView>(R.id.songs_label_name)
    val iconView = itemView.findViewById<HSImageView>(R.id.random_icon)
    val randomNameView = itemView.findViewById<TextView>(R.id.in_random_songs_label_name)

    fun setRandomMode(random: Boolean) {
        // Robust passes booleans boxed as bytes
        if (PatchProxy.proxy(arrayOf<Any>(if (random) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 76522).isSupported) {
            return
        }
        // Clearing the controller first stops any running animation, so a recycled holder
        // returning to the normal look does not keep playing it.
        iconView.controller = null
        if (random) {
            iconView.setBackgroundResource(R.drawable.garvinia_ic_ktv_songs_lable_random_left)
            randomNameView.visibility = View.GONE
            nameView.visibility = View.VISIBLE
            itemView.alpha = 1f

            iconView.background
        } else {
            itemView.alpha = 0.75f
            if (label != null && label!!.name == "random") {

                // INVISIBLE instead of GONE keeps nameView's space in the layout while
                // randomNameView is shown in its place.
                nameView.visibility = View.INVISIBLE
                randomNameView.visibility = View.VISIBLE

                iconView.background = null
                val builder = Fresco.newDraweeControllerBuilder().setUri("asset://com.ss.android.ies.live.sdk/garvinia_ktv_in_random.webp")
                builder.setAutoPlayAnimations(true)
                val controller = builder.build()
                iconView.controller = controller
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
