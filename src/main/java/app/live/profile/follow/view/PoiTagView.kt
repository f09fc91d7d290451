/*
 * Renders a tag chip from a ProfileIconButton and logs each time it is bound. bindUser fills an
 * optional left resource icon, the text and an optional remote icon, and always shows the right
 * arrow. When the live room reports isAnchor2 as true, bindUser also restyles the text and arrow,
 * then sends one tag-show event through sendTagShow. bindSkin tints the icon and text and sets the
 * chip background from the profile's tag skin. Each method first asks PatchProxy whether the call
 * is handled and, if so, does nothing else.
 */
package app.live.profile.follow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityVisible
import app.live.profile.follow.base.ProfileItemBinder
import app.live.profile.follow.item.ProfileIconButton
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.util2.LiveUtils
import app.profile.style.ViewStyler
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class PoiTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, p2: Int = 0) : FrameLayout(context,
    attrs, p2),
    ProfileItemBinder<ProfileIconButton> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var contentView: ViewGroup
    var leftImage: ImageView
    var textView: TextView
    var imageIcon: HSImageView
    var rightImage: ImageView
    var verifyRightImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_profile_v3_tag_layout, this, true)
        contentView = findViewById(R.id.profile_tag_view)
        leftImage = findViewById(R.id.profile_tag_view_icon)
        textView = findViewById(R.id.profile_tag_view_text)
        imageIcon = findViewById(R.id.profile_tag_image_icon)
        rightImage = findViewById(R.id.profile_tag_view_arrow)
        verifyRightImage = findViewById(R.id.profile_verify_tag_view_arrow)
    }

    /**
     * Each field only adds content: a null or empty value leaves the matching view as it was, so a
     * reused view can keep earlier text or images.
     */
    override fun bindUser(data: ProfileIconButton, user: NewProfileUser) {
        if (PatchProxy.proxy(arrayOf(data, user), this, PoiTagView.changeQuickRedirect, false, 39812).isSupported) {
            return
        }
        // An iconRes of -1 still makes the left image visible but keeps its current drawable; any
        // other value is used as a drawable resource id.
        data.iconRes?.let { res ->
            val resNotNull = res.toInt()
            leftImage.setVisibilityVisible()
            if (resNotNull != -1) {
                leftImage.setImageResource(resNotNull)
            }
        }

        data.text?.let { text ->
            if (text.isNotEmpty()) {
                textView.text = data.text
            }
        }
        // The icon view is forced to 9dp by 10dp and centered without cropping. If it has no
        // layout params yet, its size is left alone.
        data.icon?.let { icon ->
            imageIcon.apply {
                layoutParams = layoutParams?.apply {
                    width = ScreenUtils2.dpToPxInt(9.0f)
                    height = ScreenUtils2.dpToPxInt(10.0f)
                }
            }
            imageIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageIcon.setVisibilityVisible()
            // sized by this tag view, not by the icon model
            ImageLoader.displayModelSized(imageIcon, icon, width, height)
        }
        rightImage.setVisibilityVisible()
        // Applies only when a room view model exists and isAnchor2 holds true; a null at either
        // step counts as false. The cast below requires the arrow's layout params to be
        // MarginLayoutParams.
        if (LiveRoomViewModel.getOrCreate()?.isAnchor2?.value == true) {
           textView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_broadcast_poi_tag_color)) //设置文字颜色
           val layoutParams = rightImage.layoutParams as ViewGroup.MarginLayoutParams
           layoutParams.setMargins(ScreenUtils2.dpToPxInt(4f),0,0,0) //设置图标左边距
           layoutParams.width = ScreenUtils2.dpToPxInt(10.0f) //设置图标宽度
           layoutParams.height = ScreenUtils2.dpToPxInt(10.0f) //设置图标高度
           rightImage.setLayoutParams(layoutParams) //应用布局参数
           rightImage.setImageResource(R.drawable.garvinia_broadcast_poi_profile_tag)

        }
        // Runs on every bindUser call that passes the PatchProxy check, so binding the same view
        // again logs another event.
        sendTagShow()
    }

    /**
     * Logs livesdk_tag_show with a fixed tag_type of poi and a tag_order of "1", passing the
     * EventParams and Room classes to EventTracker along with the map.
     */
    private fun sendTagShow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, PoiTagView.changeQuickRedirect, false, 39818).isSupported) {
            return
        }
        val arrayMapOf = hashMapOf(
            "tag_type" to "poi",
            "tag_order" to "1"
        )
        EventTracker.getInstance().sendLog(
            "livesdk_tag_show",
            arrayMapOf,
            EventParams::class.java, Room::class.java
        )
    }

    /**
     * Here the work sits inside the negated check rather than after an early return, with the same
     * effect. Nothing happens without both a skin and a tag skin.
     */
    override fun bindSkin(data: ProfileIconButton, profileSkin: ProfileSkin) {
        if (!PatchProxy.proxy(arrayOf(data, profileSkin), this, PoiTagView.changeQuickRedirect, false, 39822).isSupported) {
            profileSkin.skin?.tagSkin?.apply {
                val textColor = wordColor
                val bgColor = backgroundColor
                // For data.type 3 the left icon is not tinted and keeps its own colors.
                if (3 != data.type) {
                    ViewStyler.setTextColorByName(leftImage, textColor)
                }
                ViewStyler.setBackgroundColor(contentView, bgColor)
                ViewStyler.setTextColorByName(textView, textColor)
            }
        }
    }
}
