/*
 * Runs a settings screen that adds child fragments into R.id.sub_fragment_container and shows the
 * cache size along with a clear-cache dialog. onViewCreated and every unhide call updateCacheSize
 * and then refreshSettingsView, so the cacheSize field is filled before the clear-cache row reads
 * it. Each row click goes to a listener object built with this fragment, and the show methods and
 * showClearCacheDialog are public. The dialog is built once, kept in clearCacheDialog and released
 * in onDestroyView.
 */
package app.carplay.setting.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import appnav.CacheDirs
import appnav.CacheSizeFormatter
import app.feed.util.AppUtils
import app.common.thread.MainThreadExecutor
import app.ui.dialog.AlertDialogBuilder
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.StringUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.SettingItem

class AboutFragment2 : SettingsSubFragment() {
    /**
     * Formatted size of the two cache directories. It stays null until a format succeeds and keeps
     * the last good value when a later format throws.
     */
    private var cacheSize: String? = null
    /**
     * Built lazily by showClearCacheDialog and reused, so repeated taps never create a second
     * dialog. onDestroyView dismisses it and sets it back to null.
     */
    var clearCacheDialog: Dialog? = null

    /**
     * Adds a new AboutFragment with the tag and back stack name ABOUT_AWE, without any network
     * check, so Back pops it off. Nothing looks up an existing tag, so each further call stacks
     * another instance.
     */
    fun showAboutFragment() {
        Logger.i("AboutFragment", "about hide allFragment")
        logFragments(childFragmentManager)
        Logger.i("AboutFragment", "about enter fragment")
        val aboutFragment = AboutFragment()
        val childFragmentTransaction = childFragmentManager.beginTransaction()
        childFragmentTransaction.add(R.id.sub_fragment_container, aboutFragment, "ABOUT_AWE")
        childFragmentTransaction.addToBackStack("ABOUT_AWE")
        childFragmentTransaction.commit()
        // Runs the committed transaction now instead of on a later main-loop pass, so the child is
        // already attached when this method returns.
        childFragmentManager.executePendingTransactions()
        Logger.i("AboutFragment", "ABOUT_AWE fragment add")
    }

    /**
     * Same push as showAboutFragment but under COMMUNITY_REGULATION. It happens only when
     * checkNetworkOrToast returns true; otherwise nothing is added.
     */
    fun showCommunityRegulationFragment() {
        if (AppUtils.checkNetworkOrToast(requireContext())) {
            Logger.i("AboutFragment", "community hide allFragment")
            logFragments(childFragmentManager)
            Logger.i("AboutFragment", "enter community fragment")
            val communityFragment = CommunityRegulationFragment()
            val childFragmentTransaction = childFragmentManager.beginTransaction()
            childFragmentTransaction.add(R.id.sub_fragment_container, communityFragment, "COMMUNITY_REGULATION")
            childFragmentTransaction.addToBackStack("COMMUNITY_REGULATION")
            childFragmentTransaction.commit()
            childFragmentManager.executePendingTransactions()
            Logger.i("AboutFragment", "COMMUNITY_REGULATION fragment add")
        }
    }

    /**
     * Pushes FlowStatisticFragment under FLOW_STATISTIC, with no network check, the same way as
     * showAboutFragment.
     */
    fun showFlowStatisticFragment() {
        Logger.i("AboutFragment", "flowStatistic hide allFragment")
        logFragments(childFragmentManager)
        Logger.i("AboutFragment", "flowStatistic enter Fragment")
        val flowStatisticFragment = FlowStatisticFragment()
        val childFragmentTransaction = childFragmentManager.beginTransaction()
        childFragmentTransaction.add(R.id.sub_fragment_container, flowStatisticFragment, "FLOW_STATISTIC")
        childFragmentTransaction.addToBackStack("FLOW_STATISTIC")
        childFragmentTransaction.commit()
        childFragmentManager.executePendingTransactions()
        Logger.i("AboutFragment", "FLOW_STATISTIC fragment add")
    }

    /**
     * Network-gated push of PrivacyPolicyFragment under PRIVACY_POLICY; when the check returns
     * false the back stack is left untouched.
     */
    fun showPrivacyPolicyFragment() {
        if (AppUtils.checkNetworkOrToast(requireContext())) {
            Logger.i("AboutFragment", "privacyPolicy hide allFragment")
            logFragments(childFragmentManager)
            Logger.i("AboutFragment", "enter privacyPolicy fragment")
            val privacyPolicyFragment = PrivacyPolicyFragment()
            val childFragmentTransaction = childFragmentManager.beginTransaction()
            childFragmentTransaction.add(R.id.sub_fragment_container, privacyPolicyFragment, "PRIVACY_POLICY")
            childFragmentTransaction.addToBackStack("PRIVACY_POLICY")
            childFragmentTransaction.commit()
            childFragmentManager.executePendingTransactions()
            Logger.i("AboutFragment", "PRIVACY_POLICY fragment add")
        }
    }

