/*
 * Shows up to two action icons at the top of the profile once a user's data arrives, all driven
 * from onUserLoaded. It reads the user's action-config entrances and binds the first to the left
 * icon. With two entrances it binds the second to the right icon; with three or more, the right
 * icon becomes a "more" button whose listener receives the remaining entries. A tap on a bound
 * icon goes through ActionClickListener to handleAction, which either toasts the config's tips or
 * opens the action's schema through the host's data provider. Every method first consults
 * PatchProxy and skips its own body when the proxy reports the call as supported.
 */
package app.live.profile.action.component

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.actionsheet.ActionItem
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.live.profile.action.base.ProfileHost
import app.live.profile.action.base.UserProfileListener
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.ActionConfig
import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Needs only the host: its fragment supplies views, context and activity, and its data provider
 * handles navigation; onEvent ignores every event.
 */
class ActionConfigPresenter(private val hostBehavior: ProfileHost) : UserProfileListener {
    /**
     * Copied from the host once in init and never reassigned, so the lazy lookups and handleAction
     * all see the fragment the presenter was built with.
     */
    private val fragment: Fragment

    /**
     * Each lazy lookup runs on first access only; if the fragment's view is still null at that
     * moment, null is cached and the getter keeps returning null for this presenter's lifetime.
     */
    private val iconArea: Lazy<LinearLayout?> = lazy {
        fragment.view?.findViewById<LinearLayout>(R.id.new_live_profile_top_dynamic_icon_area)
    }

    private val leftIcon: Lazy<HSImageView?> = lazy {
        fragment.view?.findViewById<HSImageView>(R.id.new_profile_dynamic_top_icon_left)
    }

    private val rightIcon: Lazy<HSImageView?> = lazy {
        fragment.view?.findViewById<HSImageView>(R.id.new_profile_dynamic_top_icon_right)
    }

    private val rightLayout: Lazy<LinearLayout?> = lazy {
        fragment.view?.findViewById<LinearLayout>(R.id.new_profile_dynamic_top_right_Layout)
    }

    init {
        this.fragment = hostBehavior.fragment
    }

    fun getIconArea(): LinearLayout? {
        // Returns the proxy's result when it reports support, otherwise the lazily found view; the
        // other three getters follow the same pattern.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39740)
        return (if (result.isSupported) result.result else this.iconArea.value) as LinearLayout?
    }

