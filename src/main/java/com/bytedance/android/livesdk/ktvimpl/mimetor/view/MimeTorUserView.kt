/*
 * Shows one singer's avatar with an optional animated overlay and a "left" tip for when that user
 * goes to the background. A bind method loads the avatar only when the user id changes and
 * registers the view for LINKER messages. onMessage then shows or hides the tip for the bound id.
 * The other two bind methods add hiding the tip or starting the overlay animation. release clears
 * the user, stops the overlay, restores the default avatar and unregisters, so it should pair with
 * the binds.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.ViewLayoutUtils
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.config.KtvStageConfig
import ktv.main.scene.KtvMainSceneViewModel
import app.live.message.LinkerMessage
import app.live.message.UserInfo
import app.common.image.ImageLoader
import message.type.MessageType
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import com.bytedance.android.livesdk.ktvimpl.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class MimeTorUserView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), OnMessageListener {
    internal var avatarSizeSmall = ScreenUtils2.dpToPxInt(60f)
    internal var avatarSizeLarge = ScreenUtils2.dpToPxInt(90f)
    internal var defaultAvatarRes = R.drawable.garvinia_ic_default_head_small
    private var user: UserInfo? = null
    internal val avatarView: HSImageView
    private val leaveTipsView: AnchorPauseTipsView
    internal val animView: HSImageView
    /**
     * Used only when startAnim finds no controller, so changing it after the first animation has
     * no effect.
     */
    internal var defaultPortraitUrl: String = KtvStageConfig().singEffect

    /**
     * Lazily created on the first lookup. A missing id stores null, which reads the same as
     * absent, so later lookups search the hierarchy again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        private const val TAG = "MimeTorUserView"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        inflate(context, R.layout.garvinia_view_friend_ktv_scene_user_info, this)
        // If the layout lacks any of these ids, the lookup returns null and the non-null cast
        // throws during construction.
        this.avatarView = findCachedView(R.id.friend_ktv_scene_avatar) as HSImageView
        this.leaveTipsView = findCachedView(R.id.leave_view) as AnchorPauseTipsView
        this.animView = findCachedView(R.id.friend_ktv_scene_anim) as HSImageView

        leaveTipsView.setTitle(ScreenUtils2.getString(R.string.garvinia_ktv_leave))
        leaveTipsView.setTitleAndContentTextSize(10f, 0f)
        leaveTipsView.setTextColor(Color.parseColor("#E5FFFFFF"))
        leaveTipsView.setIconSize(35.dpToPxInt(), 35.dpToPxInt())
        leaveTipsView.leaveTipsImageTopMargin = 8.dpToPxInt()
        leaveTipsView.setLeaveTipsIcon(R.drawable.garvinia_icon_talk_room_anchor_pause_large, 2f)
        // Radius is half the tip's layout width in pixels, e.g. 70 px gives 35. A MATCH_PARENT
        // width (-1) gives 0 by integer division.
        ViewLayoutUtils.setCornerRadius(leaveTipsView, leaveTipsView.layoutParams.width / 2)
    }

    /**
     * 绑定数据，刷新用户头像
     */
    fun bindUserIfNeed(user: UserInfo?) {
        LogUtils.debug(TAG, "bindUserIfNeed user = " + user)
        // Null-safe comparison: two null ids count as equal, so rebinding the same user or null
        // twice does no reload or registration.
        if (this.user?.userId != user?.userId) {
            LogUtils.debug(TAG, "load user portrait, url = ${user?.avatarThumb}")
            // The new user is always kept, so background messages match the bound id.
            this.user = user
            ImageLoader.showModelHSFixed(avatarView, user?.avatarThumb, defaultAvatarRes)
            KtvMainSceneViewModel.getInstance()?.messageManager?.let {
                // Listeners are kept in a set, so adding again on an id change is harmless.
                it.value?.addMessageListener(MessageType.LINKER.intType, this)
            }
        }
    }

    /**
     * 绑定数据，刷新用户头像，并隐藏离开文案
     */
    fun bindUserAndHideTips(user: UserInfo?) {
        bindUserIfNeed(user)
        // Hidden unconditionally, even when the user is unchanged.
        leaveTipsView.setVisibilityGone()
    }

    /**
     * 绑定数据，刷新用户头像，并执行动画
     */
    fun bindUserAndStartAnim(user: UserInfo?) {
        bindUserIfNeed(user)
        startAnim()
    }

    /**
     * 停止动画，恢复默认头像，并移除消息监听
     */
    fun release() {
        user = null

        animView.setVisibilityGone()
        // The controller is kept, so the next startAnim restarts it instead of building a new one.
        animView.getController()?.animatable?.let {
            it.stop()
        }

        // The avatar is reset even though the user is cleared, so a later bind of any real user
        // reloads it.
        ImageLoader.showResourceHS(avatarView, defaultAvatarRes)

        KtvMainSceneViewModel.getInstance()?.messageManager?.let {
            it.value?.removeMessageListener(this)
        }
    }

    /**
     * 当前用户切到后台时显示离开文案，回到前台时隐藏
     */
    override fun onMessage(message: IMessage?) {
        if (message is LinkerMessage) {
            message?.updateUserContent?.let { userContent ->
                if (userContent.hasBackgroundFlag()) {
                    val bgUserId = userContent.fromUserId
                    // Only the currently bound user's state moves the tip; after release the user
                    // is null.
                    if (bgUserId == user?.userId) {
                        if (userContent.isBackground) {
                            leaveTipsView.setVisibilityVisible()
                        } else {
                            leaveTipsView.setVisibilityGone()
                        }
                    }

                }
            }
        }
    }

    private fun startAnim() {
        // Skips rebuilding or restarting while already animating, but visibility below is still
        // enforced.
        if (!animView.isAnimating()) {
            if (animView.getController() == null) {
                val builder = Fresco.newDraweeControllerBuilder().setUri(defaultPortraitUrl)
                builder.setAutoPlayAnimations(true)
                animView.setController(builder.build());
            }
            animView.getController()?.animatable?.let {
                it.start()
            }
        }

        if (animView.visibility != View.VISIBLE) {
            animView.setVisibilityVisible()
        }
    }

    /**
     * Caches findViewById results per id to avoid repeated hierarchy searches.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
