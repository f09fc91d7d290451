/*
 * Shows fan-rank award, rank-tip and PK award animations in a live room, driven by values the
 * widget observes in its dataCenter. onBind registers three keys, and onChanged sends each change
 * to its own branch. The rank award branch stores the award text and loads a background image with
 * a FansRankLoadListener. initFansRankAnimationWebp, showFansRankAnimationWebp and showAwardText
 * are public steps that play the two drawables held in awardAnim and pkAwardAnim, schedule a
 * FansRankHideRunnable and reveal the text. resetAwardView and onReleaseData stop playback and
 * clear that shared state.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.animation.Animator
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.util.ImageLoader
import app.common.util.ResUtil
import app.linker.model.BadgeImages
import app.live.model3.VoiceLiveTheme
import app.prefs.LiveSettingKeys2
import app.live.fans.widget.FansRankAutoHideListener
import app.live.fans.widget.FansRankHideRunnable
import app.live.fans.widget.FansRankLoadListener
import app.live.fans.widget.FansRankPlayListener
import app.live.fans.widget.FansRankMedalListener
import app.live.fans.widget.RankAwardClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

/**
 * Acts as the observer for the dataCenter keys registered in onBind, so every change to them
 * arrives in onChanged.
 */
class FansRankListAnimationWidget : LiveRecyclableWidget(), y_2<KVData> {

    /**
     * One static value shared by all instances and passed into every PatchProxy.proxy check; each
     * guarded method returns at once when that check reports isSupported.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * These award views are lateinit, so onInit must run before any other method touches them.
     */
    private lateinit var mRankListAwardAnimationContainer: RelativeLayout
    private lateinit var mRankListAwardAnimationDi: HSImageView
    private lateinit var rankListAwardLight: HSImageView
    private lateinit var mAwardTextView: TextView
    private lateinit var mFansRankListLottie: LottieAnimationView

    /**
     * PK award views are public, so code outside this class can reach them.
     */
    lateinit var mPkAnimContainer: View
    lateinit var mPkAnim: HSImageView
    lateinit var mPKLevel: HSImageView
    /**
     * Stays false until onBind reads INROOM_PK_ANIMATION, which gates the PK branch of onChanged
     * and the cleanup in onResume.
     */
    private var pkAnimEnabled: Boolean = false
    private var rankAwardEnabled: Boolean = true

    /**
     * Each animator held here is cancelled, stripped of listeners and removed in onReleaseData.
     */
    private var animators: ArrayList<Animator>? = null
    /**
     * Set from the award rank in onChanged, shown only by showAwardText, and reset to empty by
     * resetAwardView.
     */
    private var awardText = ""
    private var mAwardType = 0
    /**
     * showFansRankAnimationWebp plays only when both drawables are non-null, and resetAwardView
     * stops both and sets them back to null.
     */
    var awardAnim: com.facebook.fresco.animation.drawable.AnimatedDrawable2? = null
    var pkAwardAnim: com.facebook.fresco.animation.drawable.AnimatedDrawable2? = null

