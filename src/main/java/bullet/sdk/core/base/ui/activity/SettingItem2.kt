package bullet.sdk.core.base.ui.activity

import android.app.Activity
import bullet.sdk.core.base.ui.activity.delegate.BidPanel

/**
 * The activity of a hybrid page, as its containers see it: the activity itself (null once it is
 * gone) and the delegates that hear its callbacks (BulletActivityWrapper). Being a delegate
 * itself, it takes the activity's callbacks and passes them on.
 */
interface SettingItem2 : BidPanel {
    fun getActivity(): Activity?

    fun addDelegate(delegate: BidPanel)

    fun removeDelegate(delegate: BidPanel)
}
