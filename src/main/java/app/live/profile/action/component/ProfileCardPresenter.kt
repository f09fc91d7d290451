/*
 * Fills a user profile card in the host's fragment. When a user loads, it sets the name, the
 * avatar and an optional commerce entrance, and when a skin event arrives it paints the name with
 * a two-color vertical gradient. Views are found lazily from the fragment's view through getter
 * methods. Each method, and each block inside onUserLoaded, first asks PatchProxy.proxy and skips
 * its own body when the result reports isSupported. The companion's showTabAt and openShop pass
 * work to the host's data provider only while the fragment has an activity.
 */
package app.live.profile.action.component

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.live.profile.action.base.ProfileHost
import app.live.profile.action.base.UserProfileListener
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.ProfileCustomSkin
import com.bytedance.android.live.base.model.user.ProfileSkin
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Implements UserProfileListener, so the host drives it through onUserLoaded and onEvent; the host
 * is kept to reach its fragment and its data provider.
 */
class ProfileCardPresenter(private val hostBehavior: ProfileHost) : UserProfileListener {
    /**
     * Read once from the host in init; every view lookup and activity check goes through this
     * fragment.
     */
    private val fragment: Fragment

    /**
     * Kotlin lazy caches the first lookup, so if fragment.view is still null at first access, this
     * stays null for the presenter's lifetime.
     */
    private val avatarView: Lazy<HSImageView?> = lazy {
        fragment.view?.findViewById<HSImageView>(R.id.new_live_profile_avatar)
    }

    private val nameView: Lazy<TextView?> = lazy {
        fragment.view?.findViewById<TextView>(R.id.new_live_profile_user_name)
    }

    private val commerceView: Lazy<ConstraintLayout?> = lazy {
        fragment.view?.findViewById<ConstraintLayout>(R.id.live_user_card_commerce_entrance)
    }

    init {
        this.fragment = hostBehavior.fragment
    }

