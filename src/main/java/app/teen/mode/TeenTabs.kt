package app.teen.mode

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.carplay.profile.CarPlayUserProfileFragment
import app.carplay.profile.CarPlayMyProfileFragment
import app.carplay.profile.CarPlayTeenMyProfileFragment
import app.common.util.CoroutineUtils
import app.evravio.FeedDataProvider
import app.mix.request.BaseMixRequest
import app.mix.request.MixListLoader
import app.mix.request.MixListLoader2
import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo

object TeenTabs {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    val tabDataList2: ArrayList<CarplayTabInfo>
        get() = if (!TeenMode.isTeenMode()) {
            SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).tabDataList
        } else {
            // In teen mode the configured tabs are replaced by a single teen tab.
            val teen = CarplayTabInfo("teen", AwemeApplication.getApplication().getString(R.string.teen), true)
            CoroutineUtils.newArrayList(teen)
        }

    /**
     * Returns a new fragment on each call; callers own the instance.
     */
    fun getHomeFragment(): Fragment = if (TeenMode.isTeenMode()) CarPlayTeenMyProfileFragment() else CarPlayMyProfileFragment()

    /**
     * The list model of the teen feed page (FeedTeenFragment attaches it to its presenter): a new
     * feed provider of 10 items a page, as the recommend feed's; the page asks it for its own feed
     * type.
     */
    fun getTeenTopTabProvider(): FeedDataProvider = FeedDataProvider(10)

    /**
     * The list model of the mix feed page (MixFeedFragment attaches it to its presenter): the
     * album loader in teen mode, else the mix loader. A new model on each read.
     */
    val mixRequest: BaseMixRequest<*>
        get() = if (TeenMode.isTeenMode()) MixListLoader2() else MixListLoader()

    /**
     * Another user's profile page, for user [uid] ([secUid]); there is one profile page for
     * both modes. A new fragment on each call.
     */
    fun getUserProfileFragment(uid: String?, secUid: String?): Fragment =
        CarPlayUserProfileFragment().apply {
            arguments = Bundle().apply {
                putString("uid", uid)
                putString("sec_uid", secUid)
            }
        }
}
