/*
 * Shows one gift tray entry. The layout is inflated in init, and then setGiftMessage fills the
 * background, avatar, border, name, description, combo and group counters and gift icon from a
 * GiftMessage, and derives duration from its total price. Every animation comes from the single
 * ViewTransition chosen at construction: bindPanel fades the whole view in, updateComboCount plays
 * a scale on the combo counter, and moveTo passes coordinates to the same transition. The current
 * animator, the panel callback and the timer disposable are shared state that
 * cancelComboAnimation, reset and release clear. After release, the released flag turns
 * updateComboCount and cancelComboAnimation into no-ops.
 */
package app.gift.bitmap

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.image.ImageLoader as CommonImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft
import app.core.ServiceLocator
import app.events.EventBus
import app.gift.animation.SlideAnimators
import app.gift.danmaku.callback.GiftPanelCallback
import app.gift.danmaku.callback.GiftSendListener
import app.gift.message.MessageComparator
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import view.transition.DegradeSlideTransition
import view.transition.SlideTransition
import view.transition.ViewTransition
import app.gift.tray.FlaggedMessage
import app.live.feature.LiveFeatureFlags
import app.live.image.ImageLoader as LiveImageLoader
import app.live.text2.TextPieceHelper
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftIconMaskView
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.disposables.Disposable
import live.gift.level.config.GiftLevelProvider
import live.gift.level.config.GiftLevelProviderFactory
import live.util2.LiveUtils

/**
 * Gift combo tray view for VS live rooms: shows the sender, the gift description,
 * the gift icon and the combo and group counters.
 */