    /**
     * Network-gated push of UserProtocolFragment under USER_PROTOCOL, following the same steps as
     * the privacy policy push.
     */
    fun showUserProtocolFragment() {
        if (AppUtils.checkNetworkOrToast(requireContext())) {
            Logger.i("AboutFragment", "userProtocol hide allFragment")
            logFragments(childFragmentManager)
            Logger.i("AboutFragment", "enter userProtocol fragment")
            val userProtocolFragment = UserProtocolFragment()
            val childFragmentTransaction = childFragmentManager.beginTransaction()
            childFragmentTransaction.add(R.id.sub_fragment_container, userProtocolFragment, "USER_PROTOCOL")
            childFragmentTransaction.addToBackStack("USER_PROTOCOL")
            childFragmentTransaction.commit()
            childFragmentManager.executePendingTransactions()
            Logger.i("AboutFragment", "USER_PROTOCOL fragment add")
        }
    }

    fun showClearCacheDialog() {
        var alertDialog = this.clearCacheDialog
        if (alertDialog == null) {
            val builder = AlertDialogBuilder(activity)
            // The Material dialog theme has to be set on the builder before create, because the
            // dialog takes its theme when it is built.
            builder.themeResId = android.R.style.Theme_Material_Dialog
            // The negative button uses the shared DismissDialogListener, and the positive button
            // gets a ClearCacheConfirmListener that holds this fragment.
            alertDialog = builder.setTitle(R.string.clear_cache).setNegativeButton(
                R.string.cancel,
                DismissDialogListener
            ).setPositiveButton(
                R.string.clear_cache_confirm,
                ClearCacheConfirmListener(this)
            ).build().create()
            clearCacheDialog = alertDialog
        }
        // A second tap while the cached dialog is already up does nothing instead of showing it
        // again.
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * Recomputes cacheSize from the two CacheDirs directories. Any exception is printed and
     * swallowed, so cacheSize keeps its earlier value.
     */
    fun updateCacheSize() {
        try {
            cacheSize = CacheSizeFormatter.format(CacheDirs.getFirstDir(), CacheDirs.getSecondDir())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs a created view, since requireView throws otherwise. Call it after updateCacheSize so
     * the row shows the new value.
     */
    fun refreshSettingsView() {
        // A null or empty cacheSize, as before the first successful format, shows the fixed text
        // 0.00MB.
        if (!StringUtils.isEmpty(cacheSize)) {
            requireView().findViewById<SettingItem>(R.id.item_clear_cache)!!.apply {
                setRightTxt(cacheSize)
            }
        } else {
            requireView().findViewById<SettingItem>(R.id.item_clear_cache)!!.apply {
                setRightTxt("0.00MB")
            }
        }
        val textView = requireView().findViewById<TextView>(R.id.tv_version)
        textView!!.visibility = View.VISIBLE
        // After the version text view is made visible, a VersionLoader built with this fragment is
        // handed to MainThreadExecutor.
        MainThreadExecutor.execute(VersionLoader(this))
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_carplay_about, parent, false)
    }

    /**
     * Dismisses any cached dialog and clears the reference so the dialog does not outlive the
     * view; the next showClearCacheDialog builds a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val alertDialog = this.clearCacheDialog
        if (alertDialog != null) {
            alertDialog.dismiss()
        }
        this.clearCacheDialog = null
    }

    /**
     * Hiding and showing keep the view alive, so onViewCreated does not run again. Becoming
     * visible recomputes the cache size and refreshes the rows.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateCacheSize()
            refreshSettingsView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cache size is computed and shown before any click listener is attached.
        updateCacheSize()
        refreshSettingsView()
        requireView().findViewById<SettingItem>(R.id.item_community_self_discipline_item)!!.setOnSettingItemClickListener(
            CertSettingClickListener(this)
        )
        requireView().findViewById<SettingItem>(R.id.item_user_protocol)!!.setOnSettingItemClickListener(
            CarplaySettingClickListener(this)
        )
        requireView().findViewById<SettingItem>(R.id.item_privacy_policy)!!.setOnSettingItemClickListener(
            LogoutSettingClickListener(this)
        )
        requireView().findViewById<SettingItem>(R.id.item_about_awe)!!.setOnSettingItemClickListener(
            ClearCacheSettingClickListener(this)
        )
        requireView().findViewById<SettingItem>(R.id.item_clear_cache)!!.setOnItemClickListener(
            ClearCacheClickListener(this)
        )
        requireView().findViewById<SettingItem>(R.id.item_flow_statistic)!!.setOnItemClickListener(PrivacyClickListener(this))
        // The flow statistic row is given a click listener, then looked up again as a
        // RelativeLayout and hidden with GONE.
        requireView().findViewById<RelativeLayout>(R.id.item_flow_statistic)!!.visibility = View.GONE
    }
}