    /**
     * Returns the proxy's result when it reports isSupported, otherwise the lazily found view;
     * either may be null, so every caller null-checks.
     */
    fun getAvatarView(): HSImageView? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            39722
        )
        return (if (result.isSupported) result.result else this.avatarView.value) as HSImageView?
    }

    fun getNameView(): TextView? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            39716
        )
        return (if (result.isSupported) result.result else this.nameView.value) as TextView?
    }

    /**
     * Private because only onUserLoaded shows the commerce entrance; it resolves the view the same
     * way as the other getters.
     */
    private fun getCommerceView(): ConstraintLayout? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            39719
        )
        return (if (result.isSupported) result.result else this.commerceView.value) as ConstraintLayout?
    }

    override fun onUserLoaded(user: NewProfileUser) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(user),
                this,
                changeQuickRedirect,
                false,
                39708
            ).isSupported
        ) {
            return
        }
        // An unauthorized user gets only the placeholder name; the avatar, click listeners and
        // commerce entrance are left as they were.
        if (!user.isVcdContentAuthorized) {
            val nameView = getNameView()
            nameView?.text = ScreenUtils2.getString(R.string.garvinia_new_profile_no_authorized_user_name)
            return
        }
        // Each guarded block below is independent: a supported proxy skips only its own block, and
        // the later blocks still run.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(user),
                this,
                changeQuickRedirect,
                false,
                39714
            ).isSupported
        ) {
            val nameView2 = getNameView()
            if (nameView2 != null) {
                // A null displayName becomes an empty string, so the previous text is cleared
                // rather than kept.
                nameView2.text = user.displayName ?: ""
            }
            val nameView3 = getNameView()
            if (nameView3 != null) {
                nameView3.setOnClickListener(ProfileClickListener(this))
            }
        }
        if (!PatchProxy.proxy(
                arrayOf<Any?>(user),
                this,
                changeQuickRedirect,
                false,
                39723
            ).isSupported
        ) {
            val profileInfo = user.baseProfileInfo
            // The image loads at 72dp by 72dp only when both baseProfileInfo and avatarThumb are
            // present, but the click listener below is attached either way.
            if (profileInfo != null) {
                val avatarThumb = profileInfo.avatarThumb
                if (avatarThumb != null) {
                    ImageLoader.displayModelSized(
                        getAvatarView(),
                        avatarThumb,
                        72.dpToPxInt(),
                        72.dpToPxInt()
                    )
                }
            }
            val avatarView2 = getAvatarView()
            avatarView2?.setOnClickListener(ShopClickListener(this))
        }
        // The entrance needs both an unsupported proxy result and the
        // LIVE_USER_CARD_COMMERCE_ENTRANCE_ENABLE setting turned on.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(user),
                this,
                changeQuickRedirect,
                false,
                39721
            ).isSupported && LiveSettingKeys.LIVE_USER_CARD_COMMERCE_ENTRANCE_ENABLE.getValue()
        ) {
            val shopEntrance2 = user.shopEntrance
            // A missing shopEntrance counts as type 0, the same as an explicit 0.
            val entranceType = if (shopEntrance2 != null) shopEntrance2.entranceType else 0
            // Type 0 returns without touching the entrance, so its visibility is whatever the
            // layout or an earlier call left.
            if (entranceType != 0) {
                val commerceView = getCommerceView()
                if (commerceView != null) {
                    val textView = commerceView.findViewById<TextView>(R.id.live_user_card_commerce_entrance_text)
                    // Type 1 picks the shop text and any other nonzero type picks the window text;
                    // for example, type 2 shows the window text, makes the view visible and
                    // reports status 2.
                    textView.text = if (entranceType == 1) ScreenUtils2.getString(
                        R.string.garvinia_live_user_card_commerce_entrance_shop_text
                    ) else ScreenUtils2.getString(R.string.garvinia_live_user_card_commerce_entrance_window_text)
                    commerceView.visibility = View.VISIBLE
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(entranceType),
                            this,
                            changeQuickRedirect,
                            false,
                            39717
                        ).isSupported
                    ) {
                        // Passes the entrance type to the data provider before the click listener
                        // is attached, so the provider has the status before any tap.
                        hostBehavior.getDataProvider().setProfileStatus(entranceType)
                    }
                    commerceView.setOnClickListener(EntranceClickListener(this, entranceType))
                }
            }
        }
    }

    override fun onEvent(event: Any) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(event),
                this,
                changeQuickRedirect,
                false,
                39712
            ).isSupported
        ) {
            return
        }
        // Only ProfileSkin events are handled; any other event type is ignored.
        if (event is ProfileSkin) {
            val skin = event.skin
            if (skin != null) {
                val color = skin.nickNameColor
                // Both gradient ends must be non-empty strings; a skin with only one color leaves
                // the name unchanged.
                if (color != null && !TextUtils.isEmpty(color.from) && !TextUtils.isEmpty(color.to)) {
                    val nameView = getNameView()
                    if (nameView != null) {
                        // Posting runs the gradient later on the name view's UI thread, so
                        // view.height is read then rather than now.
                        nameView.post(GradientTextRunnable(color, this))
                    }
                }
            }
        }
    }

    /**
     * Holds the skin's two color strings and the presenter, and applies them as a shader on the
     * presenter's name view when run.
     */
    class GradientTextRunnable(
        private val nameColor: ProfileCustomSkin.GradientColor,
        private val presenter: ProfileCardPresenter
    ) : Runnable {
        override fun run() {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    39704
                ).isSupported
            ) {
                return
            }
            // The view is fetched at run time through the presenter, not captured when the
            // runnable was posted.
            val view = getNicknameView(presenter)
            // Color.parseColor throws IllegalArgumentException on a malformed string; the gradient
            // is then skipped.
            val parseColor = try { Color.parseColor(nameColor.from) } catch (e: IllegalArgumentException) { return }
            val parseColor2 = try { Color.parseColor(nameColor.to) } catch (e: IllegalArgumentException) { return }
            // Two nested proxy checks guard the shader step, one static with the presenter as an
            // argument and one on the presenter instance; either reporting isSupported skips it.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(presenter, view, parseColor, parseColor2),
                    null,
                    ProfileCardPresenter.changeQuickRedirect,
                    true,
                    39710
                ).isSupported
            ) {
                // A parsed color equal to -1 skips the gradient, as does a null view.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(view, parseColor, parseColor2),
                        presenter,
                        ProfileCardPresenter.changeQuickRedirect,
                        false,
                        39713
                    ).isSupported && parseColor2 != -1 && parseColor != -1 && view != null
                ) {
                    // Vertical gradient from the bottom (from-color) to the top (to-color) of the name text
                    view.paint.shader =
                        LinearGradient(
                            0f,
                            view.height.toFloat(),
                            0f,
                            0f,
                            parseColor,
                            parseColor2,
                            Shader.TileMode.CLAMP
                        )
                    // Changing the paint's shader does not redraw by itself; invalidate schedules
                    // the redraw with the gradient.
                    view.invalidate()
                }
            }
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * Uses the proxy's result when it reports isSupported, otherwise the presenter's
             * getNameView, which can be null.
             */
            private fun getNicknameView(presenter: ProfileCardPresenter): TextView? {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(presenter),
                    null,
                    ProfileCardPresenter.changeQuickRedirect,
                    true,
                    39720
                )
                return if (result.isSupported) result.result as TextView? else presenter.getNameView()
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Two proxy checks run in order, static and then per instance. The tab request goes to the
         * data provider only when the fragment's activity is non-null, so a detached fragment
         * makes this do nothing.
         */
        @JvmStatic
        fun showTabAt(presenter: ProfileCardPresenter, position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(presenter, position),
                    null,
                    changeQuickRedirect,
                    true,
                    39724
                ).isSupported
            ) {
                return
            }
            if (PatchProxy.proxy(
                    arrayOf<Any?>(position),
                    presenter,
                    changeQuickRedirect,
                    false,
                    39715
                ).isSupported
            ) {
                return
            }
            val activity = presenter.fragment.activity
            if (activity != null) {
                presenter.hostBehavior.getDataProvider().showTabAt(activity, position)
            }
        }

        /**
         * Follows the same two-check pattern as showTabAt and hands the activity to the data
         * provider's onUserSelected; with no activity, nothing happens.
         */
        @JvmStatic
        fun openShop(presenter: ProfileCardPresenter) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(presenter),
                    null,
                    changeQuickRedirect,
                    true,
                    39711
                ).isSupported
            ) {
                return
            }
            if (PatchProxy.proxy(
                    arrayOf<Any?>(),
                    presenter,
                    changeQuickRedirect,
                    false,
                    39718
                ).isSupported
            ) {
                return
            }
            val activity = presenter.fragment.activity
            if (activity != null) {
                presenter.hostBehavior.getDataProvider().onUserSelected(activity)
            }
        }
    }
}
