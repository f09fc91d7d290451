/*
 * Shows the title bar of a multi-anchor link: the constructor inflates the layout and, under the
 * skin feature, resizes its background, while setState and setTime fill the title and countdown
 * texts. All view access goes through getCachedView, which keeps each found view by id. The
 * constructor and getCachedView first hand their call to PatchProxy, and a supported result
 * replaces their body.
 */
package app.live.interact.multianchor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.flags.LiveFeatureToggles
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.NoPaddingTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.HashMap
import java.util.Locale

class AnchorLinkTitleView(context: Context) : FrameLayout(context) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    var currentState = 0

    /**
     * Maps a view id to the view found for it; created on the first unpatched getCachedView call
     * and filled only there.
     */
    var cachedViews: HashMap<Int, View?>? = null

    init {
        // When a patch takes over the constructor, nothing below runs, including the inflate that
        // every later id lookup depends on.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18980).isSupported) {
            LayoutInflater.from(context).inflate(R.layout.garvinia_view_multi_anchor_link_title, this, true)
            if (LiveFeatureFlags.isSkinFeatureEnabled()) {
                val titleBackgroundParams = (getCachedView(R.id.title_background) as HSImageView).getLayoutParams()
                // The 20dp height stays only if heightChanged is false; the background params are
                // applied after the branch, so that choice decides the final height.
                titleBackgroundParams.height = ScreenUtils2.dpToPxInt(20F)
                // 未被补丁接管时默认为 true
                val heightResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), null, LiveFeatureToggles.changeQuickRedirect, true, 60654)
                val heightChanged = if (heightResult.isSupported) heightResult.result as Boolean else true
                // Gives the content row the same 25dp as the background and zeroes the title and
                // time paddings; the row params are applied inside the branch.
                if (heightChanged) {
                    titleBackgroundParams.height = ScreenUtils2.dpToPxInt(25F)
                    val titleContentParams = (getCachedView(R.id.title_content) as LinearLayout).getLayoutParams()
                    titleContentParams.height = ScreenUtils2.dpToPxInt(25F)

                    (getCachedView(R.id.tv_pk_title) as NoPaddingTextView).setPadding(0, 0, 0, 0)
                    (getCachedView(R.id.tv_time) as NoPaddingTextView).setPadding(0, 0, 0, 0)
                    (getCachedView(R.id.title_content) as LinearLayout).setLayoutParams(titleContentParams)
                }
                (getCachedView(R.id.title_background) as HSImageView).setLayoutParams(titleBackgroundParams)
                (getCachedView(R.id.title_background) as HSImageView).setActualImageResource(R.drawable.garvinia_bg_multi_anchor_link_title_pad)
            }
        }
    }

    /**
     * Shows the title of the link state: the multi-anchor link title while no PK runs (0), the PK
     * title during a PK (any other state). The audience side sees the same titles.
     */
    fun setState(isAudience: Boolean, pkState: Int) {
        // Stored before the text update, so it changes even when the title view is missing;
        // isAudience does not affect what is shown.
        currentState = pkState
        (getCachedView(R.id.tv_pk_title) as? TextView)?.setText(
            if (pkState == 0) R.string.garvinia_r45_multi_anchor_link_title else R.string.garvinia_r45_multi_anchor_pk_title
        )
    }

    /**
     * Shows the PK time left as zero-padded minutes:seconds (125 gives "02:05"), as the PK dialogs
     * show their countdowns.
     */
    fun setTime(second: Long) {
        (getCachedView(R.id.tv_time) as? TextView)?.text = String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60)
    }

    /**
     * Looks an id up once and reuses the result. A null from findViewById is stored as well, but a
     * stored null reads as a miss, so that id is searched again on every call.
     */
    fun getCachedView(viewId: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(viewId), this, changeQuickRedirect, false, 18981)
        if (result.isSupported) {
            return result.result as View?
        } else {
            if (cachedViews == null) cachedViews = HashMap()
            var view = cachedViews!![viewId]
            if (view == null) {
                view = findViewById(viewId)
                cachedViews!![viewId] = view
            }
            return view
        }
    }

}
