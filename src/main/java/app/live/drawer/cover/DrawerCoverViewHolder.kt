/*
 * Binds a live Room to a feed card: it loads the cover image, sizes the cover view to half the
 * parent's width, shows or hides the operation and content labels, and sends taps to
 * RoomEnterClickListener. The label loads hand this holder to ContentLabelLoadListener and
 * DynamicLabelLoadListener, which resize those views after each image arrives. The holder also
 * carries the search data, listener and bound position that the click listener reads at tap time,
 * so create should be used to set them before binding.
 */
package app.live.drawer.cover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.accessibility.widget.setButtonAccessibility
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.live.drawer.data.DrawerDataSource
import app.live.drawer.data.DrawerListener
import app.live.layout4.BaseViewHolder
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.feed.drawerfeed.widget.FixedRatioRelativeLayout
import com.bytedance.android.livesdk.feed.drawerfeed.widget.LiveDrawerItemInfoView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils

/**
 * Feed card showing a room's cover with its operation and content labels.
 */
class DrawerCoverViewHolder(itemView: View, parent: ViewGroup) :
    BaseViewHolder<Room?>(itemView) {

    var searchData: DrawerDataSource? = null
    var searchListener: DrawerListener? = null
    /**
     * Cached cover width in pixels; -1 or 0 means it has not been measured yet, so updateCoverSize
     * reads the parent again.
     */
    var coverWidth = -1
    var parent: ViewGroup? = parent

    var coverContainer: FixedRatioRelativeLayout? = itemView.findViewById(R.id.cover_container)
    var liveCover: HSImageView? = itemView.findViewById(R.id.live_cover)
    var contentLabel: HSImageView? = itemView.findViewById(R.id.live_content_label)
    var dynamicLabel: HSImageView? = itemView.findViewById(R.id.live_dynamic_label)
    var dislikeLayout: ViewGroup? = itemView.findViewById(R.id.dislike_layout)
    var dislikeIcon: ImageView? = itemView.findViewById(R.id.iv_dislike)
    var dislikeText: TextView? = itemView.findViewById(R.id.tv_dislike)
    var itemInfoView: LiveDrawerItemInfoView? = itemView.findViewById(R.id.item_info_view)
    var labelContainer: ViewGroup? = itemView.findViewById(R.id.label_container)

    /**
     * Position from the latest bind, which the click listener passes on to onItemChanged.
     */
    var mPosition = 0

    init {
        coverContainer?.setRatio(1.0f)
    }

    override fun bind(data: Room?, position: Int) {
        if (data == null) return
        mPosition = position
        val owner: User? = data.owner
        // A cover without URLs is treated like a missing one: the placeholder is shown, but the
        // cover is still sized from its reported dimensions.
        if (data.cover != null && !Lists.isEmpty(data.cover?.urls)) {
            val cover = data.cover
            updateCoverSize(cover.width, cover.height)
            val builder = ImageLoader.createBuilder(cover)
            builder.useRgb565 = true
            builder.autoPlay = false
            builder.display(liveCover)
        } else {
            liveCover?.setImageResource(R.drawable.garvinia_cover_err)
            val cover = data.cover
            if (cover == null) {
                // Zero dimensions make updateCoverSize fall back to a square cover.
                updateCoverSize(0, 0)
            } else {
                updateCoverSize(cover.width, cover.height)
            }
        }

        setButtonAccessibility(
            itemView,
            ScreenUtils2.getFormattedString(
                R.string.garvinia_feed_on_user_live,
                owner?.realNickName ?: "",
            ),
            false,
        )
        // Each bind creates a new listener that captures this room, so a recycled card opens the
        // room it currently shows.
        itemView.setOnClickListener(RoomEnterClickListener(this, data))

        if (data.operationLabel != null && dynamicLabel != null) {
            UIUtils.setViewVisibility(dynamicLabel, View.VISIBLE)
            val builder = ImageLoader.createBuilder(data.operationLabel)
            // The listener re-widens this view after the image loads, because the label's width
            // depends on the image's aspect ratio.
            builder.listener = DynamicLabelLoadListener(this)
            builder.display(dynamicLabel)
        } else {
            UIUtils.setViewVisibility(dynamicLabel, View.GONE)
        }

        if (data.contentLabel != null && contentLabel != null) {
            UIUtils.setViewVisibility(contentLabel, View.VISIBLE)
            val builder = ImageLoader.createBuilder(data.contentLabel)
            builder.listener = ContentLabelLoadListener(this)
            builder.display(contentLabel)
        } else {
            UIUtils.setViewVisibility(contentLabel, View.GONE)
        }

        itemInfoView?.bindRoom(data, false)
    }

    /** Sizes the cover to half the parent's width, keeping the image's aspect ratio. */
    fun updateCoverSize(width: Int, height: Int) {
        var measuredCoverWidth = coverWidth
        if (measuredCoverWidth <= 0) {
            // Before the parent is laid out, its measured width is 0; that value is cached but
            // retried on the next call. A null parent skips sizing entirely.
            measuredCoverWidth = parent?.measuredWidth?.div(2) ?: return
            coverWidth = measuredCoverWidth
        }
        // Integer math: a cover width of 180 with a 720x1280 image gives 180*1280/720 = 320. An
        // unknown size gives a square.
        val coverHeight =
            if (width > 0 && height > 0) measuredCoverWidth * height / width else measuredCoverWidth

        val layoutParams = liveCover?.layoutParams
        // Skipping unchanged params avoids a needless layout request when the same size is bound
        // again.
        if (layoutParams != null && layoutParams.width == measuredCoverWidth && layoutParams.height == coverHeight) return
        layoutParams?.width = measuredCoverWidth
        layoutParams?.height = coverHeight
        liveCover?.setLayoutParams(layoutParams)
    }

    companion object {
        /** Inflates a cover card into [parent] that reads its search data from [searchData]. */
        @JvmStatic
        fun create(parent: ViewGroup, searchData: DrawerDataSource?, searchListener: DrawerListener?): DrawerCoverViewHolder {
            // Inflating against parent without attaching gives the item layout params suited to
            // the parent type, while leaving attachment to the caller.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_feed_item_drawer_new_style, parent, false)
            val holder = DrawerCoverViewHolder(view, parent)
            holder.searchData = searchData
            holder.searchListener = searchListener
            return holder
        }
    }
}
