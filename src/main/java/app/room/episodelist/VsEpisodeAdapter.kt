/*
 * Shows album episodes as RecyclerView rows with a cover, title, subtitle, tag and a mask for the
 * one that is playing. The adapter keeps its own copy of the item list and a selected position.
 * onBindViewHolder passes each item to EpisodeViewHolder.bind and sets an EpisodeClickListener on
 * the row; when a different row is tapped, that listener updates selectedPosition, redraws every
 * row and calls playStateCallback. attachCallback receives the holder's episode each time a row
 * attaches to the window. Live setting flags choose the item layout and whether covers load
 * through a sized builder, whose listener falls back to a plain load when loading fails.
 */
package app.room.episodelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorReporter
import app.common.util.ImageLoader2
import app.common.util.dpToPxInt
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.common.util.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.AlbumItem
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VsEpisodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setItems replaces this list as a whole; bind reads the playing state from each item's
     * isPlaying flag, not from selectedPosition.
     */
    var albumItems = ArrayList<AlbumItem>()
    /**
     * Called only by EpisodeClickListener after the selection moves; the default does nothing, so
     * callers need not set it.
     */
    var playStateCallback: (EpisodeViewHolder, Episode, Int) -> Unit = { _, _, _ -> }

    /**
     * The setting is read once, when the adapter is constructed, so a later change affects only
     * adapters created afterwards.
     */
    val itemLayoutId = if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsMoreSpecLayoutOpt) {
        R.layout.garvinia_item_vs_more_spectacular_opt
    } else {
        R.layout.garvinia_item_vs_more_spectacular
    }
    /**
     * Compared with the tapped holder's adapterPosition; because it starts at 0, tapping the first
     * row does nothing until another row has been chosen.
     */
    var selectedPosition = 0

    /** Shows the given items in place of the current ones. */
    fun setItems(items: List<AlbumItem>) {
        // Copies the list, so later edits to the caller's list do not change the rows without a
        // notify.
        albumItems = ArrayList(items)
        notifyDataSetChanged()
    }

    /**
     * When null, rows attaching to the window trigger nothing.
     */
    var attachCallback: ((Episode?) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = EpisodeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(itemLayoutId, parent, false)
        )
        // a freshly inflated item view should never have a parent yet; report it if it does
        try {
            // inflate with attachToRoot false returns an unattached view; if a parent shows up
            // anyway it is logged and reported, and the holder is still returned.
            if (viewHolder.itemView.parent != null) {
                val msg = StringBuffer()
                    .append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(viewHolder.javaClass.name)
                    .append(" parent ").append(parent.javaClass.name)
                    .append(" viewType ").append(viewType)
                    .toString()
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return albumItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as EpisodeViewHolder
        // Positions past the end of the list are not bound, so the row keeps its previous
        // contents.
        if (position < albumItems.size) {
            val item = albumItems[position]
            val episode = item.episode
            // bind hides the trailing spacer for the last row only.
            val isLastItem = position == albumItems.size - 1
            val isPlaying = item.isPlaying
            viewHolder.bind(episode, isLastItem, isPlaying)
            // Each bind creates a new listener holding this item; the listener refers to the
            // adapter only weakly.
            viewHolder.itemView.setOnClickListener(
                EpisodeClickListener(
                    this,
                    viewHolder,
                    albumItems[position]
                )
            )
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Passes whichever episode bind last stored, or null if this holder was never bound.
        attachCallback?.invoke((holder as EpisodeViewHolder).episode)
    }


    class EpisodeViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set by bind and read by attachCallback and CoverImageListener to know which episode the
         * row shows right now.
         */
        var episode: Episode? = null

        /**
         * Each view is looked up on first access and then kept for the life of the holder.
         */
        val cover: HSImageView by lazy {
            itemView.findViewById<HSImageView>(R.id.bottom_vs_item_cover)
        }

        val title: TextView by lazy {
            itemView.findViewById<TextView>(R.id.bottom_vs_item_title)

        }
        val subTitle: TextView by lazy {
            itemView.findViewById<TextView>(R.id.bottom_vs_item_sub_title)
        }

        val imageTag: TextView by lazy {
            itemView.findViewById<TextView>(R.id.vs_tag_last)
        }

        val emptySpace: View by lazy {
            itemView.findViewById<View>(R.id.vs_bottom_empty_space)
        }

        val maskLayout: View by lazy {
            itemView.findViewById<View>(R.id.mask_layout)
        }

        val playingAnimation: SimpleDraweeView by lazy {
            itemView.findViewById<SimpleDraweeView>(R.id.playing_animation)
        }

        val playingText: View by lazy {
            itemView.findViewById<View>(R.id.tv_playing)
        }

        fun bind(episode: Episode, isLastItem: Boolean, isPlaying: Boolean) {
            this.episode = episode
            // video tag
            if (episode.episodeMod == null || episode.episodeMod.episodeType != 1 || episode.episodeMod.episodeRecordType != 2) {
                if(LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsMoreSpecLayoutOpt){
                    imageTag?.let { UIUtils.setViewVisibility(it, View.GONE) }

                }else{
                    if (imageTag != null) {
                        imageTag.setVisibilityInvisible()
                    }
                }
            } else {
                if (imageTag != null) {
                    imageTag.setVisibilityVisible()
                }
            }

            //  end tag
            if (isLastItem) {
                UIUtils.setViewVisibility(emptySpace, View.GONE)
            } else {
                emptySpace.setVisibilityVisible()
            }
            // title
            val periodAndTitle = if (episode.episodeMod != null && episode.episodeMod.episodeType == 1) {
                if (episode.currentPeriod != null && episode.currentPeriod.length > 0) {
                    episode.currentPeriod?.let { "$it | " }
                } else {
                    ""
                }
            } else {
                ""
            }

            if (periodAndTitle != null) {
                val toShowTitle: String? = periodAndTitle + episode.title
                if (toShowTitle != null) {
                    UIUtils.setText(title, toShowTitle)
                }
            }

            // sub title
            val releaseTimeOrDuration = if (episode.episodeMod != null && episode.episodeMod.episodeType == 1) {
                episode.releaseTime
            } else episode.video?.let {
                formatTime(it.duration.toLong() * 1000)
            }

            UIUtils.setText(subTitle, releaseTimeOrDuration?:"")

            // cover
            ImageLoader.displayModel(cover, episode.cover())
            // The optimized path decodes the cover at 92x52 dp in RGB565 to use less memory, and
            // its listener reloads it in the default way if that fails.
            if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsMoreSpecImageOpt){
                var loaderBuilder = ImageLoader.createBuilder(episode.cover())
                loaderBuilder.useRgb565 = true
                loaderBuilder.width = 92.dpToPxInt()
                loaderBuilder.height = 52.dpToPxInt()
                loaderBuilder.listener = CoverImageListener(this)
                loaderBuilder.display(cover)

            }
            else{
                ImageLoader.displayModel(cover, episode.cover())
            }



            // alpha
            setContentAlpha(isPlaying)
            // maskLayout
            if (isPlaying) {
                maskLayout?.let { it.setVisibilityVisible() }
                playingAnimation?.let { it.setController(
                        Fresco.newDraweeControllerBuilder()
                            .setUri("asset://live-sdk.example/garvinia_vs_playing.webp")
                            .setAutoPlayAnimations(true)
                            .build()) }
                if (episode.episodeMod != null && episode.episodeMod.episodeType == 1) {
                    playingText?.let { it.setVisibilityVisible() }
                } else {
                    playingText?.let { UIUtils.setViewVisibility(it, View.GONE) }
                }
            } else {
                maskLayout?.let { UIUtils.setViewVisibility(it, View.GONE) }
                playingAnimation?.let { it.setController(null) }
            }
        }

        /**
         * The playing row's text is fully opaque; the other rows are dimmed.
         */
        private fun setContentAlpha(isPlaying: Boolean) {
            if (isPlaying) {
                this.title.alpha = 1f
                this.subTitle.alpha = 0.9f
                this.imageTag.alpha = 1f
            } else {
                this.title.alpha = 0.75f
                this.subTitle.alpha = 0.5f
                this.imageTag.alpha = 0.75f
            }
        }

        /**
         * Durations of one hour (3,600,000 ms) or more use HH:mm:ss and shorter ones mm:ss. The
         * GMT zone makes Date read the milliseconds as elapsed time: 3725 s becomes 3,725,000 ms
         * and "01:02:05", and 95 s becomes "01:35". If formatting throws, the result is "".
         */
        private fun formatTime(timeLong: Long): String {
            val outString: String
            try {
                val timeUnit = if ((timeLong >= 1000 * 60 * 60)) {
                    SimpleDateFormat("HH:mm:ss", Locale.US)
                } else {
                    SimpleDateFormat("mm:ss", Locale.US)
                }
                timeUnit.timeZone = TimeZone.getTimeZone("GMT+0")
                outString = timeUnit.format(Date(timeLong))
            } catch (_: Exception) {
                return ""
            }
            return outString
        }

    }
}

