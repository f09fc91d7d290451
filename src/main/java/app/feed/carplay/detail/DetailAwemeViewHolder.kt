/*
 * Shows one Aweme as a square cover in a list cell and turns taps into actions. The cover size is
 * fixed once per holder from the display width and the orientation flavor. bindData stores the
 * item, loads the cover and, only for the "single_song" label, shows a rank badge on the first
 * three positions. A tap on a deleted item shows a toast, and any other tap goes to the listener
 * with the stored item and the event label.
 */
package app.feed.carplay.detail

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ads.flavor.PlatformFlavor
import app.challenge.AwemeActionListener
import app.feed.types.ImageLoader
import app.common.util.ResUtil
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.feed.model.Aweme

class DetailAwemeViewHolder(itemView: View, val mEventLabel: String, var listener: AwemeActionListener?) : RecyclerView.ViewHolder(itemView) {
    val coverView = itemView.findViewById<RemoteImageView>(R.id.riv_cover)
    val top3Label = itemView.findViewById<ImageView>(R.id.top3_label)

    var aweme: Aweme? = null
    var context: Context = itemView.context
    /**
     * In portrait a cover is a third of the display width, otherwise a sixth. On a 1080-pixel
     * display that is 360 or 180 pixels, used as both width and height.
     */
    var coverLimit = if (PlatformFlavor.isPortrait()) {
        ResUtil.getDisplayWidth() / 3
    } else {
        ResUtil.getDisplayWidth() / 6
    }

    init {
        Log.i("DetailAwemeViewHolder", "init mCoverWithLimit:$coverLimit")
        coverView.setOnClickListener {
            val aweme = this@DetailAwemeViewHolder.aweme
            // A null item or status counts as not deleted and reaches the listener.
            if (aweme?.status?.isDelete == true) {
                UIUtils.displayToast(context, R.string.video_deleted)
            } else {
                listener?.onAwemeAction(it, this@DetailAwemeViewHolder.aweme, mEventLabel)
            }
        }
    }

    /**
     * A null item returns at once, so the holder keeps its previous item and image.
     */
    fun bindData(aweme: Aweme?, position: Int) {
        if (aweme == null) {
            return
        }
        this.aweme = aweme

        ImageLoader.loadModelWithSize(coverView, aweme.video?.cover, coverLimit, coverLimit)
        if (mEventLabel != "single_song") {
            top3Label.visibility = View.INVISIBLE
            return
        }
        // song top3
        top3Label.visibility = View.VISIBLE
        // Positions 0, 1 and 2 get badges one to three, and any later position hides the badge.
        when (position) {
            0 -> top3Label.setImageResource(R.drawable.ic_video_no1)
            1 -> top3Label.setImageResource(R.drawable.ic_video_no2)
            2 -> top3Label.setImageResource(R.drawable.ic_video_no3)
            else -> top3Label.visibility = View.INVISIBLE
        }
    }
}