    override fun onInit(objects: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 55465).isSupported) {
            return
        }
        mRankListAwardAnimationContainer = contentView.findViewById(R.id.rank_list_award_webp_container)
        mRankListAwardAnimationDi = contentView.findViewById(R.id.rank_list_award_webp_di)
        rankListAwardLight = contentView.findViewById(R.id.rank_list_award_webp_light)
        mAwardTextView = contentView.findViewById(R.id.rank_list_award_webp_text)
        mFansRankListLottie = contentView.findViewById(R.id.fans_rank_list_tip_lottie)
        mPkAnimContainer = contentView.findViewById(R.id.pk_anim)
        // Looked up on containerView, while the other views are looked up on contentView.
        mPkAnim = containerView.findViewById(R.id.iv_pk)
        mPKLevel = contentView.findViewById(R.id.iv_level)
    }

    override fun onBind(objects: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 55466).isSupported) {
            return
        }
        // The setting is read again on each bind, so a recycled widget picks up the current value.
        this.pkAnimEnabled = LiveSettingKeys2.INROOM_PK_ANIMATION.value
        this.rankAwardEnabled = true

        dataCenter
                .observe("fans_rank_list_award_anim", this)
                .observe("fans_rank_list_lottie", this)
                .observe("pk_activity_award_anim", this)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55468).isSupported) {
            return
        }
        // Cancelling first lets listeners that are still attached receive the cancel; removing
        // them afterwards stops later callbacks, and clear empties the list for the next bind.
        animators?.apply {
            forEach { animator ->
                animator.cancel()
                animator.removeAllListeners()
            }
            clear()
        }
        resetAwardView()
        // Hides the rank-tip Lottie, which otherwise keeps looping, since it is started with
        // loop(true).
        mFansRankListLottie.cancelAnimation()
        UIUtils.setViewVisibility(mFansRankListLottie, View.GONE)
    }

    /**
     * Stops and drops both award drawables, so a later showFansRankAnimationWebp call returns
     * without playing until new ones are set.
     */
    fun resetAwardView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55457).isSupported) {
            return
        }
        awardAnim?.stop()
        pkAwardAnim?.stop()
        awardAnim = null
        pkAwardAnim = null
        awardText = ""
        mAwardTextView.text = ""
        UIUtils.setViewVisibility(mRankListAwardAnimationContainer, View.GONE)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_module_live_room_fans_rank_list
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 55469).isSupported) {
            return
        }
        // Ignores changes that arrive when there is no context or the view is no longer valid, for
        // example after the widget is detached.
        if (context == null || !isViewValid) {
            return
        }
        var messageIcon: BadgeImages?
        if (data?.key == "fans_rank_list_award_anim") {
            // Falls back to an empty RankListAwardMessage when the key has no stored value, so
            // rank comes from that default object.
            val rankItemData = dataCenter.get("fans_rank_list_award_anim", RankListAwardMessage())
            if (rankAwardEnabled) {
                val rank = rankItemData.rank
                if (!PatchProxy.proxy(arrayOf<Any?>(rank), this, changeQuickRedirect, false, 55459).isSupported) {
                    mAwardType = rank
                    // For example, rank 1 uses the top-award string, while rank 3 formats the
                    // normal string with 3.
                    awardText = if (rank == 1) {
                        ResUtil.getString(R.string.garvinia_live_fans_rank_list_award_top)
                    } else {
                        ResUtil.getFormattedString(R.string.garvinia_live_fans_rank_list_award_normal, rank)
                    }
                }

                // Loading the background runs even when the PatchProxy check skipped the text
                // step, so awardText may keep its earlier value.
                loadRankListAward()
            }
        } else if (data?.key == "fans_rank_list_lottie") {
            // A missing value counts as false and takes the hide path.
            val show = dataCenter.get("fans_rank_list_lottie", false)
            if (show) {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55472).isSupported) {
                    return
                }
                UIUtils.setViewVisibility(mFansRankListLottie, View.VISIBLE)
                mFansRankListLottie.apply {
                    // The animation file and images folder are loaded from the app's assets, and
                    // the tip loops until the key turns false or the widget is released.
                    setAnimation("garvinia_fans_rank_tip_lottie.json")
                    imageAssetsFolder = "images/"
                    loop(true)
                    playAnimation()
                }
            } else {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55456).isSupported) {
                    return
                }
                mFansRankListLottie.cancelAnimation()
                UIUtils.setViewVisibility(mFansRankListLottie, View.GONE)
            }
        } else if (data?.key == "pk_activity_award_anim") {
            val infoData = dataCenter.get("pk_activity_award_anim", RankListAwardMessage())
            // The PK award is gated by pkAnimEnabled.
            if (!pkAnimEnabled) return
            if (PatchProxy.proxy(arrayOf<Any?>(infoData), this, changeQuickRedirect, false, 55470).isSupported) {
                return
            }
            // Each new PK message replaces the click listener, so a tap always refers to the
            // latest infoData.
            mPkAnimContainer.setOnClickListener(RankAwardClickListener(this, infoData))

            // INVISIBLE rather than GONE keeps the layout space, so the containers do not shift
            // while the image loads.
            UIUtils.setViewVisibility(mRankListAwardAnimationContainer, View.INVISIBLE)
            UIUtils.setViewVisibility(mPkAnimContainer, View.INVISIBLE)

            // A valid asset image is shown on its own with the level view hidden. Otherwise the
            // grade medal is loaded and the level view is shown.
            if (VoiceLiveTheme.isValidImage(infoData.assetImage)) {
                UIUtils.setViewVisibility(mPKLevel, View.INVISIBLE)
                val imageRequests = ImageLoader.buildRequests(infoData.assetImage, null, null)
                val controller = Fresco.newDraweeControllerBuilder().apply {
                    setControllerListener(FansRankAutoHideListener(this@FansRankListAnimationWidget))
                    setFirstAvailableImageRequests(imageRequests)
                    setAutoPlayAnimations(true)
                }.build()
                mPkAnim.controller = controller
            } else {
                UIUtils.setViewVisibility(mPKLevel, View.VISIBLE)
                messageIcon = infoData.gradeMedal
                // A null or empty request list ends handling here, which leaves both containers
                // invisible.
                val imageRequests = ImageLoader.buildRequests(messageIcon?.gradeMedal, null, null)
                        ?: return
                if (imageRequests.isEmpty()) {
                    return
                }
                val controller = Fresco.newDraweeControllerBuilder().apply {
                    setControllerListener(FansRankMedalListener(this@FansRankListAnimationWidget, infoData))
                    setFirstAvailableImageRequests(imageRequests)
                    setAutoPlayAnimations(true)
                }.build()
                mPkAnim.controller = controller
            }
        }
    }

    /**
     * Shows the award container with the text hidden, then binds the background image so that
     * FansRankLoadListener receives the load callbacks.
     */
    private fun loadRankListAward() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55461).isSupported) {
            return
        }
        UIUtils.setViewVisibility(mRankListAwardAnimationContainer, View.VISIBLE)
        UIUtils.setViewVisibility(mAwardTextView, View.INVISIBLE)
        // Setting alpha back to 1 means each award starts fully opaque, whatever alpha an earlier
        // run left behind.
        mRankListAwardAnimationContainer.alpha = 1.0f
        val listener = FansRankLoadListener(this)
        val builder = Fresco.newDraweeControllerBuilder()
        builder.setControllerListener(listener)
        val key: SettingKey<String> = LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_DI
        // The image URI comes from a config setting, not from the award message.
        val uriBuilder = builder.setUri(Uri.parse(key.value))
        // the award background animation does not start on its own
        uriBuilder.setAutoPlayAnimations(false)
        val controller = uriBuilder.build()
        mRankListAwardAnimationDi.controller = controller
    }

    /**
     * Loads the light layer the same way as the background: paused, with callbacks going to
     * FansRankPlayListener.
     */
    fun initFansRankAnimationWebp() {
        val builder = Fresco.newDraweeControllerBuilder()
        builder.setControllerListener(FansRankPlayListener(this))
        val uriBuilder = builder.setUri(Uri.parse(LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_LIGHT.value))
        uriBuilder.setAutoPlayAnimations(false)
        rankListAwardLight.controller = uriBuilder.build()
    }

    fun showFansRankAnimationWebp() {
        // If either drawable is missing, nothing plays and no hide is scheduled.
        val di = awardAnim ?: return
        val light = pkAwardAnim ?: return
        di.start()
        light.start()
        // The hide runs after the longer loop, so with loops of 1200 ms and 1800 ms it is posted
        // 1800 ms later.
        mRankListAwardAnimationContainer.postDelayed(FansRankHideRunnable(this), maxOf(di.loopDurationMs, light.loopDurationMs))
    }

    /**
     * Shows whatever text onChanged last stored, or an empty string after resetAwardView.
     */
    fun showAwardText() {
        mAwardTextView.text = awardText
        UIUtils.setViewVisibility(mAwardTextView, View.VISIBLE)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55467).isSupported) {
            return
        }
        super.onResume()
        // With PK animation off, dropping the controller and clearing animations stops any PK
        // image that is still playing when the room resumes.
        if (!pkAnimEnabled) {
            mPkAnim.controller = null
            UIUtils.setViewVisibility(mPkAnimContainer, View.INVISIBLE)
            mPkAnim.clearAnimation()
            mPKLevel.clearAnimation()
        }
    }

    override fun getSpm(): String? {
        return  "a100.a100.a156"
    }
}
