/*
 * Runs a car settings screen where a column of SettingItem rows picks which child fragment fills
 * sub_fragment_container. onViewCreated fills settingItems from the layout, attaches
 * itemClickListener to each row, then fakes a click on the common-setting row so a page shows
 * first. A click maps the row id to an index 0–4; rows other than exit are highlighted and stored
 * in clickedView, and a changed index clears the child back stack and adds the matching page,
 * while exit opens a logout confirmation dialog. Login state decides whether the account and exit
 * rows show and how vertical space is weighted, and onLoginSuccess and onHiddenChanged reapply it.
 */
package app.carplay.setting.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.account.login.core.reportEvent
import app.carplay.feedchange.ConfirmDialogBuilder
import app.feed.util.AppUtils
import app.session2.AccountListeners
import app.session2.AccountRefreshListener
import app.thread2.ForegroundTracker
import app.voice.guide.VoiceGuideButtons
import app.voice.guide.VoiceGuideTracker
import app.voice.interact.guide.VoiceGuideFragment
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.setting.SettingItem

class SettingsFragment : SettingsSubFragment(), UserManager.LoginSuccessListener,
                         AccountRefreshListener {

    /**
     * Built on the first exit click and reused after that; onDestroyView dismisses it and sets it
     * back to null.
     */
    var logoutDialog: Dialog? = null
    /**
     * Last non-exit row that was clicked; updateItemVisibility replays a click on it so the same
     * page comes back.
     */
    private var clickedView: View? = null
    // Order: account and safety, common setting, about, exit, voice
    private val settingItems: Array<SettingItem?> = arrayOfNulls<SettingItem>(5)
    /**
     * Index of the page now shown, or -1 when none is.
     */
    private var selectedIndex :Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carplay_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initItems, because it is what fills settingItems; if the order were
        // swapped, forEach would see only null slots and attach no listener.
        updateItemVisibility()
        observeLoginSuccess()
        initItems()
    }

    private fun initItems() {
        settingItems.forEach { setting ->
            setting?.setOnSettingItemClickListener(itemClickListener)
        }
        // With selectedIndex still -1, this highlights row 1 and adds
        // CarplayGeneralSettingFragment.
        itemClickListener.onSettingItemClick(requireView().findViewById(R.id.item_common_setting))
    }

    private fun updateItemVisibility() {
        val userManager = UserManager.inst()
        if (!userManager.isLogin) {
            // INVISIBLE leaves the view in the layout; its weight is changed below rather than
            // removing it.
            requireView().findViewById<View>(R.id.item_account_and_safety)!!.visibility = View.INVISIBLE

            val itemAcCountLayoutParams = requireView().findViewById<View>(R.id.item_account_and_safety)!!.layoutParams as ConstraintLayout.LayoutParams
            // Logged out, the weights are 0 and 8; onLoginSuccess sets 2 and 6, so the sum stays 8
            // in both states.
            itemAcCountLayoutParams.verticalWeight = 0f

            val settingSpaceLayoutParams = requireView().findViewById<Space>(R.id.settings_space_two)!!.layoutParams as ConstraintLayout.LayoutParams
            settingSpaceLayoutParams.verticalWeight = 8f

            requireView().findViewById<View>(R.id.item_exit)!!.visibility = View.INVISIBLE
        }
        // Unlike the logged-out rows, this row is GONE and takes no space when the new voice plan
        // is off.
        requireView().findViewById<View>(R.id.item_voice)!!.visibility =
            if (VoiceGuideButtons.isNewVoicePlan) View.VISIBLE else View.GONE

        // Slots follow the order in the comment above, which matches the indices itemClickListener
        // assigns; any null slot is skipped by the ?. calls.
        settingItems[0] = requireView().findViewById<SettingItem>(R.id.item_account_and_safety)
        settingItems[1] = requireView().findViewById<SettingItem>(R.id.item_common_setting)
        settingItems[2] = requireView().findViewById<SettingItem>(R.id.item_about)
        settingItems[3] = requireView().findViewById<SettingItem>(R.id.item_exit)
        settingItems[4] = requireView().findViewById<SettingItem>(R.id.item_voice)
        // Nothing is replayed on first creation, because clickedView is still null; the guide-book
        // event fires only while selectedIndex is still 4.
        clickedView?.let { view ->
            if (selectedIndex == 4) {
                VoiceGuideTracker.showGuideBook()
            }
            itemClickListener.onSettingItemClick(view)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateItemVisibility()
        } else  {
            // Setting -1 on hide makes the replayed click after unhide pass the selectedIndex !=
            // index check, so the page is added again.
            selectedIndex = -1
        }
    }

    private fun observeLoginSuccess() {
        // Paired with removeOnUserLoginSuccessListener in onDestroyView.
        UserManager.inst().addOnUserLoginSuccessListener(this)
    }

    override fun onLoginSuccess(user: User?) {
        // Reverses the logged-out layout: row visible, weights back to 2 and 6.
        view?.findViewById<View>(R.id.item_account_and_safety)?.visibility = View.VISIBLE

        (view?.findViewById<View>(R.id.item_account_and_safety)?.layoutParams as ConstraintLayout.LayoutParams?)?.verticalWeight = 2f
        (view?.findViewById<Space>(R.id.settings_space_two)?.layoutParams as ConstraintLayout.LayoutParams?)?.verticalWeight = 6f
        view?.findViewById<View>(R.id.item_exit)?.visibility = View.VISIBLE

        val currentActivity = ForegroundTracker.getCurrentActivity()
        Logger.i("LoginSuccess","loginSuccess callback")
        // Switches to common setting only when this fragment's activity is the one
        // ForegroundTracker reports; otherwise the rows reappear but the page stays as it is.
        if (activity != null && currentActivity == activity) {
            Logger.i("LoginSuccess","current activity is resumed")
            itemClickListener.onSettingItemClick(view?.findViewById(R.id.item_common_setting))
        }

    }

    private val itemClickListener = object : SettingItem.OnSettingItemClickListener {
        override fun onSettingItemClick(v: View?) {
            // A null view or an id not listed leaves index at -1, and the click is ignored.
            val viewId = v?.id
            var index = -1
            when (viewId) {
                R.id.item_account_and_safety -> {
                    index = 0
                }
                R.id.item_common_setting -> {
                    index = 1
                }
                R.id.item_about -> {
                    index = 2
                }
                R.id.item_exit -> {
                    index = 3
                }
                R.id.item_voice -> {
                    index = 4
                }
            }
            if (index == -1) {
                return
            }
            // 退出登录是个单独的事件，不需要设置状态
            if (index != 3) {
                clickedView = v
                setItemsBackgroundColor(index)
            }
            // Exit always passes this check, so each click opens the dialog. selectedIndex then
            // becomes 3 while row 1 (for example) stays highlighted, so clicking row 1 again
            // rebuilds its page because 3 != 1.
            if (selectedIndex != index || index == 3) {
                resetStateAsDefault(index)
            }
            selectedIndex = index
        }
    }

    /**
     * Only the row at position gets the selected colour; every other non-null row is set to the
     * page background.
     */
    private fun setItemsBackgroundColor(position: Int) {
        for ((index, item) in settingItems.withIndex()) {
            val child = item?.findViewById<RelativeLayout>(R.id.root_layout)
            child?.setBackgroundColor(
                if (index == position) resources.getColor(R.color.settings_tab_bg_selected)
                else resources.getColor(R.color.pages_background))
        }
    }

    private fun resetStateAsDefault(position: Int) {
        when (position) {
            0 -> {
                // Pops the whole child back stack first, so only one sub page is stacked at a
                // time; a fragment still found under the tag is reused, otherwise a new one is
                // made.
                resetChildFragments(this, childFragmentManager)
                (childFragmentManager.findFragmentByTag("ACCOUNT_SAFETY") ?: AccountSafetyFragment())
                    .let {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.add(
                            R.id.sub_fragment_container, it,
                            "ACCOUNT_SAFETY"
                        )
                        // Adding under the same name keeps the page on the back stack, where the
                        // next resetChildFragments pops it.
                        transaction.addToBackStack("ACCOUNT_SAFETY")
                        transaction.commit()
                    }
            }
            1 -> {
                resetChildFragments(this, childFragmentManager)
                (childFragmentManager.findFragmentByTag("COMMON_SETTING") ?: CarplayGeneralSettingFragment())
                    .let {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.add(
                            R.id.sub_fragment_container, it,
                            "COMMON_SETTING"
                        )
                        transaction.addToBackStack("COMMON_SETTING")
                        transaction.commit()
                    }
            }
            2 -> {
                resetChildFragments(this, childFragmentManager)
                (childFragmentManager.findFragmentByTag("ABOUT") ?: AboutFragment2())
                    .let {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.add(
                            R.id.sub_fragment_container, it,
                            "ABOUT"
                        )
                        transaction.addToBackStack("ABOUT")
                        transaction.commit()
                    }
            }
            3 -> {
                val context = requireContext()
                val networkUnAvailable =
                    context.resources.getString(R.string.network_unavailable)
                // When offline, checkNetworkOrToast is given the network_unavailable text and a
                // false result returns here, so no event is reported and no dialog opens.
                if (!AppUtils.checkNetworkOrToast(context, networkUnAvailable)) return

                if (!isActive) return
                reportEvent("click_log_out", LoginSuggestParams)
                if (logoutDialog == null) {
                    // The cancel, confirm and cancel-on-outside listeners all receive this
                    // fragment.
                    logoutDialog = ConfirmDialogBuilder(activity)
                        .setTitle(R.string.confirm_logout)
                        .setNegativeButton(
                            getString(R.string.cancel), CancelDialogClickListener(this)
                        )
                        .setPositiveButton(
                            getString(R.string.button_ok), ConfirmDialogClickListener(this)
                        )
                        .create()
                        .also {
                            it.setOnCancelListener(CertCancelListener(this))
                        }
                }
                logoutDialog?.let {
                    // The isShowing check keeps repeated exit clicks from showing the same dialog
                    // twice.
                    if (!it.isShowing) it.show()
                }
            }
            4 -> {
                resetChildFragments(this, childFragmentManager)
                (childFragmentManager.findFragmentByTag("voice_guide") ?: VoiceGuideFragment())
                    .let {
                        val transaction = childFragmentManager.beginTransaction()
                        transaction.add(
                            R.id.sub_fragment_container, it,
                            "voice_guide"
                        )
                        transaction.addToBackStack("voice_guide")
                        transaction.commit()
                    }
            }
        }
    }

    override fun onAccountRefresh(success: Boolean, errMsgResId: Int) {
        // Removes itself on the first callback, whatever the result, so it handles one refresh
        // only.
        AccountListeners.getInstance().removeListener(this)
        if (success) {
            // On success the logout steps run through UserManager; on failure the error toast
            // appears only while the view is still valid.
            UserManager.inst().monitorLogout(null, null)
            UserManager.inst().postLogoutOperation()
        } else {
            if (!isViewValid()) return
            UIUtils.displayToast(context, errMsgResId)
        }
    }

    override fun getPageName(): String = "homepage_setting"

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field means a recreated view builds a new dialog from its own activity.
        logoutDialog?.dismiss()
        logoutDialog = null
        UserManager.inst().removeOnUserLoginSuccessListener(this)
    }

    companion object {
        @JvmStatic
        fun resetChildFragments(settingsFragment: SettingsFragment, childFragmentManager: FragmentManager?) {
            settingsFragment.logFragments(childFragmentManager)
            childFragmentManager?.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        @JvmStatic
        fun reportLogoutPopup(settingsFragment: SettingsFragment, enterFrom: String?) {
            reportEvent(
                "log_out_popup",
                LoginReportParams(enterFrom)
            )
        }
    }
}