/**
 * Belongs to one row and holds that row's holder and item strongly, but the adapter only weakly.
 */
class EpisodeClickListener constructor(
    adapter: VsEpisodeAdapter,
    episodeViewHolder: VsEpisodeAdapter.EpisodeViewHolder,
    albumItem: AlbumItem
) : View.OnClickListener {

    private val mAdapter: WeakReference<VsEpisodeAdapter> = WeakReference<VsEpisodeAdapter>(adapter)
    private val mEpisodeViewHolder = episodeViewHolder;
    private val mAlbumItem = albumItem

    override fun onClick(v: View?) {
        val adapter = mAdapter.get()
        // adapterPosition is read at tap time, so it gives the row's current position rather than
        // its position at bind. A tap on the row that is already selected changes nothing.
        if (mEpisodeViewHolder.adapterPosition != adapter!!.selectedPosition) {
            adapter.selectedPosition = mEpisodeViewHolder.adapterPosition;
            // Redraws all rows; their playing state still comes from each AlbumItem.isPlaying.
            adapter.notifyDataSetChanged()
            adapter.playStateCallback(mEpisodeViewHolder, mAlbumItem.episode, mEpisodeViewHolder.adapterPosition)
        }
    }

}

/**
 * 封面图加载监听，加载失败时使用默认方式重新加载
 */
class CoverImageListener(holder: VsEpisodeAdapter.EpisodeViewHolder) : ImageLoader2.ImageLoadListener {

    /**
     * Held weakly so that a pending image load does not keep a recycled row alive.
     */
    private val holderReference = WeakReference(holder)

    override fun onLoadStart(model: ImageModel?) {}

    override fun onLoadSuccess(model: ImageModel?, width: Int, height: Int, loadedBefore: Boolean) {}

    override fun onLoadFailed(model: ImageModel?, e: Exception?) {
        // The episode is read when the load fails, so if the holder has since been rebound, the
        // cover of its current episode is loaded.
        val holder = holderReference.get() ?: return
        val episode = holder.episode ?: return
        ImageLoader.displayModel(holder.cover, episode.cover())
    }

}
