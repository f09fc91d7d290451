/*
 * Binds episode highlights into list rows and marks the row whose time window contains the current
 * playback position. c inflates a row. b fully binds it when there are no payloads, and only
 * restyles it through updateHighlightState when payloads are present, so a partial refresh moves
 * the playing marker without reloading the cover image. isPlayingAt reads the progress service
 * that the player service provides for the given DataCenter. Every method first calls PatchProxy
 * and returns its result, skipping its own body, when that result is supported.
 */
package app.live.vs.pager

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.core.ServiceLocator
import app.ui.util.TimeFormatter
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.drawable.ScalingUtils

class HighlightAdapter(val dataCenter: DataCenter, val dialog: Dialog) : u.a.a.c<Any, RecyclerView.ViewHolder>() {

    val playerService = ServiceLocator.getService(IVSPlayerService::class.java)
    /**
     * This is null whenever playerService is null, and isPlayingAt then treats the current time as
     * 0.
     */
    val progressService = playerService?.provideVSProgressService(dataCenter)

    init {
        // This runs once per adapter at construction, and the returned service is not stored.
        playerService?.provideVSPlayerTipService(dataCenter)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 48053)
        if (result.isSupported) {
            return result.result as HighlightViewHolder
        }
        val view = inflater.inflate(R.layout.garvinia_item_vs_highlight, parent, false)
        return HighlightViewHolder(view)
    }

    fun isPlayingAt(item: EpisodeHighLight): Boolean {
        val result = PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 48056)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The progress value is divided by 1000 using integer division so it can be compared with
        // location and locationEnd, for example 125400 becomes 125.
        var currentSeconds = (progressService?.getCurrentTimeInContext() ?: 0L) / 1000
        // When locationEnd is 0 or equals location, the window is taken to last 60 seconds from
        // location.
        var endSeconds = if (item.locationEnd == 0L || item.locationEnd == item.location) item.location + 60 else item.locationEnd
        // The window opens 3 seconds before location and both ends are inclusive: with location
        // 100 and locationEnd 0 the window is 97..160, so 96 gives false while 97 and 160 give
        // true.
        return !(currentSeconds < item.location - 3 || currentSeconds > endSeconds)

    }

    override fun b(holder: RecyclerView.ViewHolder, item: Any, payloads: MutableList<Any>) {
        if (PatchProxy.proxy(arrayOf(holder, item, payloads), this, changeQuickRedirect, false, 48055).isSupported) {
            return
        }
        holder as HighlightViewHolder
        item as EpisodeHighLight

        // An empty payload list means a full bind, while any payload restyles only the playing
        // state.
        if (payloads.isEmpty()) {
            // binding initial view, it's like onBindViewHolder
            holder.timeText.text = TimeFormatter.formatDuration(item.location)
            ImageLoader.showModel(holder.coverImage, item.image)
            holder.descriptionText.text = item.description

            // The connector line is hidden above the first row and below the last row, so the
            // timeline starts and ends at an item.
            if (holder.adapterPosition == 0) {
                holder.topLine.visibility = View.GONE
            } else {
                holder.topLine.visibility = View.VISIBLE
            }

            if (holder.adapterPosition == adapter.itemCount - 1) {
                holder.bottomLine.visibility = View.GONE
            } else {
                holder.bottomLine.visibility = View.VISIBLE
            }

            // Each full bind sets a new listener that captures this holder and item.
            holder.itemView.setOnClickListener(HighlightClickListener(this, holder, item))

            updateHighlightState(item, holder)

        } else {
            // binding partially view, it's like onBindViewHolder
            updateHighlightState(item, holder)
        }
    }


    fun updateHighlightState(item: EpisodeHighLight, holder: HighlightViewHolder) {
        if (PatchProxy.proxy(arrayOf(item, holder), this, changeQuickRedirect, false, 48052).isSupported) {
            return
        }
        // Both branches set the same views, so a recycled row never keeps the styling of its
        // previous state.
        if (isPlayingAt(item)) {
            holder.timeText.alpha = 1.0f
            holder.dotView.alpha = 1.0f
            holder.strokeView.visibility = View.VISIBLE
            // A new controller is built each time a row is shown as playing, and it starts the
            // animation automatically.
            var controller = Fresco.newDraweeControllerBuilder()
                    .setUri("asset://com.ss.android.ies.live.sdk/highlight/garvinia_vs_live_icon.webp")
                    .setAutoPlayAnimations(true)
                    .build()

            holder.livingAnimation?.let { it.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP) }
            holder.livingAnimation.setController(controller)
            holder.livingAnimation.visibility = View.VISIBLE
            holder.itemView.setBackgroundResource(R.drawable.garvinia_bg_highlight_playing)

        } else {
            holder.timeText.alpha = 0.5f
            holder.dotView.alpha = 0.6f
            holder.strokeView.visibility = View.GONE
            holder.livingAnimation.visibility = View.GONE
            // This stops the animation of a row that has left the playing state, even though the
            // row is already hidden.
            holder.livingAnimation.controller?.animatable?.stop()
            // Passing resource 0 clears the playing background.
            holder.itemView.setBackgroundResource(0)
        }
    }

    override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 48057).isSupported) {
            return
        }
        holder as HighlightViewHolder
        // These casts throw ClassCastException if the holder or item has another type.
        item as EpisodeHighLight
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun isPlaying(adapter: HighlightAdapter, item: EpisodeHighLight): Boolean {
            val result = PatchProxy.proxy(arrayOf(adapter, item), null, changeQuickRedirect, true, 48054)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return adapter.isPlayingAt(item)
        }
    }
}
