/*
 * Builds and binds one camera tile in the camera list. create assembles the tile in code with the
 * ids that init then looks up, so the two must stay in step. onBindData fills the title and cover
 * and wires clicks to the callback, onBindSelectStatus toggles the selected look, and onBindLog
 * reports a show event for the camera last bound. updateCoverSize resizes the cover to the video's
 * proportions.
 */
package live.episode.model

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.core.AppHolder
import app.live.stats.EventTracker
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CameraViewHolder(
    var rootView: View,
    callback: CameraClickCallback
) : RecyclerView.ViewHolder(rootView) {
    companion object ViewHolderCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun create(parent: ViewGroup, callback: CameraClickCallback): CameraViewHolder {
            val context = parent.context
            val item = LinearLayout(context)
            item.orientation = LinearLayout.VERTICAL
            item.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = UIUtils.dip2Px(context, 4f).toInt()
            item.setPadding(padding, padding, padding, padding)
            val coverContainer = FrameLayout(context)
            coverContainer.id = R.id.vs_camera_cover_container
            val cover = HSImageView(context)
            cover.id = R.id.vs_camera_cover
            coverContainer.addView(
                cover,
                FrameLayout.LayoutParams(
                    UIUtils.dip2Px(context, 72f).toInt(),
                    UIUtils.dip2Px(context, 40f).toInt()
                )
            )
            val mask = View(context)
            mask.id = R.id.vs_camera_mask
            mask.setBackgroundColor(Color.parseColor("#66FE2C55"))
            mask.visibility = View.GONE
            coverContainer.addView(
                mask,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            val living = SimpleDraweeView(context)
            living.id = R.id.vs_camera_living
            living.visibility = View.GONE
            val livingSize = UIUtils.dip2Px(context, 12f).toInt()
            coverContainer.addView(living, FrameLayout.LayoutParams(livingSize, livingSize, Gravity.TOP or Gravity.START))
            item.addView(coverContainer)
            val title = TextView(context)
            title.id = R.id.vs_camera_title
            title.setTextColor(Color.WHITE)
            title.textSize = 12f
            title.maxLines = 1
            item.addView(title)
            return CameraViewHolder(item, callback)
        }
    }

    fun onBindData(cameraInfo: VSCameraInfo, position: Int) {
        // Stored so onBindLog can report the camera id later. The click listener reads callBack
        // when tapped, so reassigning callBack takes effect without rebinding.
        this.cameraInfo = cameraInfo
        titleView.text = cameraInfo.title
        ImageLoader.showModel(coverView, cameraInfo.cover)
        rootView.setOnClickListener { callBack.onCameraClick(cameraInfo) }
    }

    fun onBindSelectStatus(selected: Boolean) {
        // Sets the selected state on the root and the title, and shows the mask and live badge
        // only on the selected tile. Recycled holders keep their last state, so each bind needs
        // this call.
        rootView.isSelected = selected
        titleView.isSelected = selected
        maskView.visibility = if (selected) View.VISIBLE else View.GONE
        livingView.visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun onBindLog(dataCenter: DataCenter) {
        // Returns without tracking when no camera has been bound to this holder yet.
        val info = cameraInfo ?: return
        EventTracker.of(dataCenter).track("live_machine_show", mapOf("vs_machine_id" to "${info.cameraId}"))
    }

    val coverView: HSImageView
    val coverContainer: View
    val titleView: TextView
    var callBack: CameraClickCallback
    val livingView: SimpleDraweeView
    val maskView: View
    /**
     * Null until onBindData first runs.
     */
    var cameraInfo: VSCameraInfo? = null

    /**
     * Runs after the field initializers above. Each lookup expects an id set by create, so a
     * rootView built another way needs the same ids.
     */
    init {
        coverView = rootView.findViewById(R.id.vs_camera_cover)
        coverContainer = rootView.findViewById<View>(R.id.vs_camera_cover_container)
        titleView = rootView.findViewById(R.id.vs_camera_title)
        livingView = rootView.findViewById(R.id.vs_camera_living)
        maskView = rootView.findViewById<View>(R.id.vs_camera_mask)
        callBack = callback
    }

    fun updateCoverSize(vWidth: Int, vHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    vWidth,
                    vHeight
                ), this, changeQuickRedirect, false, 48494
            ).isSupported
        ) {
            return
        }
        // A zero or negative size leaves the cover unchanged.
        if (vWidth <= 0 || vHeight <= 0) return
        val layoutParams = coverView.layoutParams
        // Height is fixed at 40dp. Video wider than it is tall keeps the 72dp width; otherwise
        // width is 40 * vHeight / vWidth dp, so 1080x1920 gives about 71.1dp and a square gives
        // 40dp.
        if (vWidth > vHeight) {
            layoutParams.width = UIUtils.dip2Px(AppHolder.application, 72f).toInt()
        } else {
            val coverWidth = vHeight * 40f / vWidth
            layoutParams.width = UIUtils.dip2Px(AppHolder.application, coverWidth).toInt()
        }
        layoutParams.height = UIUtils.dip2Px(AppHolder.application, 40f).toInt()
        coverView.setLayoutParams(layoutParams)
    }

    /**
     * Receives taps on a tile; both the listener set in onBindData and CameraClickHandler call it.
     */
    interface CameraClickCallback {
        fun onCameraClick(cameraInfo: VSCameraInfo)
    }
}