class GiftComboView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each view field below is looked up by id on first access, so none of them may be read before
     * init has inflated the layout into this FrameLayout.
     */
    private val normalGiftBgView: HSImageView by lazy {
        findViewById(R.id.normal_gift_bg_view)
    }

    private val userAvatarIv: ImageView by lazy {
        findViewById(R.id.user_avatar_iv)
    }

    private val avatarBorderIv: HSImageView by lazy {
        findViewById(R.id.iv_avatar_border)
    }

    private val userNameTv: TextView by lazy {
        findViewById(R.id.user_name_tv)
    }

    private val giftDescriptionTv: TextView by lazy {
        findViewById(R.id.gift_description_tv)
    }

    internal val giftIconAnimationView: GiftIconMaskView by lazy {
        findViewById(R.id.gift_icon_animation_view)
    }

    private val dynamicGiftIcon: HSImageView by lazy {
        findViewById(R.id.dynamic_gift_icon)
    }

    private val dummyView: View by lazy {
        findViewById(R.id.dummy_view)
    }

    private val groupBody: View by lazy {
        findViewById(R.id.group_body)
    }

    private val groupCount: TextView by lazy {
        findViewById(R.id.group_count)
    }

    internal val comboBody: View by lazy {
        findViewById(R.id.combo_body)
    }

    private val comboCountX: TextView by lazy {
        findViewById(R.id.combo_count_x)
    }

    private val comboCount: TextView by lazy {
        findViewById(R.id.combo_count)
    }

    private val linearLayout: View by lazy {
        findViewById(R.id.linearLayout)
    }

    internal var giftPanelListener: GiftPanelCallback? = null

    var giftControllerCallback: GiftSendListener? = null

    /**
     * Set only by setGiftMessageAndDuration, from the total price of the latest bound message.
     */
    internal var duration: Long = 0

    /**
     * Holds the most recent fade-in or scale animator, so that cancelComboAnimation can stop it.
     */
    internal var comboAnimator: Animator? = null

    internal var giftMessage: GiftMessage? = null

    /**
     * Disposed whenever a new combo count arrives and again on release.
     */
    internal var timerDisposable: Disposable? = null
    /**
     * Once true, it is never reset in the shown code, and it blocks further combo updates and
     * cancellation.
     */
    private var released = false
    internal var animating = false
    /**
     * Read only inside setGiftMessage, so a change shows on the next message that is bound.
     */
    var showCombo = true

    internal val giftCalculator: GiftLevelProvider = GiftLevelProviderFactory.create()

    /**
     * Fixed once per view, so later config changes do not affect an existing view.
     */
    internal val animatorFactory = createAnimatorFactory()

    /**
     * One listener instance, built with this view, is shared by the fade-in animator and every
     * scale animator.
     */
    private val comboAnimationListener = ComboAnimationListener(this)

    private fun createAnimatorFactory(): ViewTransition {
        // The duration-scale flag is checked first; when it is set, the FPS-degrade setting is
        // never consulted.
        val animatorDurationScaleFix = LiveConfigSettingKeys.LIVE_ANIMATOR_DURATION_SCALE_FIX.getValue() as Boolean
        if (animatorDurationScaleFix) {
            return SlideAnimators()
        }
        val degradeFpsOpt = LiveSettingKeys.LIVE_ANIMATOR_DEGRADE_FPS_OPT.getValue()
        // Any positive degrade setting selects the degraded slide, and zero or a negative value
        // selects the plain slide.
        return if (degradeFpsOpt > 0) DegradeSlideTransition() else SlideTransition()
    }

    /**
     * Returns true if the gift message carries dynamic tray image URLs.
     */
    private fun isShowDynamicGiftIcon(): Boolean {
        // A null anywhere along the chain, or an empty URL list, means the static icon path is
        // used instead.
        val trayDynamicImg = giftMessage?.groupGiftInfo?.trayInfo?.trayDynamicImg
        val urls = trayDynamicImg?.urls
        return urls != null && urls.isNotEmpty()
    }

    init {
        // This must run before any lazy view field below is touched, because those fields resolve
        // through findViewById on this view.
        LayoutInflater.from(context).inflate(R.layout.garvinia_vs_gift_combo_view, this)

        userAvatarIv.setOnClickListener {
            // Tapping the avatar does nothing until a message with a user has been bound.
            giftMessage?.user2?.let { user ->
                EventBus.getInstance().post(
                    VSUserProfileEvent(user).apply {
                        setClickUserPosition("gift_area")
                    }
                )
            }
        }

        // Registering any click listener also makes the whole tray view clickable.
        setOnClickListener(NoOpClickListener.instance)


        // If the font asset is missing or unreadable, the error is logged and the three counters
        // keep their default typeface.
        try {
            val typeface = Typeface.createFromAsset(
                context.assets, "font/garvinia_base_gift_combo_font.ttf"
            )
            comboCountX.typeface = typeface
            comboCount.typeface = typeface
            groupCount.typeface = typeface
        } catch (throwable: Exception) {
            LiveUtils.logErrorMessage(throwable, StringBuilder("load font asset exception: "), "NormalGiftCombViewV2")
        }

        LiveFeatureFlags.isLiveNavEnabled()
        // Shifts the background 20dp to the right, converted to pixels for the current screen
        // density.
        normalGiftBgView.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(20f))
    }

    private fun setGiftMessageAndDuration(giftMessage: GiftMessage) {
        // FlaggedMessage entries take their duration from the tier lookup, and all other messages
        // use the level-based duration, both keyed on totalPrice.
        duration = if (giftMessage is FlaggedMessage) {
            giftCalculator.getTierValue(giftMessage.totalPrice)
        } else {
            giftCalculator.getDurationByLevel(giftMessage.totalPrice)
        }
    }

    /**
     * Scales the bitmap independently on each axis, so a width of 200 on a 100-pixel-wide source
     * gives an x scale of 2.0. Any failure during creation returns null instead of throwing.
     */
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? {
        return try {
            val matrix = Matrix()
            matrix.postScale(
                width.toFloat() / bitmap.width.toFloat(),
                height.toFloat() / bitmap.height.toFloat()
            )
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (throwable: Throwable) {
            null
        }
    }

    fun updateComboCount(comboCount: Int) {
        // After release, a late combo update neither touches the text nor starts an animation.
        if (released) return
        timerDisposable?.dispose()
        this.comboCount.text = comboCount.toString()
        // Replaces the stored animator reference, so a later cancel only reaches this newest
        // scale.
        comboAnimator = animatorFactory.scale(comboBody, comboAnimationListener)
        comboAnimator?.start()
    }

    fun moveTo(x: Int, y: Int) {
        animatorFactory.prepare(this, x, y)
    }

    fun bindPanel(listener: GiftPanelCallback) {
        giftPanelListener = listener
        // The listener is stored before the fade starts, so it is already in place for the
        // animation's callbacks.
        comboAnimator = animatorFactory.fadeIn(this, comboAnimationListener)
        animating = true
        comboAnimator?.start()
    }

    fun isSameMessage(message: GiftMessage): Boolean = MessageComparator.isSameMessage(giftMessage, message)

    fun release() {
        // This must run before released is set, because cancelComboAnimation returns immediately
        // once the view is released.
        cancelComboAnimation()
        giftPanelListener = null
        giftControllerCallback = null
        timerDisposable?.dispose()
        timerDisposable = null
        released = true
        giftIconAnimationView.stopAnimation()
    }

    fun reset() {
        cancelComboAnimation()
        // Returns the counter to its starting value of 1, hides it, and restores full opacity in
        // case a fade left the view transparent.
        comboCount.text = "1"
        comboBody.visibility = View.GONE
        alpha = 1f
        giftIconAnimationView.stopAnimation()
    }

    fun cancelComboAnimation() {
        if (released) return
        val animator = comboAnimator
        // Listeners are removed before cancel so that the shared listener gets no cancel or end
        // callback. An animator that has already finished stays referenced.
        if (animator != null && animator.isRunning) {
            animator.removeAllListeners()
            animator.cancel()
            comboAnimator = null
        }

        // The panel callback is dropped even when no animation was running.
        giftPanelListener = null
        giftIconAnimationView.stopAnimation()
    }

    fun setGiftMessage(giftMessage: GiftMessage?) {
        // A null message is ignored, and the previously bound message and views stay as they were.
        if (giftMessage == null) return
        this.giftMessage = giftMessage

        setGiftMessageAndDuration(giftMessage)

        // Multiplies count by multiplier to choose the background, so a count of 3 with a
        // multiplier of 10 looks up tier 30, and a missing value counts as 0.
        val unitPrice =
            (this.giftMessage?.count ?: 0) * (this.giftMessage?.multiplier ?: 0)
        normalGiftBgView.setBackgroundResource(giftCalculator.getIconRes(unitPrice))

        // Load avatar
        val avatarThumb = this.giftMessage?.user2?.avatarThumb
        // If no image loader service is registered, the avatar is left unchanged.
        ServiceLocator.getService(LiveImageLoader::class.java)?.loadLegacyImage(
            avatarThumb,
            ImageBitmapCallback(this@GiftComboView, true, userAvatarIv)
        )

        val avatarBorder = giftMessage.user2?.border
        // The border view is shown when the sender has a border and hidden otherwise.
        if (avatarBorder != null) {
            avatarBorderIv.visibility = android.view.View.VISIBLE
            CommonImageLoader.showModel(avatarBorderIv, avatarBorder.icon)
        } else {
            avatarBorderIv.visibility = android.view.View.GONE
        }

        val userName = giftMessage.user2?.nickName ?: ""
        userNameTv.text = userName

        val text = giftMessage.text ?: ""
        // Rich text pieces are used only when the source message exists and the config flag is on,
        // and in that case the owner check below is skipped.
        if (giftMessage.sourceMessage != null &&
            LiveConfigSettingKeys.LIVE_GIFT_PANEL_SHOW_DISPLAY_TEXT.getValue() as Boolean) {
            val textPieces = giftMessage.sourceMessage
            giftDescriptionTv.text = TextPieceHelper.createSpannable(textPieces, text)
        } else {
            giftDescriptionTv.text = text

            val currentRoom =
                ServiceLocator.getService(IRoomService::class.java).currentRoom

            // if gift is given to room owner, do not show gift_name
            val ownerId = currentRoom?.owner?.id
            val targetId = giftMessage.targetUser?.id
            // When both ids are null they compare equal, so the highlighted formatting is skipped.
            if (ownerId != targetId) {
                val targetName = giftMessage.targetUser?.nickName ?: ""
                // A missing target nickname becomes an empty string, which matches at index 0, so
                // the whole text becomes the highlighted part.
                val targetNamePos = text.indexOf(targetName, 0, false)
                if (targetNamePos != -1) {
                    // For text "sent to X" with target "X", the plain part is "sent to " and "X"
                    // plus the looked-up gift name are placed inside and after the font tag.
                    val targetNameField = text.substring(0, targetNamePos)
                    val giftNameField = text.substring(targetNamePos)

                    val gift = GiftManager.inst().findGiftById(giftMessage.giftId)
                    val formatText = StringBuilder(targetNameField)
                        .append(" <font color = '#FACE15'>")
                        .append(giftNameField)
                        .append("</font> ")
                        .append(gift?.giftName)
                        .toString()

                    // The two-argument form with legacy mode is used from API 24 up, and the
                    // single-argument form on older versions.
                    giftDescriptionTv.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(formatText, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(formatText)
                    }
                }
            }
        }

        // Flagged messages never show combo or group counters, and the dummy view takes their
        // place.
        if (giftMessage is FlaggedMessage) {
            comboBody.visibility = android.view.View.GONE
            groupBody.visibility = android.view.View.GONE
            dummyView.visibility = android.view.View.VISIBLE
        } else {
            if (showCombo) {
                comboBody.visibility = android.view.View.VISIBLE
                comboCount.text = giftMessage.totalCount.toString()
            } else {
                comboBody.visibility = android.view.View.GONE
            }

            val multiplier = giftMessage.multiplier
            // For example, a multiplier of 10 shows the group badge with "10", while 1 or 0 shows
            // the dummy view instead.
            if (multiplier > 1) {
                dummyView.visibility = android.view.View.GONE
                groupBody.visibility = android.view.View.VISIBLE
                groupCount.text = multiplier.toString()
            } else {
                dummyView.visibility = android.view.View.VISIBLE
                groupBody.visibility = android.view.View.GONE
            }
        }

        val showGiftIconAnimation: Boolean
        // Every non-flagged message shows an icon; a FlaggedMessage shows one only when its
        // flagged property is true.
        if (giftMessage !is FlaggedMessage ||
            (giftMessage as FlaggedMessage).flagged
        ) {
            showGiftIconAnimation = true
            if (isShowDynamicGiftIcon()) {
                giftIconAnimationView.visibility = android.view.View.GONE
                dynamicGiftIcon.visibility = android.view.View.VISIBLE
            } else {
                giftIconAnimationView.visibility = android.view.View.VISIBLE
                dynamicGiftIcon.visibility = android.view.View.GONE
            }
        } else {
            showGiftIconAnimation = false
            giftIconAnimationView.visibility = android.view.View.GONE
            dynamicGiftIcon.visibility = android.view.View.GONE
        }

        val layoutParams = linearLayout.layoutParams
        // The user info block is narrower when an icon is shown and wider when it is not, so the
        // text takes up the freed space.
        layoutParams.width = if (showGiftIconAnimation) {
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_user_info_body_width)
        } else {
            ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_user_info_body_width_no_icon)
        }
        linearLayout.layoutParams = layoutParams

        // Load gift icon
        if (showGiftIconAnimation) {
            // The static path loads giftMessage.image through the legacy loader, with the callback
            // built on this view.
            if (!isShowDynamicGiftIcon()) {
                ServiceLocator.getService(LiveImageLoader::class.java)?.loadLegacyImage(
                    giftMessage.image,
                    GiftIconCallback(this@GiftComboView)
                )
            } else {
                giftMessage.groupGiftInfo?.trayInfo?.trayDynamicImg?.let {
                    // Only the first URL is given to a Fresco controller, and autoplay starts
                    // animated images as soon as they load.
                    if (it.mUrls != null && !it.mUrls.isEmpty()) {
                        val builder = Fresco.newDraweeControllerBuilder()
                            .setUri(it.mUrls.first())
                        builder.setAutoPlayAnimations(true)
                        dynamicGiftIcon.setController(builder.build())
                    }
                }
            }
        }
    }
}