    fun getLeftIcon(): HSImageView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39741)
        return (if (result.isSupported) result.result else this.leftIcon.value) as HSImageView?
    }

    fun getRightLayout(): LinearLayout? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39739)
        return (if (result.isSupported) result.result else this.rightLayout.value) as LinearLayout?
    }

    fun getRightIcon(): HSImageView? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39736)
        return (if (result.isSupported) result.result else this.rightIcon.value) as HSImageView?
    }

    /**
     * Sizes, loads and wires one icon from a config; a null view or a config without an action
     * leaves the view exactly as it was.
     */
    private fun bindIcon(config: ActionConfig, imageView: HSImageView?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(config, imageView),
                this,
                changeQuickRedirect,
                false,
                39742
            ).isSupported
        ) {
            return
        }
        if (imageView == null) {
            return
        }
        val action = config.action
        if (action != null) {
            // A zero in either dimension skips resizing and keeps the layout's own size, so a
            // config with width 0 and height 40 still shows the icon at its XML size.
            if (action.width != 0 && action.height != 0) {
                val dpToPxInt = ScreenUtils2.dpToPxInt(action.width.toFloat())
                val dpToPxInt2 = ScreenUtils2.dpToPxInt(action.height.toFloat())
                val layoutParams = imageView.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = dpToPxInt
                    layoutParams.height = dpToPxInt2
                    // Assigning the params back is what makes the view request a new layout;
                    // changing the fields alone would not.
                    imageView.layoutParams = layoutParams
                }
            }
            ImageLoader.displayModel(imageView, action)
            // A fresh listener replaces any earlier one, so loading a user again rebinds the click
            // to the new action and config.
            imageView.setOnClickListener(ActionClickListener(action, this, imageView, config))
        }
    }

    override fun onUserLoaded(user: NewProfileUser) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(user),
                this,
                changeQuickRedirect,
                false,
                39732
            ).isSupported
        ) {
            return
        }
        // Null or empty entrances end the method with no view changed, so the icon area keeps the
        // visibility set by the layout.
        val entrances: List<ActionConfig>? = user.actionConfigs?.entrances
        if (!PatchProxy.proxy(
                arrayOf<Any?>(entrances),
                this,
                changeQuickRedirect,
                false,
                39733
            ).isSupported && entrances != null && !entrances.isEmpty()
        ) {
            val iconArea = getIconArea()
            if (iconArea != null) {
                iconArea.setVisibilityVisible()
            }
            when (entrances.size) {
                0 -> {
                    val linearLayout = getIconArea()
                    if (linearLayout != null) {
                        linearLayout.setVisibilityInvisible()
                    }
                }
                1, 2 -> {
                    // With one entrance only the left icon is bound and the right layout keeps its
                    // layout-defined visibility; with two, the right layout is shown and gets the
                    // second entrance.
                    bindIcon(entrances[0], getLeftIcon())
                    if (entrances.size == 2) {
                        val rightLayout = getRightLayout()
                        if (rightLayout != null) {
                            rightLayout.setVisibilityVisible()
                        }
                        bindIcon(entrances[1], getRightIcon())
                    }
                }
                else -> {
                    // Three or more: the left icon still gets entrance 0, but the right icon shows
                    // the fixed "more" drawable instead of an entrance image and is not resized.
                    bindIcon(entrances[0], getLeftIcon())
                    val rightLayout2 = getRightLayout()
                    if (rightLayout2 != null) {
                        rightLayout2.setVisibilityVisible()
                    }
                    val rightIcon = getRightIcon()
                    rightIcon?.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_profile_dynamic_more))
                    // Every entrance after the first goes into the "more" list
                    val arrayList = ArrayList<ActionItem>()
                    // Ids are indices into entrances, so with four entrances the list holds ids 1,
                    // 2 and 3; an entrance lacking action, imageContent or text is left out,
                    // leaving a gap in the ids.
                    entrances.forEachIndexed { id, entrance ->
                        if (id != 0) {
                            val action = entrance.action
                            if (action != null) {
                                val imageContent = action.imageContent
                                if (imageContent != null) {
                                    val text = imageContent.text
                                    if (text != null) {
                                        arrayList.add(ActionItem(id, text))
                                    }
                                }
                            }
                        }
                    }
                    val rightIcon2 = getRightIcon()
                    if (rightIcon2 != null) {
                        // The listener gets both the labels and the full entrances list, which
                        // still contains entrance 0 and any entries left out of the labels.
                        rightIcon2.setOnClickListener(
                            EntrancesClickListener(
                                this,
                                arrayList,
                                entrances
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the proxy call runs; events are otherwise ignored by this presenter.
     */
    override fun onEvent(event: Any) {
        PatchProxy.proxy(
            arrayOf<Any?>(event),
            this,
            changeQuickRedirect,
            false,
            39738
        )
    }

    /**
     * Created by bindIcon for each bound icon; holds the action model and its config so the click
     * can check enable and tips at tap time.
     */
    class ActionClickListener(
        private val model: ImageModel,
        private val presenter: ActionConfigPresenter,
        private val view: HSImageView,
        private val config: ActionConfig
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(view),
                    this,
                    changeQuickRedirect,
                    false,
                    39725
                ).isSupported
            ) {
                return
            }
            // Delegates to the static handleAction, so the enable check and navigation live in one
            // place.
            ActionConfigPresenter.handleAction(
                presenter,
                model,
                config.enable,
                config.tips
            )
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Disabled configs only show tips: enable false with tips "Not available" toasts that
         * text, while an empty or null tip does nothing. Enabled configs open model.schema as a
         * web page through the host's data provider, and a null schema does nothing.
         */
        @JvmStatic
        fun handleAction(
            presenter: ActionConfigPresenter,
            model: ImageModel,
            enable: Boolean,
            tips: String?
        ) {
            // The flag travels to the proxy as a byte, 1 for true and 0 for false; a first static
            // check and a second per-presenter check can each end the call.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(presenter, model, (if (enable) 1 else 0).toByte(), tips),
                    null,
                    changeQuickRedirect,
                    true,
                    39737
                ).isSupported
            ) {
                return
            }
            if (PatchProxy.proxy(
                    arrayOf<Any?>(model, (if (enable) 1 else 0).toByte(), tips),
                    presenter,
                    changeQuickRedirect,
                    false,
                    39734
                ).isSupported
            ) {
                return
            }
            if (!enable) {
                if (tips != null && tips.length > 0) {
                    ToastUtils.showToast(tips)
                }
                return
            }
            if (model.schema != null) {
                // A null context means the fragment is not attached, and the tap is dropped
                // without feedback.
                val context = presenter.fragment.context
                if (context != null) {
                    val userProfileDataProvider = presenter.hostBehavior.getDataProvider()
                    userProfileDataProvider.openWebPage(
                        context,
                        model.schema
                    )
                }
            }
        }
    }
}
