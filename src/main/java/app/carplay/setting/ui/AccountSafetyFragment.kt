/*
 * Shows the current user's account id and bound phone number in two setting rows, and refreshes
 * them when the view is created or unhidden. Every getter reads UserManager.inst().curUser again,
 * so the fragment keeps no user state of its own. Clicks on the two rows go through
 * AweIdClickListener and BindMobileClickListener, which call back into handleAweIdClick and
 * handleBindMobileClick.
 */
package app.carplay.setting.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.setting.SettingItem
import app.ads.flavor.PlatformFlavor

class AccountSafetyFragment : SettingsSubFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshAccountInfo()
        requireView().findViewById<SettingItem>(R.id.item_awe_id)!!.setOnSettingItemClickListener(
            AweIdClickListener(this)
        )
        requireView().findViewById<SettingItem>(R.id.item_bind_mobile)!!.setOnSettingItemClickListener(
            BindMobileClickListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun handleAweIdClick() {
    }

    fun handleBindMobileClick() {
    }

    /**
     * Prefers uniqueId and falls back to shortId when uniqueId is null or empty; for example,
     * uniqueId "" and shortId "123" give "123". With no current user, both reads are null.
     */
    fun getAweId(): String? {
        return if (TextUtils.isEmpty(getCurrentUser()?.uniqueId)) getCurrentUser()?.shortId else getCurrentUser()?.uniqueId
    }

    fun getBindPhone(): String? {
        return getCurrentUser()?.bindPhone
    }

    fun getCurrentUser(): User? {
        return UserManager.inst().curUser
    }

    fun refreshAccountInfo() {
        // When no id is available, the id row's right text is not set here.
        if (!TextUtils.isEmpty(getAweId())) {
            requireView().findViewById<SettingItem>(R.id.item_awe_id)!!.setRightTxt(getAweId())
        }
        if (!TextUtils.isEmpty(getBindPhone())) {
            // A non-empty bound phone is shown as is; null or empty shows the no_bind string.
            requireView().findViewById<SettingItem>(R.id.item_bind_mobile)!!
                .setRightTxt(getBindPhone())
        } else {
            requireView().findViewById<SettingItem>(R.id.item_bind_mobile)!!
                .setRightTxt(getString(com.ss.android.ugc.aweme.R.string.no_bind))
        }
        // In the portrait flavor the account title row is set to GONE, and nothing here makes it
        // visible again.
        if (PlatformFlavor.isPortrait()) {
            requireView().findViewById<RelativeLayout>(com.ss.android.ugc.aweme.R.id.item_account_title)!!.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.ss.android.ugc.aweme.R.layout.fragment_carplay_account_safety, parent, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshAccountInfo()
        }
    }
}
