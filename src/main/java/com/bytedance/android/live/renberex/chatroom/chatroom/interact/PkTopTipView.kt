/*
 * Shows a tip bar with an image, a text and a close icon, collapsed to zero height at construction
 * until setData chooses how to show it. setData fills the image and text, disables text focus for
 * two seconds, then picks by tip type: type 2 always shows a red-styled bar, type 1 shows the
 * normal style unless a stored setting says it was closed, and any other type or a null tip hides
 * the root. Showing the bar and clicking close each send a livesdk_pk_invite_yellow_bar event with
 * the type as content. All child lookups go through getCachedView, which keeps found views in a
 * lazily created map.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.interact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.setLayoutHeight
import app.live.stats.EventTracker
import app.pk.model.dto.TopTip
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

class PkTopTipView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Maps a view id to the child found for it; created on the first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_pk_top_tip, this, true)
        val rootTopTip: ConstraintLayout = getCachedView(R.id.root_top_tip) as ConstraintLayout
        // Zero height keeps the bar collapsed until a visible branch of setData sets it to 32 dp.
        rootTopTip.setLayoutHeight(0)
    }

    
    fun setData(topTip: TopTip?) {
        val img: ImageModel? = topTip?.img
        val imageView: HSImageView = getCachedView(R.id.iv_top_tip) as HSImageView
        // Image and text are set before the type check, so they are filled even when the bar then
        // ends hidden.
        ImageLoader.showModelHS(imageView, img)
        val content: String? = topTip?.content

        val contents: TextView = getCachedView(R.id.tv_top_tip) as TextView
        contents.text = content
        val contents1: TextView = getCachedView(R.id.tv_top_tip) as TextView
        // The text cannot take focus until the delayed runnable restores both flags and requests
        // focus 2000 ms later. Each setData call posts another runnable, and earlier ones are not
        // cancelled.
        contents1.isFocusable = false
        val contents2: TextView = getCachedView(R.id.tv_top_tip) as TextView
        contents2.isFocusableInTouchMode = false
        val contents3: TextView = getCachedView(R.id.tv_top_tip) as TextView
        contents3.postDelayed(Runnable {
            // Make the tip text focusable again after the delay and focus it
            val contents4: TextView = getCachedView(R.id.tv_top_tip) as TextView
            contents4.isFocusable = true
            val contents5: TextView = getCachedView(R.id.tv_top_tip) as TextView
            contents5.isFocusableInTouchMode = true
            val contents6: TextView = getCachedView(R.id.tv_top_tip) as TextView
            contents6.requestFocus()
        }, 2000L)

        // Type 2 is not gated by the stored closed flag, so it shows on every call with that type.
        if (topTip != null && topTip.topTipType.toInt() == 2) {
            val contents4: TextView = getCachedView(R.id.tv_top_tip) as TextView
            contents4.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_top_tip_text_color_red))
            val closeIcon: HSImageView = getCachedView(R.id.iv_tip_close) as HSImageView
            closeIcon.setImageResource(R.drawable.garvinia_ic_pk_top_tip_close_red)
            val contents5: TextView = getCachedView(R.id.tv_top_tip) as TextView
            contents5.visibility = View.VISIBLE
            val imageView1: HSImageView = getCachedView(R.id.iv_tip_close) as HSImageView
            imageView1.visibility = View.VISIBLE
            val visibility2: ConstraintLayout = getCachedView(R.id.root_top_tip) as ConstraintLayout
            visibility2.visibility = View.VISIBLE
            val layoutHeight3: ConstraintLayout = getCachedView(R.id.root_top_tip) as ConstraintLayout
            // Converts 32 dp to pixels, undoing the zero height set in init.
            layoutHeight3.setLayoutHeight(32.dpToPxInt())
            var showParams: MutableMap<String, String> = HashMap()
            showParams.put("action_type", "show")
            // For this branch content is always the string "2".
            showParams.put("content", topTip.topTipType.toInt().toString())
            EventTracker.getInstance().sendLog("livesdk_pk_invite_yellow_bar", showParams, Room::class.java)
        } else if (topTip != null && topTip.topTipType.toInt() == 1) {
            // This flag is set only by the close listener for a type 1 tip, so once such a tip is
            // closed, later type 1 tips stay hidden.
            if (!LiveSettingKeys2.PK_TEAM_TASK_TOP_TIP_HAS_BEEN_CLOSED.value) {
                val contents6: TextView = getCachedView(R.id.tv_top_tip) as TextView
                contents6.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_top_tip_text_color_normal))
                val closeIcon: HSImageView = getCachedView(R.id.iv_tip_close) as HSImageView
                closeIcon.setImageResource(R.drawable.garvinia_ic_pk_top_tip_close)
                val contents7: TextView = getCachedView(R.id.tv_top_tip) as TextView
                contents7.visibility = View.VISIBLE
                val imageView1: HSImageView = getCachedView(R.id.iv_tip_close) as HSImageView
                imageView1.visibility = View.VISIBLE
                val visibility: ConstraintLayout = getCachedView(R.id.root_top_tip) as ConstraintLayout
                visibility.visibility = View.VISIBLE
                val layoutHeight: ConstraintLayout = getCachedView(R.id.root_top_tip) as ConstraintLayout
                layoutHeight.setLayoutHeight(32.dpToPxInt())
                var showParams: MutableMap<String, String> = HashMap()
                showParams.put("action_type", "show")
                showParams.put("content", topTip.topTipType.toInt().toString())
                EventTracker.getInstance().sendLog("livesdk_pk_invite_yellow_bar", showParams, Room::class.java)


            } else {
                val visibility2: ConstraintLayout = getCachedView(R.id.root_top_tip) as ConstraintLayout
                // Only visibility changes here; the root keeps whatever height an earlier call
                // gave it.
                visibility2.visibility = View.GONE
            }
        } else {
            val visibility3: ConstraintLayout = getCachedView(R.id.root_top_tip) as ConstraintLayout
            visibility3.visibility = View.GONE
        }
        val imageView2: HSImageView = getCachedView(R.id.iv_tip_close) as HSImageView
        // Each setData call replaces the listener, which captures this call's topTip.
        imageView2.setOnClickListener(object : View.OnClickListener {
            
            override fun onClick(clickedView: View?) {
                val view: ConstraintLayout = getCachedView(R.id.root_top_tip) as ConstraintLayout
                view.visibility = View.GONE
                // Only closing a type 1 tip is stored; a closed type 2 tip shows again on the next
                // setData with that type.
                if (topTip != null && topTip.topTipType.toInt() == 1) {
                    LiveSettingKeys2.PK_TEAM_TASK_TOP_TIP_HAS_BEEN_CLOSED.setValue(true)
                }
                var clickParams: MutableMap<String, String> = HashMap()
                // With a null topTip the safe calls yield null, so content is the string "null".
                clickParams.put("content", topTip?.topTipType?.toInt().toString())
                clickParams.put("action_type", "click")
                EventTracker.getInstance().sendLog("livesdk_pk_invite_yellow_bar", clickParams, Room::class.java)
            }
        })
    }

    // Looks up a child view by id, caching the result
    fun getCachedView(id: Int): View? {
        // The map is created only on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A stored null counts as a miss, so an id with no matching child is searched again on
        // every call.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
